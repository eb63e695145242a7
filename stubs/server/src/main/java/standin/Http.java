// Stand-in plumbing, no outside service: the plain HTTP request and answer the stand-in's services
// see, and the Netty handler that turns a decoded HTTP request into one and writes the answer back.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Http {

    static final Gson GSON = new Gson();

    /** A request: host without port, path, query and form parameters, body. */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final byte[] body;

        Req(String method, String host, String path, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.body = body;
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
        }

        double doubleParam(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value.trim());
        }

        JsonObject json() {
            return GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** An answer: status, content type and bytes. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        /** Any object as Gson JSON; a String becomes a JSON string such as "success". */
        static Res json(int status, Object value) {
            return new Res(status, "application/json; charset=utf-8",
                    GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Res json(Object value) {
            return json(200, value);
        }

        static Res notFound() {
            JsonObject o = new JsonObject();
            o.addProperty("status", "fail");
            o.addProperty("message", "not found");
            return json(404, o);
        }
    }

    /** Decodes each request, asks the router for the answer and writes it. */
    @ChannelHandler.Sharable
    static final class Adapter extends SimpleChannelInboundHandler<FullHttpRequest> {
        private final Function<Req, Res> router;

        Adapter(Function<Req, Res> router) {
            this.router = router;
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest in) {
            QueryStringDecoder uri = new QueryStringDecoder(in.uri());
            String host = in.headers().get(HttpHeaderNames.HOST, "").replaceFirst(":\\d+$", "").toLowerCase();
            Req req = new Req(in.method().name(), host, uri.path(), ByteBufUtil.getBytes(in.content()));
            addFirst(req.params, uri.parameters());
            in.headers().forEach(h -> req.headers.put(h.getKey().toLowerCase(), h.getValue()));
            if (in.headers().get(HttpHeaderNames.CONTENT_TYPE, "").startsWith("application/x-www-form-urlencoded")) {
                addFirst(req.params, new QueryStringDecoder(new String(req.body, StandardCharsets.UTF_8), false).parameters());
            }
            Res res;
            try {
                res = router.apply(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                JsonObject o = new JsonObject();
                o.addProperty("status", "fail");
                o.addProperty("message", String.valueOf(e));
                res = Res.json(500, o);
            }
            System.out.println(req.method + " " + req.host + in.uri() + " -> " + res.status);
            FullHttpResponse out = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                    HttpResponseStatus.valueOf(res.status), Unpooled.wrappedBuffer(res.body));
            out.headers().set(HttpHeaderNames.CONTENT_TYPE, res.type);
            out.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, res.body.length);
            boolean keepAlive = HttpUtil.isKeepAlive(in);
            HttpUtil.setKeepAlive(out, keepAlive);
            if (keepAlive) {
                ctx.writeAndFlush(out);
            } else {
                ctx.writeAndFlush(out).addListener(ChannelFutureListener.CLOSE);
            }
        }

        private static void addFirst(Map<String, String> to, Map<String, List<String>> from) {
            // Keeps only the first value of a repeated parameter, unlike Netty's
            // QueryStringDecoder, whose map holds every value: "?tag=a&tag=b" gives tag=a, and a
            // parameter with no values gives "". Form fields are added after the query ones, so a
            // form field overwrites a query parameter of the same name.
            from.forEach((k, v) -> to.put(k, v.isEmpty() ? "" : v.get(0)));
        }
    }

    private Http() {
    }
}
