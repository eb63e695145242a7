/*
 * Robolectric tests that drive AddBookActivity through its form and cover-photo flow against a
 * server reached over HTTP. Before each test the preferences sign in user 1 and give three
 * category strings. Each test then checks what the server lists for that user, using BookCovers.
 * The camera, gallery and ImageEditActivity results are handed back by hand through the shadow
 * activity, in the order the screen starts them. Book names carry System.nanoTime(), so a book
 * added in an earlier run is never the one found.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddBookActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    /**
     * Runs before each test. The category list starts with a prompt entry, so the spinner holds
     * three entries, and the positions of the real categories start at 1.
     */
    @Before
    public void signedInWithCategories() {
        preferences.setIntData("USER_ID", 1);
        preferences.setStringData("CATEGORIES", "[\"Select Category\",\"Fiction\",\"Non-Fiction\"]");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void addsBookWithCameraCoverEditedAndServed() throws Exception {
        // A unique name, because listedBook returns the first book with a matching name among all
        // of user 1's books.
        String name = "Single page " + System.nanoTime();
        AddBookActivity screen = open(new Intent(app, AddBookActivity.class));
        // 3 is the prompt plus the two categories saved in the preferences.
        assertEquals(3, ((Spinner) screen.findViewById(R.id.spinnerCategory)).getAdapter().getCount());
        fill(screen, name);
        ((Spinner) screen.findViewById(R.id.spinnerCategory)).setSelection(2);
        // Advances the looper clock one second, so the spinner's selection callback, which is
        // delivered after the call, has run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        screen.findViewById(R.id.imageBook).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        // Writes a 120x60 JPEG marked as turned 90 degrees at the camera's output entry and
        // reports RESULT_OK.
        BookCovers.answerCamera(screen, 120, 60);
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertTrue(edit.intent.getBooleanExtra("IsFromCamera", false));
        // The editor is built from the very intent the screen started, so it gets the same extras,
        // including IsFromCamera.
        Activity editor = Robolectric.buildActivity(ImageEditActivity.class, edit.intent).setup().get();
        // Clicking the title makes the editor set its result, which is then delivered back to the
        // add screen.
        editor.findViewById(R.id.imageTitle).performClick();
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        String edited = shadowOf(editor).getResultIntent().getStringExtra("bitmapPath");
        // The 120x60 photo turned by 90 degrees becomes 60x120, so a width of 60 shows the EXIF
        // rotation was applied before the cover was shown.
        assertEquals(60, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageBook)).getDrawable()).getBitmap().getWidth());

        screen.findViewById(R.id.btnDone).performClick();
        // Finishing happens only after the upload and the add request have answered; Await runs
        // the looper where those callbacks land.
        Await.until("the book is added", screen::isFinishing);
        assertTrue(preferences.getBooleanData("isBookAdded"));
        JsonObject book = BookCovers.listedBook(1, name);
        // Selection position 2 gives categoryId 2, so the position is sent as the id, with the
        // prompt at position 0.
        assertEquals(2, book.get("categoryId").getAsInt());
        assertEquals("Premchand", book.get("author").getAsString());
        String image = book.get("image").getAsString();
        // The uploaded name is user id 1, an underscore, digits and .jpg.
        assertTrue(image, image.matches("https://s3-ap-southeast-1\\.amazonaws\\.com/near-app/1_\\d+\\.jpg"));
        // The editor's output file, read before the polling starts, is compared byte for byte with
        // what the server later serves.
        byte[] photo = Files.readAllBytes(new File(edited).toPath());
        Await.until("the cover is served", () -> {
            try {
                // Any read error counts as not yet served, so the poll keeps trying until the
                // 20-second timeout in Await.until.
                return Arrays.equals(photo, BookCovers.get(image));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void galleryPickGoesToTheEditor() throws Exception {
        AddBookActivity screen = open(new Intent(app, AddBookActivity.class));
        screen.findViewById(R.id.imageBook).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        // The gallery button launches an ACTION_PICK for result instead of a dialog or the camera.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // An empty MediaStore row is enough to get a DATA path; photoAt then writes a 40x20 photo
        // at that path.
        Uri item = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        File picked = BookCovers.photoAt(app, item, 40, 20);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(item));
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the file path resolved from the picked URI, not the URI itself.
        assertEquals(picked.getAbsolutePath(), edit.getStringExtra("ImagePath"));
        assertFalse(edit.getBooleanExtra("IsFromCamera", false));
    }

    @Test
    public void updatesTheBookItIsGivenKeepingItsCover() throws Exception {
        String name = "Single edit " + System.nanoTime();
        AddBookActivity adder = open(new Intent(app, AddBookActivity.class));
        fill(adder, name);
        adder.findViewById(R.id.imageBook).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        BookCovers.answerCamera(adder, 30, 20);
        Intent edit = shadowOf(adder).getNextStartedActivityForResult().intent;
        Activity editor = Robolectric.buildActivity(ImageEditActivity.class, edit).setup().get();
        editor.findViewById(R.id.imageTitle).performClick();
        // RESULT_OK is passed directly here, rather than the editor's own result code.
        shadowOf(adder).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        adder.findViewById(R.id.btnDone).performClick();
        Await.until("the book is added", adder::isFinishing);
        JsonObject added = BookCovers.listedBook(1, name);

        // The Book carries the id and image from the server listing; the other fields are set by
        // hand, and only the price is changed on screen.
        Book book = new Book();
        book.setBookId(added.get("bookId").getAsInt());
        book.setName(name);
        book.setAuthor("Premchand");
        book.setEdition("2nd");
        book.setCategoryId(1);
        book.setCondition(0);
        book.setPriceOption(1);
        book.setPrice("90");
        book.setImage(added.get("image").getAsString());
        // Done at once, before the screen's startup request (amData) has answered.
        AddBookActivity screen = Robolectric.buildActivity(AddBookActivity.class,
                new Intent(app, AddBookActivity.class).putExtra("book", book)).create().get();
        // A "book" extra switches the screen into edit mode, as the heading shows.
        assertEquals("Edit book", ((TextView) screen.findViewById(R.id.heading)).getText().toString());
        ((EditText) screen.findViewById(R.id.editPrice)).setText("75");
        screen.findViewById(R.id.btnDone).performClick();
        Await.until("the book is updated", screen::isFinishing);

        JsonObject updated = BookCovers.listedBook(1, name);
        // The price went from 90 to 75, so the update request reached the same server record.
        assertEquals("75", updated.get("price").getAsString());
        // No new cover was picked, so the update must keep the stored image URL instead of
        // requiring another upload.
        assertEquals(added.get("image").getAsString(), updated.get("image").getAsString());
    }

    @Test
    public void refusesMissingDetailsInOrder() throws Exception {
        AddBookActivity screen = open(new Intent(app, AddBookActivity.class));
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please enter book name", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.editName)).setText("Gaban");
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please enter book author name", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.editAuthor)).setText("Premchand");
        ((EditText) screen.findViewById(R.id.editEdition)).setText("1st");
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select book condition", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.radio_new).performClick();
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select price options", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.radio_sell).performClick();
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select category", ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.spinnerCategory)).setSelection(1);
        // Lets the spinner's selection callback run; without it the category check would still see
        // the prompt entry.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please enter book price", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.editPrice)).setText("40");
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals("Please add book cover photo", ShadowToast.getTextOfLatestToast());
        // Every check failed before anything was sent, so the screen stays open.
        assertFalse(screen.isFinishing());
    }

    /** Opens the screen and lets it lay out. */
    private AddBookActivity open(Intent intent) {
        AddBookActivity screen = Robolectric.buildActivity(AddBookActivity.class, intent).setup().get();
        // idleFor also runs tasks posted with a delay of up to one second, unlike a plain idle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /**
     * Fills every required detail except the cover photo, selecting category position 1.
     */
    private void fill(AddBookActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.editName)).setText(name);
        ((EditText) screen.findViewById(R.id.editAuthor)).setText("Premchand");
        ((EditText) screen.findViewById(R.id.editEdition)).setText("2nd");
        ((EditText) screen.findViewById(R.id.editPrice)).setText("90");
        screen.findViewById(R.id.radio_old).performClick();
        screen.findViewById(R.id.radio_sell).performClick();
        ((Spinner) screen.findViewById(R.id.spinnerCategory)).setSelection(1);
        // Delivers the spinner selection before the caller clicks Done.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
