// Stand-in for Razorpay's order API (Constant.URL_RAZOR_PAY, https://api.razorpay.com/v1): POST
// /orders creates an order from the JSON the app posts (amount in paise, currency, receipt) and
// GET /orders/{id} shows it. It is a billing service, so this stand-in only creates orders: none is
// ever paid, every order stays "created" with nothing paid.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.Http.Req;
import standin.Http.Res;

final class Razorpay {

    private final List<JsonObject> orders = new ArrayList<>();

    synchronized Res handle(Req r) {
        // No Authorization is checked, and a body without amount throws into the adapter's 500;
        // Razorpay demands Basic auth and answers 400.
        if (r.method.equals("POST") && r.path.equals("/v1/orders")) {
            JsonObject in = r.json();
            long amount = in.get("amount").getAsLong();
            JsonObject order = new JsonObject();
            order.addProperty("id", String.format("order_%014d", orders.size() + 1));
            order.addProperty("entity", "order");
            order.addProperty("amount", amount);
            order.addProperty("amount_paid", 0);
            order.addProperty("amount_due", amount);
            order.addProperty("currency", in.has("currency") ? in.get("currency").getAsString() : "INR");
            order.addProperty("receipt", in.has("receipt") ? in.get("receipt").getAsString() : null);
            order.addProperty("status", "created");
            order.addProperty("attempts", 0);
            order.addProperty("created_at", System.currentTimeMillis() / 1000);
            orders.add(order);
            return Res.json(order);
        }
        if (r.method.equals("GET") && r.path.startsWith("/v1/orders/")) {
            String id = r.path.substring("/v1/orders/".length());
            for (JsonObject order : orders) {
                if (order.get("id").getAsString().equals(id)) {
                    return Res.json(order);
                }
            }
        }
        return error("The id provided does not exist");
    }

    private static Res error(String description) {
        JsonObject error = new JsonObject();
        error.addProperty("code", "BAD_REQUEST_ERROR");
        error.addProperty("description", description);
        JsonObject o = new JsonObject();
        o.add("error", error);
        return Res.json(400, o);
    }
}
