package com.brirovio.mybook.chats;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.IBinder;

import com.brirovio.mybook.chats.utils.Constants;
import com.brirovio.mybook.chats.vo.ChatMessage;
import com.brirovio.mybook.utils.JsonUtil;

/**
 * Keeps the chat socket connected while the app runs. What the socket brings is broadcast to this
 * app only (PING_ACTION, for ChatMessageActivity and ChatMessageReceiver) with PING_TYPE_BUNDLE
 * "ping", "typestart", "typeend", "reconnect" or "disconnect" and, for the first three, the
 * ChatMessage as PING_BUNDLE; an incoming ping is first stored unread in chat_master. When the
 * network comes or goes it broadcasts Constants.NETWORK_CHANGE.CONNECTIVITY_CHANGE.
 */
public class ChatService extends Service {

    private SocketIOManager socketIOManager;
    private ChatDataSource chatDataSource;
    private ConnectivityManager connectivityManager;

    /**
     * Fires on any change of the default network, so the broadcast says only that connectivity
     * changed, not which way.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            sendNetworkChange();
        }

        @Override
        public void onLost(Network network) {
            sendNetworkChange();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        chatDataSource = new ChatDataSource();
        // getInstance makes a new manager when USER_ID has changed, so the socket connected here
        // is the one for the user signed in now.
        socketIOManager = SocketIOManager.getInstance(this);
        socketIOManager.connect(this);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Undone in onDestroy. The service holds both the callback and the socket for its whole
        // life.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it recreates it and onCreate reconnects the socket. The
        // intent is not used, so a null redelivery does no harm.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        connectivityManager.unregisterNetworkCallback(networkCallback);
        socketIOManager.disconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * An event from the socket (see SocketIOManager.connect); json is null for "reconnect" and
     * "disconnect".
     */
    void onSocketEvent(String type, String json) {
        Intent intent = new Intent(Constants.PING_CONSTANTS.PING_ACTION);
        // An explicit package keeps the broadcast inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("PING_TYPE_BUNDLE", type);
        if (json != null) {
            ChatMessage message = JsonUtil.getInstance().fromJson(json, ChatMessage.class);
            if (type.equals("ping")) {
                // Only an incoming "ping" is stored, and before the broadcast, so a receiver that
                // reads chat_master already finds it. "typestart" and "typeend" are only passed
                // on.
                chatDataSource.insertChatMessage(message);
            }
            intent.putExtra("PING_BUNDLE", message);
        }
        sendBroadcast(intent);
    }

    private void sendNetworkChange() {
        Intent intent = new Intent(Constants.NETWORK_CHANGE.CONNECTIVITY_CHANGE);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
