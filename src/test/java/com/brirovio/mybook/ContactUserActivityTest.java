/*
 * Tests ContactUserActivity as BookDetailActivity opens it. openFromBookDetail taps Contact on
 * book 6's detail screen, takes the intent aimed at the contact screen, and builds that screen
 * from it. The @Before step signs in user 4 with a saved mobile number. pair asks the chat service
 * for the exchange chat id between two users; the chat test compares it with the id the screen
 * passes on, and the no-chat test calls it before checking the chat button.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.chats.ChatMessageActivity;
import com.brirovio.mybook.network.ChatRestClient;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.LoginResponse;
import com.brirovio.mybook.vo.MakePairsResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The seller contact screen, opened as BookDetailActivity opens it: user 4 (Karan) looks at book 6
 * of user 3 (Priya, Mumbai).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUserActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void signIn() {
        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
        preferences.setIntData("USER_ID", 4);
        preferences.setStringData("USER_NAME", "Karan Singh");
        preferences.setBooleanData("IS_MOBILE_SAVED", true);
    }

    @Test
    public void pairsWithTheSellerAndOpensTheChat() {
        ContactUserActivity contact = openFromBookDetail();

        assertEquals("Location not available", contact.<TextView>findViewById(R.id.txtCity).getText().toString());
        View chat = contact.findViewById(R.id.btnChat);
        // The chat button is polled because it becomes visible only after the screen's own request
        // completes.
        Await.until("the chat button", () -> chat.getVisibility() == View.VISIBLE);
        chat.performClick();

        Intent opened = shadowOf(contact).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), opened.getComponent().getClassName());
        // The id passed to the chat screen must equal the exchange chat id the service gives for
        // users 4 and 3.
        assertEquals(pair(4, 3), opened.getIntExtra("EXHANGE_CHAT_ID", 0));
        assertEquals(3, opened.getIntExtra("WITH_USER_ID", 0));
    }

    @Test
    public void showsTheSellersBooksAndReportsTheSeller() {
        ContactUserActivity contact = openFromBookDetail();

        // The seller's books are fetched before the list screen starts, so started intents are
        // polled until one appears.
        contact.findViewById(R.id.btnMoreBooks).performClick();
        AtomicReference<Intent> list = new AtomicReference<>();
        Await.until("the seller's books", () -> {
            list.set(shadowOf(contact).getNextStartedActivity());
            return list.get() != null;
        });
        assertEquals(BooksListActivity.class.getName(), list.get().getComponent().getClassName());
        assertEquals("All Books", list.get().getStringExtra("heading"));
        @SuppressWarnings("unchecked")
        ArrayList<Book> books = (ArrayList<Book>) list.get().getSerializableExtra("books");
        assertFalse(books.isEmpty());
        // Every book passed on must belong to the seller, user 3.
        for (Book book : books) {
            assertEquals(3, book.getUserId());
        }

        // Report starts ReportActivity with the seller's id and the "seller" report type.
        contact.findViewById(R.id.iconReport).performClick();
        Intent report = shadowOf(contact).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(3, report.getIntExtra("userId", 0));
        assertEquals("seller", report.getStringExtra("reportType"));
    }

    @Test
    public void whatsAppCountsTapsAndStillOpensWhenNoInterstitialLoads() {
        ContactUserActivity contact = openFromBookDetail();

        // Each of three taps must start a view intent aimed at the messaging app's package,
        // carrying the seller's phone and a message with safety tips and the book link. The tap
        // count stored in preferences ends at 3.
        for (int tap = 1; tap <= 3; tap++) {
            contact.findViewById(R.id.iconWhatsApp).performClick();
            Intent whatsApp = shadowOf(contact).getNextStartedActivity();
            assertEquals("tap " + tap, Intent.ACTION_VIEW, whatsApp.getAction());
            assertEquals("com.whatsapp", whatsApp.getPackage());
            assertEquals("919000000003", whatsApp.getData().getQueryParameter("phone"));
            String text = whatsApp.getData().getQueryParameter("text");
            assertTrue(text.startsWith("*Tips for a safe deal*"));
            assertTrue(text.contains("Your Book: http://www.booksite.example/app?book=6 "));
        }
        assertEquals(3, new SharedPreferenceManager(app).getIntData("WHATSAPP_CLICK_COUNT"));
    }

    @Test
    public void agentsAndOneselfGetNoChat() {
        // The agent is fetched from the service and passed as JSON in the "user" extra, together
        // with isAgent set to true.
        LoginResponse agent = Await.answer("the agent", RestClient.getInstance(app).getCommonService()::agentContact);
        Intent intent = new Intent(app, ContactUserActivity.class)
                .putExtra("user", new Gson().toJson(agent.getUser())).putExtra("isAgent", true);
        Activity agentScreen = Robolectric.buildActivity(ContactUserActivity.class, intent).setup().get();
        // The agent screen shows the agent's city and hides the more-books button.
        assertEquals("Phagwara", agentScreen.<TextView>findViewById(R.id.txtCity).getText().toString());
        assertEquals(View.GONE, agentScreen.findViewById(R.id.btnMoreBooks).getVisibility());

        // As user 3, the signed-in user is the seller of book 6, so this screen shows the user's
        // own listing.
        new SharedPreferenceManager(app).setIntData("USER_ID", 3);
        Activity ownScreen = openFromBookDetail();

        // the screens asked for their pairs before this
        pair(4, agent.getUser().getUserId());
        pair(3, 4);
        assertEquals(View.GONE, agentScreen.findViewById(R.id.btnChat).getVisibility());
        assertEquals(View.GONE, ownScreen.findViewById(R.id.btnChat).getVisibility());
    }

    /** Taps Contact on book 6's detail screen and opens the screen it starts. */
    private ContactUserActivity openFromBookDetail() {
        // These are the same extras that BooksListActivity puts on the detail intent.
        Intent intent = new Intent(app, BookDetailActivity.class).putExtra("bookId", 6)
                .putExtra("bookLocation", "Mumbai").putExtra("bookLat", 19.076).putExtra("bookLng", 72.8777);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.btnContact).performClick();
        AtomicReference<Intent> contact = new AtomicReference<>();
        // The detail screen may start other activities first, so started intents are drained until
        // one targets ContactUserActivity.
        Await.until("the seller's contact", () -> {
            Intent next = shadowOf(detail).getNextStartedActivity();
            if (next != null && ContactUserActivity.class.getName().equals(next.getComponent().getClassName())) {
                contact.set(next);
            }
            return contact.get() != null;
        });
        return Robolectric.buildActivity(ContactUserActivity.class, contact.get()).setup().get();
    }

    private int pair(int userId, int withUserId) {
        // The call waits for the makePairs answer and returns its exchange chat id.
        return Await.<MakePairsResponse>answer("the pair", callback -> ChatRestClient.getInstance()
                .getCommonService().makePairs(userId, 1, withUserId, callback)).getData().getExchangeChatId();
    }
}
