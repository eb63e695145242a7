/*
 * Turns an incoming chat broadcast into a system notification. onReceive loads the logged-in user
 * from shared preferences and reads a ChatMessage and a type string from the intent's extras. A
 * "ping" message then produces a notification, unless its chat is the one open in
 * ChatMessageActivity. showChatNotification registers the channel, broadcasts
 * UPDATE_CHAT_COUNT_ACTION so the unread count refreshes, and posts a notification that opens the
 * chat. The fields carry state from onReceive to showChatNotification.
 */
package com.brirovio.mybook.chats.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brirovio.mybook.R;
import com.brirovio.mybook.chats.ChatMessageActivity;
import com.brirovio.mybook.chats.utils.Constants;
import com.brirovio.mybook.chats.vo.ChatMessage;
import com.brirovio.mybook.chats.vo.User;
import com.brirovio.mybook.utils.JsonUtil;
import com.brirovio.mybook.utils.SharedPreferenceManager;

public class ChatMessageReceiver extends BroadcastReceiver {

    private Context context;
    private ChatMessage message;
    private String messageType;
    private SharedPreferenceManager prefManager;
    private User loggedinUser;
    private JsonUtil jsonUtil;
    private int unreadMessageCount=0;
    /**
     * The builder and the channel must use the same id, or the notification would not be linked to
     * this channel.
     */
    private String CHAT_NOTI_CHANNEL_ID = "123";

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        prefManager = new SharedPreferenceManager(context);
        jsonUtil = JsonUtil.getInstance();
        String userObject = prefManager.getStringData("USER_DATA");
        loggedinUser = jsonUtil.fromJson(userObject, User.class);
        System.out.println("jdoe ChatMessageReceiver receive");

        // Without extras, or with a user that cannot be loaded, message or loggedinUser stays null
        // and nothing is shown.
        if (intent.getExtras() != null) {
            message = (ChatMessage) intent.getExtras().getSerializable("PING_BUNDLE");

        }
       messageType= intent.getStringExtra("PING_TYPE_BUNDLE");

        // Do not show the notification if the chat activity is already opened
        if (message != null && loggedinUser!=null) {
            if(messageType.equals("ping")) {
                // An exchangeChatId of 0 means no chat screen is open. Only a message for the chat
                // on screen is dropped.
                if (ChatMessageActivity.exchangeChatId != 0 && message.getExchangeChatId() == ChatMessageActivity.exchangeChatId)
                    return;
                else
                    showChatNotification();
            }
        }

    }

    private void showChatNotification() {
        createNotificationChannel();
        // Broadcast so the unread chat count gets updated
        Intent broadCastIntent=new Intent();
        broadCastIntent.setAction(Constants.PING_CONSTANTS.UPDATE_CHAT_COUNT_ACTION);
        context.sendBroadcast(broadCastIntent);

        Intent intent = new Intent(context, ChatMessageActivity.class);
        // ChatMessageActivity receives the chat and the sender under these keys, spelled as they
        // are here.
        intent.putExtra("EXHANGE_CHAT_ID", message.getExchangeChatId());
        intent.putExtra("WITH_USER_ID", message.getFromUserId());
        // The exchange chat id is the request code, so each chat's notification has its own
        // PendingIntent with its own extras.
        PendingIntent pIntent = PendingIntent.getActivity(context, message.getExchangeChatId(), intent,PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder chatNotiBuilder =  new NotificationCompat.Builder(context, CHAT_NOTI_CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(message.getFromUserName() + " - NearBook")
                .setContentText(message.getMessage())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The exchange chat id is also the notification id, so a newer message from the same chat
        // replaces the earlier notification instead of piling up.
        notificationManager.notify(message.getExchangeChatId(), chatNotiBuilder.build());
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // This runs before every notification; creating a channel that already exists with the
            // same values does nothing.
            NotificationChannel chatNotiChannel = new NotificationChannel(CHAT_NOTI_CHANNEL_ID, "CHATS", NotificationManager.IMPORTANCE_DEFAULT);
            chatNotiChannel.setDescription("Used to notify you about the chat messages");
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(chatNotiChannel);
        }
    }
}
