/*
 * Tests SearchIDActivity. The public id 21 must open BookDetailActivity with bookId 12, and that
 * detail screen must show the book's name once it loads. Each invalid input on the same screen
 * must start nothing and show the invalid-id toast.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchIDActivityTest {

    @Test
    public void publicIdOpensThatBook() {
        SearchIDActivity screen = Robolectric.buildActivity(SearchIDActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SearchIDActivity.class)).setup().get();
        // book 12's public id is its digits reversed
        ((EditText) screen.findViewById(R.id.editSearchBookId)).setText("21");

        screen.findViewById(R.id.btnSearch).performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), started.getComponent().getClassName());
        // The default 0 given to getIntExtra would show up if the bookId extra were absent.
        assertEquals(12, started.getIntExtra("bookId", 0));
        TextView name = Robolectric.buildActivity(BookDetailActivity.class, started).setup().get()
                .findViewById(R.id.bookName);
        Await.until("the book shown", () -> "Panchatantra Stories".equals(name.getText().toString()));

        // Empty, non-digit and eleven-digit input are each refused. 99999999999 is above
        // Integer.MAX_VALUE, 2147483647.
        for (String notAnId : new String[]{"", "1a", "99999999999"}) {
            ((EditText) screen.findViewById(R.id.editSearchBookId)).setText(notAnId);
            screen.findViewById(R.id.btnSearch).performClick();
            // The same screen is reused, so each pass checks that its own click left the queue of
            // started intents empty.
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals("Please enter a valid book id", ShadowToast.getTextOfLatestToast());
        }
    }
}
