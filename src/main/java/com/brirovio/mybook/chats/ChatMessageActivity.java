/*
 * Shows one chat conversation: it loads the stored messages for the exchange chat id passed in the
 * intent, lists them through ChatMessageAdapter, and sends new messages over SocketIOManager after
 * storing them locally. Two receivers registered in onCreate feed the screen: chatReceiver handles
 * incoming pings, typing events and socket connection changes, and the network receiver toggles
 * the send button and resends unsent messages. The message list is the same object the adapter
 * appends to, so its size and last item always reflect what is on screen, and the day-separator
 * checks depend on that. The public static exchangeChatId holds the open chat's id while the
 * activity is resumed and 0 after onPause.
 */
package com.brirovio.mybook.chats;

import android.animation.Animator;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brirovio.mybook.ActionBarParentActivity;
import com.brirovio.mybook.R;
import com.brirovio.mybook.chats.utils.Constants;
import com.brirovio.mybook.chats.utils.NetworkUtil;
import com.brirovio.mybook.chats.utils.Utils;
import com.brirovio.mybook.chats.vo.Chat;
import com.brirovio.mybook.chats.vo.ChatMessage;
import com.brirovio.mybook.chats.vo.ChatResult;
import com.brirovio.mybook.chats.vo.User;
import com.brirovio.mybook.network.ChatRestClient;
import com.brirovio.mybook.utils.JsonUtil;
import com.brirovio.mybook.utils.SharedPreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatMessageActivity extends ActionBarParentActivity {

    ListView chatMessageListView;
    EditText chatMessageEditText;
    Button chatMessageSendBtn;
    /**
     * Set from the intent in onCreate, restored from chat in onResume and reset to 0 in onPause.
     */
    public static int exchangeChatId;
    private ChatDataSource chatDataSource;
    private Chat chat;
    /**
     * Replaced in getChatData by the stored list, which is then handed to the adapter. Items added
     * by the adapter appear here as well.
     */
    private List<ChatMessage> chatMessageList = new ArrayList<ChatMessage>();
    private ChatMessageAdapter adapter;

    RelativeLayout chatMessageRootLayout;
    LinearLayout chatMessageOptionLayout;
    RelativeLayout chatMessageOptionsTransparentBG;
    Button chatMessageFreezeExchangeBtn;
    /**
     * Screen height minus the root layout's measured height. For example, a 1920 px screen with an
     * 1845 px root gives 75. Stays 0 until the posted runnable in onCreate runs.
     */
    private int statusBarOffset;
    /**
     * Measured height of the option sheet, used with statusBarOffset to place the sheet when it
     * opens.
     */
    private int chatOptionOffset;

    /**
     * Set in getChatData once a stored message addressed to someone other than the current user is
     * found, and set on every send.
     */
    private boolean isEventAlreadyLog = false;
    private SharedPreferenceManager preferenceManager;
    protected JsonUtil jsonUtil;
    private SocketIOManager socketIOManager;

    /**
     * Handles PING_ACTION broadcasts. The message comes in the PING_BUNDLE extra and the event
     * type in PING_TYPE_BUNDLE. Events other than ping, typestart and typeend are not filtered by
     * chat id.
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("marlow chatReceiver");
            ChatMessage chatMessage = (ChatMessage) intent.getExtras().getSerializable("PING_BUNDLE");
            String messagType = intent.getStringExtra("PING_TYPE_BUNDLE");
            // Message and typing events for other chats are ignored
            if (messagType.equals("ping") || messagType.equals("typestart") || messagType.equals("typeend")) {
                if (chatMessage.getExchangeChatId() != chat.getExchangeChatId()) {
                    return;
                }
            }
            Date date = new Date();
            if (messagType.equals("ping")) {
                // A ping that arrives while this chat is open counts as read, so every message in
                // this chat is marked read in the store.
                chatDataSource.markAllChatRead(chat.getExchangeChatId());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMM d");
                // A date separator is inserted only when the last item's local day (year
                // included) differs from today's, or when the list is empty. For example, if the
                // last item is "Mar 3" and today is "Mar 4", a separator goes in first.
                if (chatMessageList.size() > 0 && Utils.getLocalDate(chatMessageList.get(chatMessageList.size() - 1).getCreatedOn(), "yyyy MMM d").equalsIgnoreCase(sdf.format(date))) {
                    chatMessage.setIsSeparator(false);
                } else {
                    ChatMessage separatorMessage = new ChatMessage();
                    separatorMessage.setIsSeparator(true);
                    separatorMessage.setCreatedOn(Utils.formatToUTC(date));
                    System.out.println("marlow chatReceiver ping inside");
                    adapter.addMessage(separatorMessage);
                }
                System.out.println("marlow chatReceiver ping");
                adapter.addMessage(chatMessage);
            } else if (messagType.equals("typestart")) {
                // Adds a typing placeholder. The adapter ignores it if the last item is already a
                // placeholder, so repeated typestart events still show a single indicator.
                ChatMessage typeMessage = new ChatMessage();
                typeMessage.setIsTyping(true);
                typeMessage.setCreatedOn(Utils.formatToUTC(date));
                adapter.addMessage(typeMessage);
            } else if (messagType.equals("typeend")) {
                // Removes the last item only if it is a typing placeholder, so a typeend after a
                // real message has been added does nothing.
                adapter.popMessage();
            } else if (messagType.equals("reconnect")) {
                // On reconnect, send is enabled only when the field holds non-blank text. On
                // disconnect it is always disabled.
                if (!chatMessageEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    chatMessageSendBtn.setEnabled(true);
                }
            } else if (messagType.equals("disconnect")) {
                chatMessageSendBtn.setEnabled(false);
            }
        }
    };

    /**
     * Replaced on every text change, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer typingTimer = new Timer();
    private final TextWatcher messageWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {

            // Send is enabled only for non-blank text while connectivity is not
            // TYPE_NOT_CONNECTED. Whitespace alone keeps it disabled.
            if (!chatMessageEditText.getText().toString().trim().equalsIgnoreCase("") &&
                    NetworkUtil.getConnectivityStatus(ChatMessageActivity.this) != NetworkUtil.TYPE_NOT_CONNECTED) {
                chatMessageSendBtn.setEnabled(true);
            } else {
                chatMessageSendBtn.setEnabled(false);
            }

            // Emitted on every change, including the clear after a send. The typeend is pushed
            // back by each keystroke: cancelling the old timer drops its pending task, so typeend
            // goes out 1000 ms after the last change.
            socketIOManager.emit("typestart", jsonUtil.toJson(buildTypingMessage()));
            typingTimer.cancel();
            typingTimer = new Timer();
            typingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, not the UI thread.
                    socketIOManager.emit("typeend", jsonUtil.toJson(buildTypingMessage()));
                }
            }, 1000);

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };


    /**
     * Listens for the app's own CONNECTIVITY_CHANGE action, registered in onCreate.
     */
    private BroadcastReceiver mNetworkBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
                chatMessageSendBtn.setEnabled(false);
            } else if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_WIFI || NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_MOBILE) {
                // Like the text watcher, only non-blank text enables the button. Pending unsent
                // messages are retried whatever the field holds.
                if (!chatMessageEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    chatMessageSendBtn.setEnabled(true);
                }
                attemptPendingMessages();
            }
        }
    };

    /**
     * Must run right after setContentView, because onCreate and the receivers use these fields
     * directly.
     */
    private void setUpViews() {

        chatMessageFreezeExchangeBtn = (Button) findViewById(R.id.chatMessageFreezeExchangeBtn);

        chatMessageRootLayout = (RelativeLayout) findViewById(R.id.chatMessageRootLayout);
        chatMessageOptionLayout = (LinearLayout) findViewById(R.id.chatMessageOptionLayout);
        chatMessageOptionsTransparentBG = (RelativeLayout) findViewById(R.id.chatMessageOptionsTransparentBG);

        chatMessageSendBtn = (Button) findViewById(R.id.chatMessageSendBtn);
        chatMessageEditText = (EditText) findViewById(R.id.chatMessageEditText);
        chatMessageListView = (ListView) findViewById(R.id.chatMessageList);

        chatMessageSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendBtnClick();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_message);
        setUpViews();
        setHeader();
        preferenceManager = new SharedPreferenceManager(this);
        jsonUtil = JsonUtil.getInstance();

        // A posted runnable runs after the first layout pass, when the measured heights are set.
        chatMessageRootLayout.post(new Runnable() {
            @Override
            public void run() {

                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                statusBarOffset = screenHeight - chatMessageRootLayout.getMeasuredHeight();
                chatOptionOffset = chatMessageOptionLayout.getMeasuredHeight();
            }
        });

        // Opened before initChatScreen, which reads messages from it.
        chatDataSource = new ChatDataSource();
        chatDataSource.open();

        // The chat is built from the intent extras alone. A missing extra gives id 0 or user id 0.
        chat = new Chat();
        exchangeChatId = getIntent().getIntExtra("EXHANGE_CHAT_ID", 0);
        chat.setExchangeChatId(exchangeChatId);
        User u = new User();
        u.setUserId(getIntent().getIntExtra("WITH_USER_ID", 0));
        chat.setWithUser(u);

        Intent i = new Intent(this, ChatService.class);
        // Starts ChatService only if it is not already running.
        if (!Utils.isServiceRunning(ChatService.class, this)) {
            startService(i);
        }
        // Creates the adapter before the receivers below are registered, so their handlers always
        // have an adapter to add to.
        initChatScreen();
        socketIOManager = SocketIOManager.getInstance(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brirovio.mybook.PING_ACTION");
        ContextCompat.registerReceiver(this, chatReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter netIntentFilter = new IntentFilter();
        netIntentFilter.addAction("com.brirovio.mybook.net.conn.CONNECTIVITY_CHANGE");
        ContextCompat.registerReceiver(this, mNetworkBroadcastReceiver, netIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears this chat's notification (posted under its exchange chat id), because the user is
        // now viewing the chat.
        notificationManager.cancel(exchangeChatId);
    }

    private void initChatScreen() {
        getChatData();
    }

    /**
     * Fetches the chat for the current user and chatId. On success it replaces chat and rebuilds
     * the list. A failure is ignored.
     */
    private void getChat(final int chatId) {
        ChatRestClient.getInstance().getCommonService().getChat(preferenceManager.getIntData("USER_ID"), chatId, new
                Callback<ChatResult>() {
                    @Override
                    public void success(ChatResult result, Response response) {
                        chat = result.getData();
                        initChatScreen();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts back the id that onPause cleared.
        if (chat != null)
            exchangeChatId = chat.getExchangeChatId();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 0 means no chat screen is in the foreground.
        exchangeChatId = 0;
    }

    private void getChatData() {

        System.out.println("marlow exchangeChatId" + chat.getExchangeChatId());

        chatMessageList = chatDataSource.getChatMessages(chat.getExchangeChatId());
        // For an empty conversation the greeting text is prefilled and send is enabled, so one tap
        // sends it.
        if (chatMessageList.size() == 0) {
            // Set before the text watcher is attached below, so the prefill does not emit
            // typestart.
            chatMessageEditText.setText(getResources().getString(R.string.whatsup_txt));
            chatMessageSendBtn.setEnabled(true);
        }
        // Stops at the first message whose recipient is not the current user. Once the flag is
        // true, the remaining iterations do nothing.
        for (int i = 0; i < chatMessageList.size(); i++) {
            if (!isEventAlreadyLog) {
                if (chatMessageList.get(i).getToUserId() != preferenceManager.getIntData("USER_ID")) {
                    isEventAlreadyLog = true;
                    break;
                }
            }
        }
        // The adapter gets this same list object. See chatMessageList.
        adapter = new ChatMessageAdapter(this, chatMessageList, chat.getWithUser());
        chatMessageListView.setAdapter(adapter);
        chatDataSource.markAllChatRead(chat.getExchangeChatId());
        chatMessageEditText.addTextChangedListener(messageWatcher);
        // Sent after the chat is marked read in the store.
        Intent intent = new Intent();
        intent.setAction("com.brirovio.mybook.UPDATE_CHAT_COUNT_ACTION");
        sendBroadcast(intent);
    }

    /**
     * The order is: build the message, add a day separator if needed, insert it into the store,
     * append it to the list, clear the field, then emit.
     */
    private void onSendBtnClick() {
        Date date = new Date();
        ChatMessage message = new ChatMessage();
        message.setExchangeChatId(chat.getExchangeChatId());
        message.setCreatedOn(Utils.formatToUTC(date));
        message.setMessage(chatMessageEditText.getText().toString().trim());
        message.setFromUserId(preferenceManager.getIntData("USER_ID"));
        // Stored as read and unsent. The read flag is flipped to false only after the insert, so
        // the stored row stays read while the emitted copy is unread.
        message.setIsRead(true);
        message.setIsSent(false);
        message.setFromUserName(preferenceManager.getStringData("USER_NAME"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMM d");
        // Same day-separator rule as for incoming pings: local day of the last item against
        // today.
        if (chatMessageList.size() > 0 && Utils.getLocalDate(chatMessageList.get(chatMessageList.size() - 1).getCreatedOn(), "yyyy MMM d").equalsIgnoreCase(sdf.format(date))) {
            message.setIsSeparator(false);
        } else {
            ChatMessage separatorMessage = new ChatMessage();
            separatorMessage.setIsSeparator(true);
            separatorMessage.setCreatedOn(Utils.formatToUTC(date));
            adapter.addMessage(separatorMessage);
        }
        message.setToUserId(chat.getWithUser().getUserId());

        // Only a row id other than -1 is copied into the message as its chat id. On -1 the message
        // keeps its default id and is still shown and emitted.
        long newRowId = chatDataSource.insertChatMessage(message);
        if (newRowId != -1) {
            message.setChatId((int) newRowId);
        }
        if (chatMessageList.size() == 1) {
            isEventAlreadyLog = true;
        } else {
            if (!isEventAlreadyLog) {
                isEventAlreadyLog = true;
            }
        }
        System.out.println("marlow addMessage click");
        adapter.addMessage(message);

        // Clearing the field fires the text watcher, which disables send and emits typestart, then
        // typeend one second later.
        chatMessageEditText.setText("");
        message.setIsRead(false);
        socketIOManager.emit("ping", jsonUtil.toJson(message));
    }

    // Builds the empty payload sent with typing events
    private ChatMessage buildTypingMessage() {
        Date date = new Date();
        ChatMessage message = new ChatMessage();
        // Same addressing fields as a sent message but with empty text. It is never stored and
        // never gets a separator.
        message.setToUserId(chat.getWithUser().getUserId());
        message.setExchangeChatId(chat.getExchangeChatId());
        message.setCreatedOn(Utils.formatToUTC(date));
        message.setMessage("");
        message.setFromUserId(preferenceManager.getIntData("USER_ID"));
        message.setIsRead(true);
        message.setIsSent(false);
        message.setFromUserName(preferenceManager.getStringData("USER_NAME"));
        return message;
    }

    /**
     * Places the sheet at Constants.deviceHeight, just off screen, then slides it up over 500 ms.
     * For example, 1920 − 300 sheet − 75 offset ends at y = 1545. Before the posted measurement
     * runs, both offsets are 0.
     */
    private void openOptionSheet() {

        chatMessageOptionsTransparentBG.setVisibility(View.VISIBLE);
        chatMessageOptionLayout.setVisibility(View.VISIBLE);
        chatMessageOptionLayout.setY(Constants.deviceHeight);
        chatMessageOptionLayout.animate().y(Constants.deviceHeight - chatOptionOffset - statusBarOffset).setDuration(500).start();
    }

    private void closeOptionSheet() {

        // Slides the sheet back off screen, and only at the end hides it and its backdrop.
        chatMessageOptionLayout.animate().y(Constants.deviceHeight).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                chatMessageOptionsTransparentBG.setVisibility(View.GONE);
                chatMessageOptionLayout.setVisibility(View.INVISIBLE);
                // Detached so later animations on the same view don't rerun this hide logic.
                chatMessageOptionLayout.animate().setListener(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    public void cancelOptions() {
        closeOptionSheet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in onCreate, so they are released together here.
        unregisterReceiver(chatReceiver);
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    public void hideKeybord(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of whichever view is passed in.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Emits every stored unsent message from the current user again, each marked unread. Nothing
     * here changes their sent state.
     */
    private void attemptPendingMessages() {
        List<ChatMessage> messages = chatDataSource.getUnsentChats(preferenceManager.getIntData("USER_ID"));
        for (ChatMessage message : messages) {
            message.setIsRead(false);
            socketIOManager.emit("ping", jsonUtil.toJson(message));
        }
    }


    public void onClickBack(View v) {
        finish();
    }

    /**
     * Adds the shared action bar layout to the toolbar with a fixed "Chat" heading and a hidden
     * right icon.
     */
    private void setHeader() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.tool_bar);
        View actionbarLayout = getLayoutInflater().inflate(
                R.layout.actionbar_view, null);

        myToolbar.addView(actionbarLayout);

        TextView heading = (TextView) actionbarLayout.findViewById(R.id.heading);
        heading.setText("Chat");
        ImageView iconRight = (ImageView) actionbarLayout.findViewById(R.id.iconRight);
        iconRight.setVisibility(View.INVISIBLE);
    }


}
