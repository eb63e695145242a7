// Stand-in for Truecaller's OAuth API (Constant.URL_BASE_TC): POST /v1/token trades an
// authorization code (form fields grant_type, client_id, code, code_verifier) for an access token,
// and GET /v1/userinfo with "Authorization: Bearer <token>" answers the profile the token belongs
// to. A plain sign-in stand-in: every code signs in as the profile of stubs/data/truecaller.json.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import standin.Http.Req;
import standin.Http.Res;

final class Truecaller {

    private final JsonObject profile;
    private final Map<String, JsonObject> tokens = new HashMap<>();

    Truecaller(Path data) {
        profile = StandIn.read(data, "truecaller.json", new TypeToken<JsonObject>() { });
    }

    synchronized Res handle(Req r) {
        if (r.path.equals("/v1/token")) {
            // client_id and code_verifier are never checked, and tokens never expire despite
            // expires_in, unlike Truecaller.
            if (!"authorization_code".equals(r.param("grant_type")) || r.param("code") == null) {
                return error(400, "invalid_grant");
            }
            String token = "tc-" + (tokens.size() + 1);
            tokens.put(token, profile);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("token_type", "Bearer");
            o.addProperty("expires_in", 3600);
            o.addProperty("scope", "openid profile phone");
            return Res.json(o);
        }
        if (r.path.equals("/v1/userinfo")) {
            String auth = r.headers.getOrDefault("authorization", "");
            JsonObject p = tokens.get(auth.replaceFirst("^Bearer ", ""));
            return p == null ? error(401, "invalid_token") : Res.json(p);
        }
        return Res.notFound();
    }

    private static Res error(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return Res.json(status, o);
    }
}
