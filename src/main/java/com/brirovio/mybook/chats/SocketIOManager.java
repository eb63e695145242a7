package com.brirovio.mybook.chats;

import android.content.Context;

import com.brirovio.mybook.chats.vo.ChatMessage;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.utils.JsonUtil;
import com.brirovio.mybook.utils.SharedPreferenceManager;

import java.net.URI;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * The chat socket (socket.io, on the app's API host Constant.URL, path /socket.io). It tells the
 * server who it is by the query parameter userId (pref "USER_ID" when the manager is made; a
 * manager is made anew when that pref has changed, i.e. another user signed in).
 * Events out and in: "ping" (a message), "typestart" and "typeend", each carrying a ChatMessage as
 * JSON text. ChatService connects it while it runs and is handed what comes in; emit sends right
 * away when connected, and otherwise when the socket next connects. The server acknowledges a
 * "ping" once it has it, and the message is then marked sent in chat_master.
 */
public class SocketIOManager {

    private static SocketIOManager instance;

    private final Socket socket;
    private final int userId;

    private SocketIOManager(Context context) {
        IO.Options options = new IO.Options();
        // USER_ID is read once here. getInstance compares it with the stored preference to decide
        // whether to make a new manager.
        userId = new SharedPreferenceManager(context).getIntData("USER_ID");
        options.query = "userId=" + userId;
        socket = IO.socket(URI.create(Constant.URL), options);
    }

    public static synchronized SocketIOManager getInstance(Context context) {
        if (instance == null || instance.userId != new SharedPreferenceManager(context).getIntData("USER_ID")) {
            instance = new SocketIOManager(context);
        }
        return instance;
    }

    public void emit(String event, String json) {
        if (event.equals("ping")) {
            // chatId is taken out before sending so the acknowledgement knows which chat_master
            // row to mark sent.
            final int chatId = JsonUtil.getInstance().fromJson(json, ChatMessage.class).getChatId();
            socket.emit(event, new Object[]{json}, new Ack() {
                @Override
                public void call(Object... args) {
                    // Runs on the socket's thread when the server acknowledges the "ping".
                    new ChatDataSource().markChatSent(chatId);
                }
            });
        } else {
            socket.emit(event, json);
        }
    }

    /**
     * Hands the socket's events to the service and connects: "ping", "typestart" and "typeend"
     * with their JSON text, "reconnect" on each (re)connection and "disconnect" when it drops.
     * Events arrive on the socket's own thread.
     */
    void connect(final ChatService service) {
        // Clears all earlier listeners, so a second connect call does not hand each event to the
        // service twice.
        socket.off();
        for (final String event : new String[]{"ping", "typestart", "typeend"}) {
            socket.on(event, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Only the first argument is passed on, as text; the service parses it as a
                    // ChatMessage.
                    service.onSocketEvent(event, args[0].toString());
                }
            });
        }
        // Socket.EVENT_CONNECT fires on the first connection and again after each reconnection, so
        // "reconnect" arrives on both.
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                service.onSocketEvent("reconnect", null);
            }
        });
        socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                service.onSocketEvent("disconnect", null);
            }
        });
        socket.connect();
    }

    void disconnect() {
        socket.disconnect();
    }
}
