// Stand-in for the app's own API: Constant.URL (https://api.bookapp.example), Constant.BASE_URL
// (http://legacy.bookapp.example:8080) and RetrofitService's https://backend.example. It keeps users,
// books and everything posted to it in memory, seeded from stubs/data, and computes every answer
// from what it keeps. Lists come ten books a page (page 1 first).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import standin.Http.Req;
import standin.Http.Res;

final class AppApi {

    static final int PAGE_SIZE = 10;

    static final class Category {
        int categoryId;
        String categoryName;
        int parentId;
        String categoryImage;
    }

    /** The app's vo.Book, plus the views the stand-in counts for "hot" books. */
    static final class Book {
        int bookId;
        int userId;
        String name;
        String author;
        String edition;
        String desc;
        String mrp;
        String price;
        String publisher;
        String image;
        String category;
        String userCollege;
        int condition;
        int priceOption;
        int categoryId;
        int isSold;
        Integer showAgent;
        double lat;
        double lng;
        transient int views;
    }

    /** The app's vo.User, plus what registering sends (college, gender) and an agent role. */
    static final class User {
        int userId;
        String userName;
        String userPhone;
        String userWhatsAp;
        String userEmail;
        String userLocation;
        String userAddress;
        String userPinCode;
        String token;
        double userLat;
        double userLng;
        Integer isShowPicture;
        int userVisibility;
        String college;
        int gender;
        String role;
        transient String password;
    }

    final List<Category> categories;
    final List<Book> books;
    final List<User> users;
    final List<JsonObject> videos;
    final JsonObject banners;
    final JsonArray components;
    final JsonObject config;
    /** Whatever is only stored: requests, reports, feedback, deliveries, payments, callers. */
    final Map<String, List<JsonElement>> records = new LinkedHashMap<>();
    private int nextBookId;
    private int nextUserId;

    AppApi(Path data) {
        categories = StandIn.read(data, "categories.json", new TypeToken<List<Category>>() { });
        books = StandIn.read(data, "books.json", new TypeToken<List<Book>>() { });
        users = StandIn.read(data, "users.json", new TypeToken<List<User>>() { });
        videos = StandIn.read(data, "videos.json", new TypeToken<List<JsonObject>>() { });
        banners = StandIn.read(data, "banners.json", new TypeToken<JsonObject>() { });
        components = StandIn.read(data, "components.json", new TypeToken<JsonArray>() { });
        config = StandIn.read(data, "config.json", new TypeToken<JsonObject>() { });
        nextBookId = books.stream().mapToInt(b -> b.bookId).max().orElse(0) + 1;
        nextUserId = users.stream().mapToInt(u -> u.userId).max().orElse(0) + 1;
    }

    synchronized Res handle(Req r) {
        switch (r.path) {
            // home (RetrofitService)
            case "/api/components": return ok("components", components);
            case "/api/videos": return ok("videos", videos);
            case "/api/updateVideo": return likeVideo(r.intParam("videoId"), Boolean.parseBoolean(r.param("isLike")));
            case "/api/topCategories": return ok("categories", categories.stream().filter(c -> c.parentId == 0).collect(Collectors.toList()));
            case "/api/bannersDetails": return ok("banner", banners.get("banner"));
            case "/api/bannersListDetails": return ok("banners", banners.get("banners"));
            // book lists
            case "/api/latestBooks": return page(newest(b -> true), r.intParam("page"));
            case "/api/hotBooks": return page(hottest(), 1, books.size());
            case "/api/hotBooksWithPages": return page(nearest(b -> true, r), r.intParam("page"));
            case "/api/cheapBooks": return page(nearest(b -> b.priceOption == 1 && price(b) > 0 && price(b) <= 99, r), r.intParam("page"));
            case "/api/freeBooks": return page(nearest(b -> b.priceOption == 0, r), r.intParam("page"));
            case "/api/fictionNonFictionBooks": return page(nearest(inCategory(r.intParam("id")), r), r.intParam("page"));
            case "/api/categoryBooks": return page(newest(inCategory(r.intParam("categoryId"))), 1, books.size());
            case "/api/categoryBooksWithPages": return page(nearest(inCategory(r.intParam("categoryId")), r), r.intParam("page"));
            case "/api/sellerBooks":
            case "/api/userBooks": {
                int userId = r.intParam("userId");
                return page(newest(b -> b.userId == userId), 1, books.size());
            }
            case "/api/searchBooks": return search(r.json());
            // one book
            case "/api/bookDetail": return bookDetail(r.intParam("bookId"), r.intParam("isNearLpu"));
            case "/api/addBook": return addBook(Http.GSON.fromJson(r.json(), Book.class));
            case "/api/updateBook": return updateBook(Http.GSON.fromJson(r.json(), Book.class));
            case "/api/deleteBook": return Res.json(books.removeIf(b -> b.bookId == r.intParam("bookId")) ? "success" : "fail");
            case "/api/markBookAsSold": {
                Book b = book(r.intParam("bookId"));
                if (b == null) {
                    return Res.json("fail");
                }
                b.isSold = r.intParam("isSold");
                return Res.json("success");
            }
            case "/api/userContact": {
                Book b = book(r.intParam("bookId"));
                if (b == null) {
                    return status("fail");
                }
                b.views++;
                return ok("user", user(b.userId));
            }
            case "/api/agentContact": return ok("user", agent("agent"));
            case "/api/agentContactIndia": return ok("user", agent("agentIndia"));
            // categories
            case "/api/categories": return Res.json(categoryNames());
            case "/api/newCategories":
            case "/api/newCategoriesToShow": return ok("categories", parentsFirst());
            // users
            case "/api/register": return register(r.json());
            case "/api/trueLogin": return trueLogin(r.json());
            case "/api/login": return login(r.json());
            case "/api/forgotPassword": {
                String email = r.param("email");
                User u = users.stream().filter(x -> email != null && email.equalsIgnoreCase(x.userEmail)).findFirst().orElse(null);
                if (u == null) {
                    return status("fail");
                }
                record("passwordRequests", Http.GSON.toJsonTree(Map.of("userId", u.userId, "email", email)));
                return status("success");
            }
            case "/api/amData": return ok("version", config.get("version"));
            // stored only
            // a request from a user the stand-in doesn't know is refused (HTTP 400)
            case "/api/requestBook": return user(r.json().get("userId").getAsInt()) == null
                    ? Res.json(400, Map.of("status", "fail")) : record("requests", r.json(), status("success"));
            case "/api/deliveryRequest": return record("deliveries", r.json(), Res.json("success"));
            case "/api/paymentSuccess": {
                JsonObject payment = r.json();
                record("payments", payment);
                User payer = payment.has("userId") ? user(payment.get("userId").getAsInt()) : null;
                return payer == null ? status("success") : ok("user", payer);
            }
            case "/api/reportBook":
            case "/api/reportUser":
            case "/api/feedback":
            case "/api/callerDetails": return record(r.path.substring(5), Http.GSON.toJsonTree(r.params), Res.json("success"));
            // for tests: what was only stored, by kind (requests, reportBook, reportUser, ...)
            case "/standin/records": return Res.json(records.getOrDefault(r.param("kind"), List.of()));
            default: return Res.notFound();
        }
    }

    // ---- books

    Book book(int bookId) {
        return books.stream().filter(b -> b.bookId == bookId).findFirst().orElse(null);
    }

    private Res bookDetail(int bookId, int isNearLpu) {
        Book b = book(bookId);
        if (b == null) {
            return status("fail");
        }
        b.views++;
        JsonObject book = view(b).getAsJsonObject();
        book.addProperty("showAgent", isNearLpu == 1 && agent("agent") != null ? 1 : 0);
        return ok("book", book);
    }

    private Res addBook(Book b) {
        b.bookId = nextBookId++;
        b.isSold = 0;
        User u = user(b.userId);
        if (b.lat == 0 && b.lng == 0 && u != null) {
            b.lat = u.userLat;
            b.lng = u.userLng;
        }
        books.add(b);
        return ok("bookId", b.bookId);
    }

    private Res updateBook(Book in) {
        Book b = book(in.bookId);
        if (b == null) {
            return status("fail");
        }
        b.name = in.name;
        b.author = in.author;
        b.edition = in.edition;
        b.desc = in.desc;
        b.mrp = in.mrp;
        b.price = in.price;
        b.publisher = in.publisher;
        b.condition = in.condition;
        b.priceOption = in.priceOption;
        b.categoryId = in.categoryId;
        if (in.image != null) {
            b.image = in.image;
        }
        return status("success");
    }

    /** bookName matches a name or an author, authorName an author; both ignore case. */
    private Res search(JsonObject q) {
        String name = text(q, "bookName").toLowerCase();
        String author = text(q, "authorName").toLowerCase();
        Predicate<Book> match = b -> (lower(b.name).contains(name) || lower(b.author).contains(name))
                && lower(b.author).contains(author);
        int page = q.has("page") ? q.get("page").getAsInt() : 1;
        if (q.has("lattitude") && q.has("longitude")) {
            return page(nearest(match, q.get("lattitude").getAsDouble(), q.get("longitude").getAsDouble()), page);
        }
        return page(newest(match), page);
    }

    private Predicate<Book> inCategory(int categoryId) {
        return b -> b.categoryId == categoryId || categories.stream()
                .anyMatch(c -> c.categoryId == b.categoryId && c.parentId == categoryId);
    }

    private List<Book> newest(Predicate<Book> p) {
        return books.stream().filter(p).sorted(Comparator.comparingInt((Book b) -> b.bookId).reversed())
                .collect(Collectors.toList());
    }

    private List<Book> hottest() {
        return books.stream().sorted(Comparator.comparingInt((Book b) -> b.views).reversed()
                .thenComparing(Comparator.comparingInt((Book b) -> b.bookId).reversed())).collect(Collectors.toList());
    }

    private List<Book> nearest(Predicate<Book> p, Req r) {
        return nearest(p, r.doubleParam("lat"), r.doubleParam("lng"));
    }

    private List<Book> nearest(Predicate<Book> p, double lat, double lng) {
        return books.stream().filter(p).sorted(Comparator.comparingDouble(b -> distanceKm(lat, lng, b.lat, b.lng)))
                .collect(Collectors.toList());
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static int price(Book b) {
        try {
            return Integer.parseInt(b.price.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private Res page(List<Book> list, int page) {
        return page(list, page, PAGE_SIZE);
    }

    private Res page(List<Book> list, int page, int size) {
        int from = Math.min((Math.max(page, 1) - 1) * size, list.size());
        JsonArray out = new JsonArray();
        list.subList(from, Math.min(from + size, list.size())).forEach(b -> out.add(view(b)));
        return ok("books", out);
    }

    /** A book as answered: with its category's name and its seller's college. */
    private JsonElement view(Book b) {
        b.category = categories.stream().filter(c -> c.categoryId == b.categoryId).map(c -> c.categoryName)
                .findFirst().orElse(null);
        User seller = user(b.userId);
        b.userCollege = seller == null ? null : seller.college;
        return Http.GSON.toJsonTree(b);
    }

    // ---- categories

    /** Names by id: slot i holds category i's name; slot 0, which no category has, a prompt. */
    private String[] categoryNames() {
        String[] names = new String[categories.stream().mapToInt(c -> c.categoryId).max().orElse(0) + 1];
        names[0] = "Select Category";
        categories.forEach(c -> names[c.categoryId] = c.categoryName);
        return names;
    }

    /** Top-level categories (parentId 0) first, then the others, each by id. */
    private List<Category> parentsFirst() {
        return categories.stream().sorted(Comparator.comparingInt((Category c) -> c.parentId == 0 ? 0 : 1)
                .thenComparingInt(c -> c.categoryId)).collect(Collectors.toList());
    }

    // ---- users

    User user(int userId) {
        return users.stream().filter(u -> u.userId == userId).findFirst().orElse(null);
    }

    private User agent(String role) {
        return users.stream().filter(u -> role.equals(u.role)).findFirst().orElse(null);
    }

    /** Registering again with a known phone or email updates that user. */
    private Res register(JsonObject q) {
        String phone = text(q, "phone");
        String email = text(q, "email");
        User u = users.stream().filter(x -> !phone.isEmpty() && phone.equals(x.userPhone)
                || !email.isEmpty() && email.equalsIgnoreCase(x.userEmail)).findFirst().orElseGet(() -> newUser(phone));
        u.userName = text(q, "name");
        if (!email.isEmpty()) {
            u.userEmail = email;
        }
        u.password = text(q, "password");
        u.gender = q.has("gender") ? q.get("gender").getAsInt() : 0;
        u.userVisibility = q.has("isContactVisible") ? q.get("isContactVisible").getAsInt() : 0;
        if (!text(q, "college").isEmpty()) {
            u.college = text(q, "college");
        }
        signedIn(u, q);
        return ok("user", u);
    }

    /** Signing in by phone: a new phone makes a new user. */
    private Res trueLogin(JsonObject q) {
        String phone = text(q, "phone");
        if (phone.isEmpty()) {
            return status("fail");
        }
        User u = users.stream().filter(x -> phone.equals(x.userPhone)).findFirst().orElse(null);
        if (u == null) {
            u = newUser(phone);
            u.userName = text(q, "name");
            u.userVisibility = 1;
        }
        signedIn(u, q);
        return ok("user", u);
    }

    /** Signing in by phone and the password given at registration. */
    private Res login(JsonObject q) {
        String phone = text(q, "phone");
        User u = users.stream().filter(x -> phone.equals(x.userPhone) && x.password != null
                && x.password.equals(text(q, "password"))).findFirst().orElse(null);
        if (u == null) {
            return status("fail");
        }
        signedIn(u, q);
        return ok("user", u);
    }

    private User newUser(String phone) {
        User u = new User();
        u.userId = nextUserId++;
        u.userPhone = phone;
        u.userWhatsAp = phone;
        u.isShowPicture = 0;
        users.add(u);
        return u;
    }

    private static void signedIn(User u, JsonObject q) {
        u.token = text(q, "token");
        double lat = q.has("lattitude") ? q.get("lattitude").getAsDouble() : 0;
        double lng = q.has("longitude") ? q.get("longitude").getAsDouble() : 0;
        if (lat != 0 || lng != 0) {
            u.userLat = lat;
            u.userLng = lng;
        }
    }

    // ---- videos

    private Res likeVideo(int videoId, boolean isLike) {
        JsonObject video = videos.stream().filter(v -> v.get("id").getAsInt() == videoId).findFirst().orElse(null);
        if (video == null) {
            return Res.json(404, "fail");
        }
        if (isLike) {
            video.addProperty("likes", video.get("likes").getAsLong() + 1);
        } else {
            video.addProperty("unlikes", String.valueOf(Long.parseLong(video.get("unlikes").getAsString()) + 1));
        }
        return Res.json("success");
    }

    // ---- helpers

    private void record(String kind, JsonElement what) {
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(what);
    }

    private Res record(String kind, JsonElement what, Res answer) {
        record(kind, what);
        return answer;
    }

    static Res status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return Res.json(o);
    }

    /** {"status":"success", key: value}, or {"status":"fail"} when value is null. */
    static Res ok(String key, Object value) {
        if (value == null) {
            return status("fail");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add(key, value instanceof JsonElement ? (JsonElement) value : Http.GSON.toJsonTree(value));
        return Res.json(o);
    }

    private static String text(JsonObject q, String key) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsString().trim() : "";
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }
}
