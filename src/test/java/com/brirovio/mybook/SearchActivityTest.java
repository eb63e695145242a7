/*
 * Tests SearchActivity as the home tab opens it. A book name with spaces, an author and a 35 km
 * distance must start BooksListPaginationActivity in SEARCH mode with the trimmed name. The list
 * screen, built from that intent, must then fill its grid. With every field empty, the search is
 * refused with a toast and nothing is started.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.widgets.DiscreteSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** HomeTabActivity's Search row opens it with no extras. */
    private SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class)).setup().get();
    }

    @Test
    public void nameAndAuthorOpenTheSearchList() {
        SearchActivity search = open();
        assertEquals("Search books", ((TextView) search.findViewById(R.id.heading)).getText().toString());
        ((EditText) search.findViewById(R.id.editSearchBookName)).setText(" Wings of Fire ");
        ((EditText) search.findViewById(R.id.editSearchAuthorName)).setText("Kalam");
        ((DiscreteSeekBar) search.findViewById(R.id.seekBarSearch)).setProgress(35);
        // Setting the seek bar's progress updates the distance label at once, here to "35 kms".
        assertEquals("35 kms", ((TextView) search.findViewById(R.id.txtDistance)).getText().toString());

        search.findViewById(R.id.btnSearch).performClick();

        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(BooksListPaginationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SEARCH", started.getStringExtra("VIEW_TYPE"));
        // The spaces typed around the name are trimmed before it goes into the extras.
        assertEquals("Wings of Fire", started.getStringExtra("bookName"));
        assertEquals("Kalam", started.getStringExtra("authorName"));
        // Building the list screen from the captured intent shows that these extras are enough for
        // it to load results.
        RecyclerView found = Robolectric.buildActivity(BooksListPaginationActivity.class, started).setup().get()
                .findViewById(R.id.gridBooks);
        // A count above zero shows only that some book came back, not which one.
        Await.until("the book found", () -> found.getAdapter().getItemCount() > 0);
    }

    @Test
    public void emptySearchIsRefused() {
        SearchActivity search = open();
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please enter atleast one search criteria", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null here because the refused search started nothing.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
