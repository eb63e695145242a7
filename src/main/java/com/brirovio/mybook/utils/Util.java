/*
 * Static helpers that share no state except the fixed border table read by checkForRajasthan. Each
 * helper takes plain inputs and returns a boolean or a string. putFile alone does network I/O and
 * blocks its thread, so it must run off the main thread.
 */
package com.brirovio.mybook.utils;

import android.content.Context;
import android.util.Log;
import android.util.Patterns;

import com.brirovio.mybook.chats.utils.NetworkUtil;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Locale;

public class Util {

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.getConnectivityStatus(context) != NetworkUtil.TYPE_NOT_CONNECTED;
    }

    /**
     * PUTs the JPEG file at path to url; true when the server answers 200.
     */
    public static boolean putFile(String url, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "image/jpeg");
            try (OutputStream out = connection.getOutputStream()) {
                // The whole file is read into memory before sending, and java.nio.file needs
                // Android API 26 or later.
                out.write(Files.readAllBytes(new File(path).toPath()));
            }
            // Only 200 counts as success, so a 201 or 204 answer returns false.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            Log.e("Util", "Error uploading " + path, e);
            return false;
        }
    }

    public static boolean isEmailValid(String email) {
        // matcher throws on a null email, so callers must pass a string.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Rajasthan's border, coarsely: latitude and longitude, clockwise from its northern tip. */
    private static final double[][] RAJASTHAN = {
            {30.19, 73.88}, {29.95, 74.55}, {28.40, 75.75}, {27.85, 76.10}, {28.25, 76.85},
            {27.85, 77.35}, {27.10, 77.60}, {26.90, 78.25}, {25.95, 76.70}, {25.30, 77.35},
            {23.90, 76.00}, {24.55, 75.75}, {24.50, 74.80}, {24.00, 74.85}, {23.05, 74.35},
            {23.75, 73.50}, {24.40, 72.70}, {24.60, 71.10}, {25.75, 70.28}, {27.00, 69.50},
            {27.95, 70.60}, {29.15, 72.95}};

    /**
     * True inside Rajasthan's outline: a line due east from the point crosses the border an odd
     * number of times.
     */
    public static boolean checkForRajasthan(LatLng latLng) {
        boolean inside = false;
        // j trails i by one and starts at the last vertex, so each pass tests one edge and the
        // last edge closes the outline back to the first point.
        for (int i = 0, j = RAJASTHAN.length - 1; i < RAJASTHAN.length; j = i++) {
            double[] a = RAJASTHAN[i], b = RAJASTHAN[j];
            // An edge counts only when it straddles the point's latitude, and that test also keeps
            // b[0] - a[0] from being zero. The right side gives the edge's longitude at that
            // latitude, and a crossing is counted when the point lies west of it.
            if ((a[0] > latLng.latitude) != (b[0] > latLng.latitude) && latLng.longitude
                    < a[1] + (latLng.latitude - a[0]) * (b[1] - a[1]) / (b[0] - a[0])) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * A count in short form: 950 stays "950", 1200 gives "1.2K", 3400000 gives "3.4M".
     */
    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        double value = count;
        int unit = -1;
        // Divides by 1000 until the value drops below 1000, counting the steps. 3400000 takes two
        // steps to reach 3.4, so unit 1 picks M. A long never needs more than six steps, so the
        // index stays inside KMGTPE. Negative counts return unchanged from the first branch.
        while (value >= 1000) {
            value /= 1000;
            unit++;
        }
        return String.format(Locale.US, "%.1f%c", value, "KMGTPE".charAt(unit));
    }
}
