/*
 * Tests BooksListActivity, which shows only the books passed in its intent, so no service call is
 * involved. open builds that intent as the seller contact screen does. book makes minimal Book
 * values through Gson. bound creates and binds a holder from the grid's adapter, so a test can
 * read a row at any position without layout. Favourites and the saved location live in shared
 * preferences, which tests set before opening the screen.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.viewholders.BookViewHolder;
import com.brirovio.mybook.vo.Book;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BooksListActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    @Test
    public void showsTheBooksItIsGivenOrItsEmptyText() {
        BooksListActivity list = open(book(23, "The Guide", 26.91, 75.79), book(2, "Godan", 26.9, 75.78));
        assertEquals("All Books", ((TextView) list.findViewById(R.id.heading)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.gridBooks).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.textEmpty).getVisibility());
        // Items keep the order of the intent's list, so position 1 is the second book given.
        assertEquals("Godan", bound(list, 1).txtBookName.getText().toString());

        // With no books the grid is hidden and the empty text shows.
        BooksListActivity empty = open();
        assertEquals(View.GONE, empty.findViewById(R.id.gridBooks).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textEmpty).getVisibility());
    }

    @Test
    public void heartAddsToFavouritesAndRemovesAgain() {
        BookViewHolder holder = bound(open(book(23, "The Guide", 26.91, 75.79)), 0);
        // FAV_BOOKS holds a JSON array of books. The first tap adds book 23, and the second tap
        // removes it again, leaving "[]".
        holder.likeBookbtn.performClick();
        assertTrue(preferences.getStringData("FAV_BOOKS").contains("\"bookId\":23"));
        holder.likeBookbtn.performClick();
        assertEquals("[]", preferences.getStringData("FAV_BOOKS"));
    }

    @Test
    public void distanceShowsOnlyWithASavedLocation() {
        // Distances are measured from the saved point 26.9124, 75.7873. Book 2 lies 0.004° north,
        // about 0.445 km away, which shows as "4xx m". Book 3 lies 0.12° east, about 0.12 × 111.32
        // × cos 26.9° ≈ 11.91 km, which shows as "11.xx km". Book 4 is far past 99 km.
        Book[] books = {book(1, "Here", 26.9124, 75.7873), book(2, "Near", 26.9164, 75.7873),
                book(3, "Town", 26.9124, 75.9073), book(4, "Far", 28.6149, 77.211)};
        BooksListActivity noLocation = open(books);
        // Without a saved location the distance text is hidden.
        assertEquals(View.GONE, bound(noLocation, 0).txtDistance.getVisibility());

        preferences.setBooleanData("IS_LOCATION_SAVED", true);
        preferences.setStringData("LATTITUDE", "26.9124");
        preferences.setStringData("LONGITUDE", "75.7873");
        BooksListActivity list = open(books);
        assertEquals(View.VISIBLE, bound(list, 0).txtDistance.getVisibility());
        assertEquals("<100 m", distance(list, 0));
        assertTrue(distance(list, 1).matches("4\\d\\d m"));
        assertTrue(distance(list, 2).matches("11\\.\\d\\d km"));
        assertEquals(">99 km", distance(list, 3));
    }

    @Test
    public void tappingACoverOpensTheBookWithItsDistance() {
        preferences.setBooleanData("IS_LOCATION_SAVED", true);
        preferences.setStringData("LATTITUDE", "26.9124");
        preferences.setStringData("LONGITUDE", "75.7873");
        // A cover tap starts BookDetailActivity with the book's id, its formatted distance and its
        // raw coordinates.
        BooksListActivity list = open(book(23, "The Guide", 28.6149, 77.211));
        bound(list, 0).imageBook.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(23, detail.getIntExtra("bookId", 0));
        assertEquals(">99 km", detail.getStringExtra("bookLocation"));
        assertEquals(28.6149, detail.getDoubleExtra("bookLat", 0), 0);
        assertEquals(77.211, detail.getDoubleExtra("bookLng", 0), 0);
    }

    /** As ContactUserActivity opens it for a seller's books. */
    private BooksListActivity open(Book... books) {
        Intent intent = new Intent(app, BooksListActivity.class)
                .putExtra("heading", "All Books")
                .putExtra("books", new ArrayList<>(Arrays.asList(books)));
        return Robolectric.buildActivity(BooksListActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static BookViewHolder bound(BooksListActivity list, int position) {
        RecyclerView grid = list.findViewById(R.id.gridBooks);
        RecyclerView.Adapter<BookViewHolder> adapter = (RecyclerView.Adapter<BookViewHolder>) grid.getAdapter();
        BookViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String distance(BooksListActivity list, int position) {
        return bound(list, position).txtDistance.getText().toString();
    }

    /**
     * Gson sets only the fields given here: id, name, the price as the string "50", and the
     * coordinates.
     */
    private static Book book(int id, String name, double lat, double lng) {
        return new Gson().fromJson("{\"bookId\":" + id + ",\"name\":\"" + name + "\",\"price\":\"50\",\"lat\":" + lat
                + ",\"lng\":" + lng + "}", Book.class);
    }
}
