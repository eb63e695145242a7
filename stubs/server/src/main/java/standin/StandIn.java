// The server stand-in: one program that answers on the loopback address for every host the app
// names (the hosts file made by stubs/stand-in.sh maps them all there), told apart by the Host
// header. Port 443 is HTTPS with the certificate of stubs/stand-in.sh's key store and also carries
// the chat's socket.io (path /socket.io); ports 80 and 8080 (Constant.BASE_URL) are plain HTTP.
//   the app's API: api.bookapp.example, backend.example, legacy.bookapp.example -> AppApi, ChatServer
//   api.razorpay.com -> Razorpay; oauth-account-noneu.truecaller.com -> Truecaller
//   openlibrary.org -> OpenLibrary; storage and image hosts, covers.openlibrary.org -> Media
// Usage: java -Djava.awt.headless=true -cp ... standin.StandIn <data dir> <key store> <password>
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.reflect.TypeToken;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Http.Req;
import standin.Http.Res;

public final class StandIn {

    private static final int MAX_BODY = 32 * 1024 * 1024;

    private final AppApi app;
    private final ChatServer chat;
    private final Razorpay razorpay = new Razorpay();
    private final Truecaller truecaller;
    private final OpenLibrary openLibrary;
    private final Media media = new Media();

    private StandIn(Path data) {
        app = new AppApi(data);
        chat = new ChatServer(app);
        truecaller = new Truecaller(data);
        openLibrary = new OpenLibrary(data);
    }

    private Res route(Req r) {
        switch (r.host) {
            case "api.bookapp.example":
            case "backend.example":
            case "legacy.bookapp.example":
                return r.path.startsWith("/api/a/") ? chat.handle(r) : app.handle(r);
            case "api.razorpay.com":
                return razorpay.handle(r);
            case "oauth-account-noneu.truecaller.com":
                return truecaller.handle(r);
            case "openlibrary.org":
                return openLibrary.handle(r);
            case "covers.openlibrary.org":
            case "s3-ap-southeast-1.amazonaws.com":
            case "media.bookapp.example":
            case "your-account-id.r2.cloudflarestorage.com":
            case "images.example":
            case "cdn.example":
                return media.handle(r);
            default:
                return Res.notFound();
        }
    }

    public static void main(String[] args) {
        try {
            start(Path.of(args[0]), Path.of(args[1]), args[2]);
        } catch (Exception e) {
            // a port already taken, for one: exit rather than linger with Netty's threads
            e.printStackTrace();
            System.exit(1);
        }
    }

    private static void start(Path data, Path keyStore, String password) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        StandIn standIn = new StandIn(data);
        Http.Adapter adapter = new Http.Adapter(standIn::route);

        Configuration config = new Configuration();
        config.setHostname(loopback.getHostAddress());
        config.setPort(443);
        config.setKeyStoreFormat("JKS");
        config.setKeyStore(Files.newInputStream(keyStore));
        config.setKeyStorePassword(password);
        config.setAllowCustomRequests(true);
        config.setMaxHttpContentLength(MAX_BODY);
        config.setMaxFramePayloadLength(MAX_BODY);
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer sockets = new SocketIOServer(config);
        sockets.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                // requests outside /socket.io go to the stand-in's services
                pipeline.addBefore(WRONG_URL_HANDLER, "standIn", adapter);
            }
        });
        standIn.chat.listen(sockets);
        sockets.start();

        NioEventLoopGroup group = new NioEventLoopGroup();
        for (int port : new int[] {80, 8080}) {
            new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                    .childHandler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel channel) {
                            channel.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(MAX_BODY), adapter);
                        }
                    })
                    .bind(loopback, port).sync();
        }
        System.out.println("stand-in ready on " + loopback.getHostAddress() + ": 443 (https, socket.io), 80, 8080");
    }

    static <T> T read(Path dir, String file, TypeToken<T> type) {
        try (Reader in = Files.newBufferedReader(dir.resolve(file))) {
            return Http.GSON.fromJson(in, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
