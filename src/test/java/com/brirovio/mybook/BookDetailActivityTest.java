/*
 * Robolectric tests of BookDetailActivity against server answers for books 23, 17 and a missing id
 * 999. They check the shown fields, and the RECENTLY_VIEWED and FAV_BOOKS lists that the screen
 * saves as Gson JSON in preferences. They also cover sharing, reporting and contacting the seller.
 * Preferences written earlier in a test, such as IS_MOBILE_SAVED, change what the next click does.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    @Test
    public void showsTheBookAndAddsItToRecentlyViewed() {
        BookDetailActivity detail = open(23);
        // The screen is opened with bookId 23 but shows #32, and the share link also carries 32,
        // while the report uses 23; the two numbers must not be swapped.
        assertEquals("#32", text(detail, R.id.txtBookId));
        assertEquals("Rs 85", text(detail, R.id.bookPrice));
        assertEquals("USED", text(detail, R.id.bookCondition));
        assertEquals("NA", text(detail, R.id.bookEdition));
        assertEquals("Contact", text(detail, R.id.btnContact));
        // The distance text comes straight from the "bookLocation" extra.
        assertEquals("1.2 km", text(detail, R.id.bookLocation));
        List<Book> recent = saved("RECENTLY_VIEWED");
        assertEquals(23, recent.get(recent.size() - 1).getBookId());
        // The latitude saved with the viewed book is the 26.91 passed as an extra.
        assertEquals(26.91, recent.get(recent.size() - 1).getLat(), 0);

        BookDetailActivity sold = open(17);
        assertEquals("NEW", text(sold, R.id.bookCondition));
        assertEquals("Sold", text(sold, R.id.btnContact));
        // Books 23 and 17 give two entries. Reopening 23 keeps the count at 2, so a book already
        // in the list is not added twice.
        assertEquals(2, saved("RECENTLY_VIEWED").size());
        open(23);
        assertEquals(2, saved("RECENTLY_VIEWED").size());
    }

    @Test
    public void heartAddsToFavouritesAndRemovesAgain() {
        // Id 999 makes the detail request fail. The test waits until the layout is shown anyway,
        // and the heart then saves nothing.
        BookDetailActivity missing = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(app, BookDetailActivity.class).putExtra("bookId", 999)).setup().get();
        Await.until("the failed detail", () -> missing.findViewById(R.id.layoutBookDetails).getVisibility() == View.VISIBLE);
        missing.findViewById(R.id.iconHeart).performClick();
        assertTrue(saved("FAV_BOOKS").isEmpty());

        BookDetailActivity detail = open(23);
        detail.findViewById(R.id.iconHeart).performClick();
        // The first heart click adds the book.
        assertEquals(23, saved("FAV_BOOKS").get(0).getBookId());

        BookDetailActivity again = open(23);
        again.findViewById(R.id.iconHeart).performClick();
        // A new screen for the same book sees it already saved, so its heart click removes it and
        // leaves the list empty.
        assertTrue(saved("FAV_BOOKS").isEmpty());
    }

    @Test
    public void shareSendsTheBooksLink() {
        BookDetailActivity detail = open(23);
        detail.findViewById(R.id.iconShare).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The typed getParcelableExtra overload needs API 33 or later.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://www.booksite.example/app?book=32"));
    }

    @Test
    public void reportAsksThenOpensTheReportForTheBook() {
        BookDetailActivity detail = open(23);
        detail.findViewById(R.id.spam).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's positive button before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(23, report.getIntExtra("bookId", 0));
        // 2 is the seller's user id, the same id the contact test reads from the "user" extra.
        assertEquals(2, report.getIntExtra("userId", 0));
        assertEquals("book", report.getStringExtra("reportType"));
    }

    @Test
    public void contactOpensTheSellerWithTheBookLinkOnceLoggedIn() {
        BookDetailActivity detail = open(23);
        // Without IS_MOBILE_SAVED, Contact sends the user to SMBLoginActivity first.
        detail.findViewById(R.id.btnContact).performClick();
        assertEquals(SMBLoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        preferences.setBooleanData("IS_MOBILE_SAVED", true);
        detail.findViewById(R.id.btnContact).performClick();
        // Once the number is saved, Contact waits for the seller request before starting
        // ContactUserActivity.
        Await.until("the seller's contact", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent contact = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactUserActivity.class.getName(), contact.getComponent().getClassName());
        // The seller is passed as Gson JSON in the "user" extra, not as a parcelable.
        assertEquals(2, new Gson().fromJson(contact.getStringExtra("user"), User.class).getUserId());
        assertEquals("http://www.booksite.example/app?book=32", contact.getStringExtra("bookLink"));
    }

    /** With the extras BooksAdapter gives. */
    private BookDetailActivity open(int bookId) {
        Intent intent = new Intent(app, BookDetailActivity.class)
                .putExtra("bookId", bookId)
                .putExtra("bookLocation", "1.2 km")
                .putExtra("bookLat", 26.91)
                .putExtra("bookLng", 75.79);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        // The book id text stays empty until the detail answer is shown, so this waits for that
        // answer.
        Await.until("the book", () -> !text(detail, R.id.txtBookId).isEmpty());
        return detail;
    }

    private static String text(BookDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private List<Book> saved(String key) {
        return new Gson().fromJson(preferences.getStringData(key), new TypeToken<List<Book>>() { }.getType());
    }
}
