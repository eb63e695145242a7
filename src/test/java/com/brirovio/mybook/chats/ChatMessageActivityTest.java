/*
 * Exercises the chat screen end to end with its ChatService, the local ChatDataSource and live
 * socket.io clients that play the other users. The tests cover history grouped by day, typing and
 * message events in both directions, signing in as another user, resending unsent messages when
 * the network returns, and notifications for chats that are not open. Two row widgets, ChatAdapter
 * and SwapableLayout, are also tested. A test signs in through preferences, usually gets a chat id
 * from the server with pair(), then open() builds the screen and runs the service from the intent
 * the screen issued. The sockets' events gather in received, and got() searches them.
 */
package com.brirovio.mybook.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.Await;
import com.brirovio.mybook.R;
import com.brirovio.mybook.chats.utils.Utils;
import com.brirovio.mybook.chats.vo.Chat;
import com.brirovio.mybook.chats.vo.ChatMessage;
import com.brirovio.mybook.chats.vo.User;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.network.ChatRestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.MakePairsResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The chat screen, opened as ContactUserActivity opens it, with ChatService started from the intent
 * the screen starts it with. The other user is a socket.io client of the test on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Every screen, service and socket a test creates goes into these lists, so leave() can tear
     * them down even when an assertion fails midway.
     */
    private final List<ActivityController<ChatMessageActivity>> screens = new ArrayList<>();
    private final List<ServiceController<ChatService>> services = new ArrayList<>();
    /**
     * Sockets are disconnected last, after the screens and services that talk to the same server.
     */
    private final List<Socket> others = new ArrayList<>();
    /** What the other users' sockets got: event and JSON text. */
    private final List<String[]> received = new CopyOnWriteArrayList<>();

    /**
     * Screens go through pause, stop and destroy in that order, services are destroyed, and
     * sockets disconnect. eachUserSignedInInTurnChatsAsThemselves also calls this mid-test and
     * then clears the screen and service lists, so those are not torn down a second time.
     */
    @After
    public void leave() {
        for (ActivityController<ChatMessageActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        for (ServiceController<ChatService> service : services) {
            service.destroy();
        }
        for (Socket other : others) {
            other.disconnect();
        }
    }

    @Test
    public void showsTheHistoryByDayAndMarksItRead() {
        signIn(4, "Karan Singh");
        // A fresh chat id per run keeps rows stored by earlier runs out of this history. For
        // example, nanoTime % 90000 of 12345 gives chat 912345.
        int chatId = 900000 + (int) (System.nanoTime() % 90000);
        // Milliseconds in a day: 24 * 60 * 60 * 1000 = 86,400,000, with 1000L keeping the product
        // a long.
        long day = 24 * 60 * 60 * 1000L;
        store(chatId, 5, 4, "Is the book still there?", new Date(System.currentTimeMillis() - day));
        // This message is stored one second after the first, so the two from yesterday keep their
        // order.
        store(chatId, 5, 4, "I can come today", new Date(System.currentTimeMillis() - day + 1000));
        store(chatId, 5, 4, "Hello?", new Date());

        ChatMessageActivity chat = open(chatId, 5);

        ListAdapter list = chat.<ListView>findViewById(R.id.chatMessageList).getAdapter();
        // Three messages plus one separator for each of the two days make five rows.
        assertEquals(5, list.getCount());
        // The label for yesterday is built the way the dates are stored and shown: turned into UTC
        // text, then back into a local "MMM d" date.
        String yesterday = Utils.getLocalDate(Utils.formatToUTC(new Date(System.currentTimeMillis() - day)), "MMM d");
        String[] rows = {yesterday, "Is the book still there?", "I can come today", "Today", "Hello?"};
        for (int i = 0; i < rows.length; i++) {
            // Rows 0 and 3 are the day separators, and every other row is a message.
            if (i == 0 || i == 3) {
                TextView separator = (TextView) list.getView(i, null, null);
                assertEquals(rows[i], separator.getText().toString());
                // The separator's top padding is 5dp in pixels: 5 at density 1.0, 10 at density
                // 2.0.
                int padding = Math.round(5 * app.getResources().getDisplayMetrics().density);
                assertEquals(padding, separator.getPaddingTop());
            } else {
                assertEquals(rows[i], text(list, i));
            }
        }
        // Opening the chat leaves none of its stored messages unread.
        assertEquals(0, new ChatDataSource().getUnreadMessageCount(chatId));
    }

    @Test
    public void sendsTypesAndReceivesWithTheOtherUser() {
        signIn(4, "Karan Singh");
        // pair() gets from the server the exchange chat between users 4 and 5, so both sides use
        // one chat id.
        int chatId = pair(4, 5);
        ChatMessageActivity chat = open(chatId, 5);
        Socket meera = other(5);

        EditText field = chat.findViewById(R.id.chatMessageEditText);
        field.setText("Is it still available?");
        // Typing into the field is enough for the other socket to hear typestart and then typeend
        // for this chat, each with an empty message.
        Await.until("typing shown to the other user", () -> got("typestart", chatId, "") != null);
        Await.until("typing ended for the other user", () -> got("typeend", chatId, "") != null);
        chat.findViewById(R.id.chatMessageSendBtn).performClick();
        Await.until("the message at the other user", () -> got("ping", chatId, "Is it still available?") != null);
        // Besides reaching the other socket, the sent message is stored locally.
        assertTrue(new ChatDataSource().getChatMessages(chatId).stream().anyMatch(m -> "Is it still available?".equals(m.getMessage())));
        // The message drops out of the unsent list only some time after the send, hence the wait.
        Await.until("the message marked sent", () -> unsent(4, "Is it still available?") == 0);

        ListAdapter list = chat.<ListView>findViewById(R.id.chatMessageList).getAdapter();
        meera.emit("typestart", message(chatId, 5, 4, "Meera Iyer", ""));
        // The last row takes view type 2 while the other user types, and loses it after typeend.
        Await.until("the typing row", () -> list.getItemViewType(list.getCount() - 1) == 2);
        meera.emit("typeend", message(chatId, 5, 4, "Meera Iyer", ""));
        Await.until("the typing row gone", () -> list.getItemViewType(list.getCount() - 1) != 2);
        meera.emit("ping", message(chatId, 5, 4, "Meera Iyer", "Yes, it is"));
        Await.until("the reply", () -> "Yes, it is".equals(text(list, list.getCount() - 1)));
        // A message received while its chat is open counts as read.
        assertEquals(0, new ChatDataSource().getUnreadMessageCount(chatId));
    }

    @Test
    public void eachUserSignedInInTurnChatsAsThemselves() {
        // User 4's screen and service are opened and then torn down, so that user 5's sign-in
        // below starts from a different user on the same device.
        signIn(4, "Karan Singh");
        int chatId = pair(4, 5);
        open(chatId, 5);
        leave();
        screens.clear();
        services.clear();

        signIn(5, "Meera Iyer");
        // The other socket is now user 4, and it must receive what user 5 sends in the same chat.
        other(4);
        ChatMessageActivity chat = open(chatId, 4);
        chat.<EditText>findViewById(R.id.chatMessageEditText).setText("Yes, come by at six");
        chat.findViewById(R.id.chatMessageSendBtn).performClick();
        Await.until("Meera's message at Karan", () -> got("ping", chatId, "Yes, come by at six") != null);
    }

    @Test
    public void losingTheConnectionDisablesSendAndRegainingItResendsWhatIsUnsent() {
        signIn(4, "Karan Singh");
        int chatId = pair(4, 5);
        String unsentText = "Written offline " + System.nanoTime();
        // Stored before the screen opens, as a message written offline that never reached the
        // server.
        ChatMessage offline = new ChatMessage();
        offline.setExchangeChatId(chatId);
        offline.setCreatedOn(Utils.formatToUTC(new Date()));
        offline.setMessage(unsentText);
        offline.setFromUserId(4);
        offline.setToUserId(5);
        offline.setFromUserName("Karan Singh");
        offline.setIsRead(true);
        new ChatDataSource().insertChatMessage(offline);
        ChatMessageActivity chat = open(chatId, 5);
        other(5);
        Button send = chat.findViewById(R.id.chatMessageSendBtn);
        EditText field = chat.findViewById(R.id.chatMessageEditText);
        field.setText("On my way");
        send.performClick();
        // This first send shows that the screen's socket is connected before the network is cut.
        Await.until("the screen's socket up", () -> got("ping", chatId, "On my way") != null);
        // The field is left holding text for the first resend. The second round checks the same
        // resend with the field empty.
        field.setText("See you there");

        // Losing the network must disable Send. Getting it back must enable Send and resend the
        // stored unsent message.
        network(false);
        Await.until("Send disabled", () -> !send.isEnabled());
        network(true);
        Await.until("Send enabled", send::isEnabled);
        Await.until("the unsent message at the other user", () -> got("ping", chatId, unsentText) != null);
        Await.until("the message marked sent", () -> unsent(4, unsentText) == 0);

        field.setText("");
        String withEmptyField = "Written offline, field empty " + System.nanoTime();
        // Stored as sent by user 4 while Send is still up. It must go out on the next reconnect
        // even though the field is empty.
        store(chatId, 4, 5, withEmptyField, new Date());
        network(false);
        Await.until("Send disabled", () -> !send.isEnabled());
        network(true);
        Await.until("resent with the field empty", () -> got("ping", chatId, withEmptyField) != null);
    }

    @Test
    public void aRecycledChatRowReportsRateClicksOfItsOwnChatOnly() {
        List<Integer> rated = new ArrayList<>();
        // Only onRateViewClick records anything, and the other callbacks do nothing.
        ChatAdapter adapter = new ChatAdapter(app, new ExchangeSearchItemListener() {
            public void onSwapOptionClick(int position, int action) {
            }

            public void onCenterViewClick(int position) {
            }

            public void onRateViewClick(int position) {
                rated.add(position);
            }
        });
        // The two chats differ only in their second constructor argument and in whether they are
        // rated.
        Chat done = new Chat("", 1, "", 6, 0, new User());
        Chat doneAndRated = new Chat("", 2, "", 6, 0, new User());
        doneAndRated.setIsRated(true);
        adapter.setChatList(Arrays.asList(done, doneAndRated));
        // The view made for row 0 is recycled for the rated chat. A click on its rate view must
        // not report position 0 from the view's first use.
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null).findViewById(R.id.chatListItemIsRated).performClick();
        // An empty list means neither the rated chat nor the row's earlier chat reported a rate
        // click.
        assertEquals(List.of(), rated);
    }

    /** A chat row's swipe options: left ones kept when right ones are set, a left swipe shows the right ones. */
    @Test
    public void aSwipeRowKeepsItsLeftOptionsAndSwipesLeftToItsRightOnes() {
        SwapableLayout row = (SwapableLayout) View.inflate(app, R.layout.chat_list_item_layout, null);
        ActionButton[] left = {new ActionButton(app), new ActionButton(app), new ActionButton(app)};
        // The right button is built from attributes, and its #FFFFFF label color must reach the
        // button's text as Color.WHITE.
        ActionButton right = new ActionButton(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.label, "Block").addAttribute(R.attr.labelColor, "#FFFFFF").build());
        assertEquals(Color.WHITE, right.getButton().getCurrentTextColor());
        row.setLeftBtns(left);
        row.setRightBtns(new ActionButton[]{right}, false);
        // With false, setting the right buttons keeps the left ones, and both end up under one
        // parent.
        assertSame(right.getParent(), left[0].getParent());

        // The row is laid out inside an activity and the looper is idled, so its children have
        // sizes and positions before the swipe.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(row);
        shadowOf(Looper.getMainLooper()).idle();
        // After onSwipe(3) the scroll view must sit past the center view's left edge, toward the
        // right-side buttons.
        row.onSwipe(3);
        HorizontalScrollView scroll = (HorizontalScrollView) row.getChildAt(0);
        assertTrue(scroll.getScrollX() > row.getCenterView().getLeft());
    }

    @Test
    public void aMessageForAClosedChatPostsANotificationThatOpensIt() {
        signIn(4, "Karan Singh");
        int withMeera = pair(4, 5);
        int withPriya = pair(4, 3);
        // Only the service runs here, with no chat screen open to take the messages.
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class).create();
        services.add(service);
        // The pings come from chats with two different users, so each notification is looked up by
        // its own chat id.
        other(5).emit("ping", message(withMeera, 5, 4, "Meera Iyer", "Still selling?"));
        other(3).emit("ping", message(withPriya, 3, 4, "Priya Nair", "Thanks for the book"));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each notification is posted under its chat id, which is how both can be found.
        Await.until("both notifications", () -> shadowOf(notifications).getNotification(withMeera) != null
                && shadowOf(notifications).getNotification(withPriya) != null);
        Notification priya = shadowOf(notifications).getNotification(withPriya);
        assertEquals("Priya Nair - NearBook", shadowOf(priya).getContentTitle().toString());
        // The content intent carries the chat id and the other user's id under the same extra
        // names open() uses.
        Intent opens = shadowOf(priya.contentIntent).getSavedIntent();
        assertEquals(withPriya, opens.getIntExtra("EXHANGE_CHAT_ID", 0));
        assertEquals(3, opens.getIntExtra("WITH_USER_ID", 0));
        Intent opensMeera = shadowOf(shadowOf(notifications).getNotification(withMeera).contentIntent).getSavedIntent();
        assertEquals(withMeera, opensMeera.getIntExtra("EXHANGE_CHAT_ID", 0));

        // Opening the screen from that intent cancels only its own notification. The other chat's
        // notification stays.
        screens.add(Robolectric.buildActivity(ChatMessageActivity.class, opens).setup());
        assertNull(shadowOf(notifications).getNotification(withPriya));
        assertNotNull(shadowOf(notifications).getNotification(withMeera));

        // With the chat now open, a new message appears in its list and posts no notification.
        other(3).emit("ping", message(withPriya, 3, 4, "Priya Nair", "Open chat, no notification"));
        ListAdapter list = screens.get(0).get().<ListView>findViewById(R.id.chatMessageList).getAdapter();
        Await.until("the message in the open chat", () -> "Open chat, no notification".equals(text(list, list.getCount() - 1)));
        assertNull(shadowOf(notifications).getNotification(withPriya));
    }

    /**
     * Writes the user id, name, JSON user data and mobile flag, the same keys SMBLoginActivity
     * saves after a login, USER_MOBILE aside.
     */
    private void signIn(int userId, String name) {
        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
        preferences.setIntData("USER_ID", userId);
        preferences.setStringData("USER_NAME", name);
        preferences.setStringData("USER_DATA", "{\"userId\":" + userId + ",\"userName\":\"" + name + "\"}");
        preferences.setBooleanData("IS_MOBILE_SAVED", true);
    }

    /** Opens the chat as ContactUserActivity does and runs the service the screen starts. */
    private ChatMessageActivity open(int chatId, int withUserId) {
        Intent intent = new Intent(app, ChatMessageActivity.class)
                .putExtra("EXHANGE_CHAT_ID", chatId).putExtra("WITH_USER_ID", withUserId);
        ActivityController<ChatMessageActivity> screen = Robolectric.buildActivity(ChatMessageActivity.class, intent).setup();
        screens.add(screen);
        // The screen starts ChatService itself. Robolectric only records that start, so the test
        // takes the intent from the shadow app and runs the service with it.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), start.getComponent().getClassName());
        // The service gets no flags and start id 1.
        services.add(Robolectric.buildService(ChatService.class, start).create().startCommand(0, 1));
        return screen.get();
    }

    private Socket other(int userId) {
        IO.Options options = new IO.Options();
        // forceNew gives each other user a connection of their own instead of sharing one manager
        // for the same URL.
        options.forceNew = true;
        // The userId query names which user this socket speaks for.
        options.query = "userId=" + userId;
        Socket socket = IO.socket(URI.create(Constant.URL), options);
        for (String event : new String[]{"ping", "typestart", "typeend"}) {
            // Listeners run on the socket's own thread, which is why received is a
            // CopyOnWriteArrayList. args[0] is the event's JSON payload.
            socket.on(event, args -> received.add(new String[]{event, args[0].toString()}));
        }
        socket.connect();
        others.add(socket);
        // Waits until the socket is connected, so nothing is emitted or missed before it is up.
        Await.until("user " + userId + "'s socket", socket::connected);
        return socket;
    }

    /**
     * Returns the first event of this kind for this chat with exactly this text, or null. Events
     * are never removed from received, so a match from earlier in the test still counts.
     */
    private JsonObject got(String event, int chatId, String text) {
        for (String[] one : received) {
            if (!one[0].equals(event)) {
                continue;
            }
            JsonObject message = new Gson().fromJson(one[1], JsonObject.class);
            if (message.get("exchangeChatId").getAsInt() == chatId && message.get("message").getAsString().equals(text)) {
                return message;
            }
        }
        return null;
    }

    /**
     * Builds the JSON of a message the way another user sends it, created now in UTC.
     */
    private static String message(int chatId, int from, int to, String fromName, String text) {
        ChatMessage message = new ChatMessage();
        message.setExchangeChatId(chatId);
        message.setCreatedOn(Utils.formatToUTC(new Date()));
        message.setMessage(text);
        message.setFromUserId(from);
        message.setToUserId(to);
        message.setFromUserName(fromName);
        return new Gson().toJson(message);
    }

    /**
     * Writes a message straight into the local store, bypassing both the screen and the sockets.
     */
    private static void store(int chatId, int from, int to, String text, Date at) {
        ChatMessage message = new ChatMessage();
        message.setExchangeChatId(chatId);
        message.setCreatedOn(Utils.formatToUTC(at));
        message.setMessage(text);
        message.setFromUserId(from);
        message.setToUserId(to);
        new ChatDataSource().insertChatMessage(message);
    }

    /**
     * Counts the user's stored unsent messages with exactly this text, so 0 means it has been sent
     * or was never stored.
     */
    private static long unsent(int userId, String text) {
        return new ChatDataSource().getUnsentChats(userId).stream().filter(m -> text.equals(m.getMessage())).count();
    }

    /** The network lost or back, as ChatService hears it. */
    private void network(boolean up) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is set before the callbacks run, so anything that checks it
        // during a callback sees the new state.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, up,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Each registered callback gets onAvailable or onLost with a network of id 1.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (up) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
            } else {
                callback.onLost(ShadowNetwork.newInstance(1));
            }
        }
    }

    private static String text(ListAdapter list, int position) {
        TextView text = list.getView(position, null, null).findViewById(R.id.chatMessageText);
        // Returns null for a row that has no chatMessageText view.
        return text == null ? null : text.getText().toString();
    }

    private int pair(int userId, int withUserId) {
        // Await.answer hands makePairs a callback and returns the response it gets. The chat id
        // comes from that response's data.
        return Await.<MakePairsResponse>answer("the pair", callback -> ChatRestClient.getInstance()
                .getCommonService().makePairs(userId, 1, withUserId, callback)).getData().getExchangeChatId();
    }
}
