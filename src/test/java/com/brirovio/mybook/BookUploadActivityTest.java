/*
 * Drives BookUploadActivity with Robolectric against the book service it calls, then checks both
 * the screen and what the service lists afterwards. Each test opens the screen through open, which
 * waits for the category spinner to get an adapter; pageOne then fills page one and moves to page
 * two. Camera replies come from BookCovers.answerCamera, and Await.until polls for results because
 * uploads and listings arrive asynchronously. The @Before step stores a signed-in user 1 with a
 * saved location. Shared preferences are the state that the screen writes and the assertions read.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives decoded bitmaps real pixels and real sizes, which the cover
 * width/height checks and the byte comparison of the saved photo rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookUploadActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    @Before
    public void signedInWithLocation() {
        // User id 1 is the owner that BookCovers.listedBook(1, name) searches under, and it is the
        // "1_" prefix expected in the uploaded image URL.
        preferences.setIntData("USER_ID", 1);
        // A saved location keeps the enable-location dialog from opening, so later dialogs are the
        // ones under test; the two location tests clear this flag again.
        preferences.setBooleanData("IS_LOCATION_SAVED", true);
    }

    @Test
    public void addsBookWithUprightCameraCoverThatTheListServes() throws Exception {
        // The nanoTime suffix makes the name unique, so listedBook finds this run's book and not
        // one that earlier runs left on the shared service.
        String name = "Upload " + System.nanoTime();
        BookUploadActivity screen = open(new Intent(app, BookUploadActivity.class));
        // The screen caches the category list in preferences. The list includes the "Select
        // Category" entry, and in these tests spinner position n is sent as categoryId n (position
        // 2 is asserted as 2 below).
        assertTrue(preferences.getStringData("CATEGORIES").contains("Select Category"));
        pageOne(screen, name, 2);

        ((EditText) screen.findViewById(R.id.editAuthor)).setText("R. K. Narayan");
        ((EditText) screen.findViewById(R.id.editPrice)).setText("120");
        // radio_old is sent as condition 0 and radio_sell as priceOption 1, as asserted below.
        // radio_new maps to condition 1 and radio_free to priceOption 0, which the edit test
        // copies into its Book.
        screen.findViewById(R.id.radio_old).performClick();
        screen.findViewById(R.id.radio_sell).performClick();
        screen.findViewById(R.id.imageBook).performClick();
        // The camera reply is 400 wide and 200 tall, but the cover then reads as 200 wide and 400
        // tall, so the screen turns the photo upright before showing it.
        BookCovers.answerCamera(screen, 400, 200);
        Bitmap cover = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageBook)).getDrawable()).getBitmap();
        assertEquals(200, cover.getWidth());
        assertEquals(400, cover.getHeight());
        // The screen writes the taken photo to this file, and its bytes are later compared with
        // the image the service serves.
        File saved = new File(app.getFilesDir(), "VSAppLeft.jpg");
        assertTrue(saved.exists());

        screen.findViewById(R.id.btnDone).performClick();
        // Done uploads the book and finishes the screen only after the service answers, so the
        // test polls isFinishing instead of checking it once.
        Await.until("the book is added", screen::isFinishing);
        assertTrue(preferences.getBooleanData("isBookAdded"));
        JsonObject book = BookCovers.listedBook(1, name);
        assertEquals("R. K. Narayan", book.get("author").getAsString());
        assertEquals(2, book.get("categoryId").getAsInt());
        assertEquals(1, book.get("priceOption").getAsInt());
        assertEquals(0, book.get("condition").getAsInt());
        String image = book.get("image").getAsString();
        // The image URL must name user 1 and end in a numeric suffix and .jpg; the URL itself is
        // the assertion message when the match fails.
        assertTrue(image, image.matches("https://images\\.example/books/1_\\d+\\.jpg"));
        byte[] photo = Files.readAllBytes(saved.toPath());
        // The image may not be served right after the book is listed, so this poll treats any
        // fetch failure as "not yet" and tries again.
        Await.until("the cover is served", () -> {
            try {
                return java.util.Arrays.equals(photo, BookCovers.get(image));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void updatesTheBookItIsGivenKeepingItsCoverOrWithANewOne() throws Exception {
        String name = "Edit " + System.nanoTime();
        BookUploadActivity adder = open(new Intent(app, BookUploadActivity.class));
        pageOne(adder, name, 1);
        adder.findViewById(R.id.radio_new).performClick();
        adder.findViewById(R.id.radio_free).performClick();
        adder.findViewById(R.id.imageBook).performClick();
        BookCovers.answerCamera(adder, 60, 40);
        adder.findViewById(R.id.btnDone).performClick();
        Await.until("the book is added", adder::isFinishing);
        JsonObject added = BookCovers.listedBook(1, name);
        // The free price option stores the price as the string "0".
        assertEquals("0", added.get("price").getAsString());

        // This Book is built by hand from the listed values, as a caller would pass it in the
        // "book" extra: condition 1 and priceOption 0 match the radio_new and radio_free clicks
        // above.
        Book book = new Book();
        book.setBookId(added.get("bookId").getAsInt());
        book.setName(name);
        book.setCategoryId(1);
        book.setCondition(1);
        book.setPriceOption(0);
        book.setPrice("0");
        book.setImage(added.get("image").getAsString());
        // With a "book" extra the screen opens in edit mode, with the edit heading, the name
        // filled in, and the spinner at the position of categoryId 1.
        BookUploadActivity screen = open(new Intent(app, BookUploadActivity.class).putExtra("book", book));
        assertEquals("Edit book", ((TextView) screen.findViewById(R.id.heading)).getText().toString());
        assertEquals(name, ((EditText) screen.findViewById(R.id.editName)).getText().toString());
        assertEquals(1, ((Spinner) screen.findViewById(R.id.spinnerCategory)).getSelectedItemPosition());
        // Next passes here without any typing because page one is already filled from the book.
        screen.findViewById(R.id.btnNext).performClick();
        ((EditText) screen.findViewById(R.id.editAuthor)).setText("Old cover");
        // Done succeeds without a new photo because the book already carries an image, and the
        // assertion below shows that image URL is kept unchanged.
        screen.findViewById(R.id.btnDone).performClick();
        Await.until("the book is updated", screen::isFinishing);
        assertEquals(added.get("image").getAsString(), BookCovers.listedBook(1, name).get("image").getAsString());

        // The same Book object, still holding the original image, is opened again; this time a new
        // camera photo must replace the cover.
        screen = open(new Intent(app, BookUploadActivity.class).putExtra("book", book));
        screen.findViewById(R.id.btnNext).performClick();
        ((EditText) screen.findViewById(R.id.editAuthor)).setText("New author");
        screen.findViewById(R.id.imageBook).performClick();
        BookCovers.answerCamera(screen, 80, 40);
        screen.findViewById(R.id.btnDone).performClick();
        Await.until("the book is updated", screen::isFinishing);

        JsonObject updated = BookCovers.listedBook(1, name);
        // An unchanged bookId with a new author shows that the existing listing was updated and no
        // second book was added.
        assertEquals(added.get("bookId").getAsInt(), updated.get("bookId").getAsInt());
        assertEquals("New author", updated.get("author").getAsString());
        assertFalse(added.get("image").getAsString().equals(updated.get("image").getAsString()));
    }

    @Test
    public void pagesRefuseMissingDetailsAndBackReturnsToPageOne() throws Exception {
        BookUploadActivity screen = open(new Intent(app, BookUploadActivity.class));
        // Page one checks the name before the category, so each refusal shows only the first
        // problem as a toast.
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("Please enter book name", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.editName)).setText("Godan");
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("Please select category", ShadowToast.getTextOfLatestToast());

        pageOne(screen, "Godan", 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.booksLayoutFinal).getVisibility());
        // Page two checks condition, then price option, then price, then cover photo, one toast
        // per tap. A rent option needs a price, whereas free stores "0".
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select book condition", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.radio_new).performClick();
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select price options", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.radio_rent).performClick();
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please enter book price", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.editPrice)).setText("30");
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please add book cover photo", ShadowToast.getTextOfLatestToast());
        // None of the refused taps may finish the screen.
        assertFalse(screen.isFinishing());

        // Back on page two hides the final layout and shows page one again, with Next visible.
        screen.findViewById(R.id.btnBack).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.booksLayoutFinal).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.booksLayoutInitial).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        BookUploadActivity screen = open(new Intent(app, BookUploadActivity.class));
        // Back shows a confirmation dialog. The negative button keeps the screen open and the
        // positive button finishes it; idling the main looper runs the dismissal work that the
        // click posts.
        screen.onBackPressed();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void asksForTheLocationUntilDeclinedThreeTimes() {
        // A decline counter of 2 becomes 3 after one more decline, and at 3 the prompt is no
        // longer shown when the screen opens.
        preferences.setBooleanData("IS_LOCATION_SAVED", false);
        preferences.setIntData("ENABLE_LOCATION_COUNT_BOOK_ADD", 2);
        open(new Intent(app, BookUploadActivity.class));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, preferences.getIntData("ENABLE_LOCATION_COUNT_BOOK_ADD"));

        // Reset clears the latest dialog, so a null result below means the second open created no
        // dialog at all.
        ShadowDialog.reset();
        open(new Intent(app, BookUploadActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void enablingTheLocationOpensTheAppSettingsAndLeaves() {
        preferences.setBooleanData("IS_LOCATION_SAVED", false);
        BookUploadActivity screen = open(new Intent(app, BookUploadActivity.class));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.brirovio.mybook", settings.getData().toString());
        assertTrue(screen.isFinishing());
    }

    /** Opens the screen and waits for the categories from the server. */
    private BookUploadActivity open(Intent intent) {
        // setup() runs the activity through create, start and resume. The spinner gets its adapter
        // only when the categories arrive, and the one-second idle then runs the work the screen
        // posted after that.
        ActivityController<BookUploadActivity> controller = Robolectric.buildActivity(BookUploadActivity.class, intent).setup();
        BookUploadActivity screen = controller.get();
        Spinner spinner = screen.findViewById(R.id.spinnerCategory);
        Await.until("the categories", () -> spinner.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** Page one: a name and a category picked from the spinner, then Next. */
    private void pageOne(BookUploadActivity screen, String name, int category) {
        ((EditText) screen.findViewById(R.id.editName)).setText(name);
        ((Spinner) screen.findViewById(R.id.spinnerCategory)).setSelection(category);
        // Idling lets the spinner's selection callback run before Next reads the chosen category.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btnNext).performClick();
    }
}
