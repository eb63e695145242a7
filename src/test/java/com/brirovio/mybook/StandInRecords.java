/*
 * Reads back one kind of record that the server stored, over HTTP, and parses the body as a JSON
 * array. An IOException is rethrown as UncheckedIOException, so callers need no throws clause.
 */
package com.brirovio.mybook;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the server stand-in only stored (requests, reports, ...), read back by kind.
 */
public final class StandInRecords {

    private StandInRecords() {
    }

    public static JsonArray of(String kind) {
        try (Reader in = new InputStreamReader(
                new URL("https://api.bookapp.example/standin/records?kind=" + kind).openStream(),
                StandardCharsets.UTF_8)) {
            // getAsJsonArray throws if the body is not a JSON array, which fails the calling test.
            return JsonParser.parseReader(in).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
