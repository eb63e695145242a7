// Stand-in for Open Library's API (Constant.URL_OPEN_LIBRARY, https://openlibrary.org): GET
// /isbn/{isbn}.json answers the edition with that ISBN, GET /authors/{id}.json the author, both
// from stubs/data/openlibrary.json; an unknown one gets 404 with {"error": "notfound"}. Its covers
// (covers.openlibrary.org) are served by Media.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.file.Path;

import standin.Http.Req;
import standin.Http.Res;

final class OpenLibrary {

    private final JsonArray editions;
    private final JsonArray authors;

    OpenLibrary(Path data) {
        JsonObject all = StandIn.read(data, "openlibrary.json", new TypeToken<JsonObject>() { });
        editions = all.getAsJsonArray("editions");
        authors = all.getAsJsonArray("authors");
    }

    Res handle(Req r) {
        // An ISBN match is answered here directly with 200, whereas openlibrary.org answers /isbn/
        // with a redirect to the edition's /books/ record.
        if (r.path.startsWith("/isbn/") && r.path.endsWith(".json")) {
            String isbn = r.path.substring("/isbn/".length(), r.path.length() - ".json".length());
            for (JsonElement e : editions) {
                JsonObject edition = e.getAsJsonObject();
                for (JsonElement i : edition.getAsJsonArray("isbn_13")) {
                    if (i.getAsString().equals(isbn)) {
                        return Res.json(edition);
                    }
                }
                for (JsonElement i : edition.getAsJsonArray("isbn_10")) {
                    if (i.getAsString().equals(isbn)) {
                        return Res.json(edition);
                    }
                }
            }
        }
        if (r.path.startsWith("/authors/") && r.path.endsWith(".json")) {
            String key = r.path.substring(0, r.path.length() - ".json".length());
            for (JsonElement e : authors) {
                if (e.getAsJsonObject().get("key").getAsString().equals(key)) {
                    return Res.json(e);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("error", "notfound");
        o.addProperty("key", r.path.replaceFirst("\\.json$", ""));
        return Res.json(404, o);
    }
}
