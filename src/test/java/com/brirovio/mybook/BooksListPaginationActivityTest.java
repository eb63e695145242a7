/*
 * Exercises BooksListPaginationActivity against the book service. The VIEW_TYPE extra picks which
 * list is loaded and which heading shows, and later pages of ten load as the grid reaches its end.
 * firstPage waits until the grid shows items and reads every name by binding holders.
 * scrollToEndAndAwait scrolls to the last loaded item and waits for the item count to grow. The
 * @Before step saves the location that the location-based lists use.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.viewholders.BookViewHolder;
import com.brirovio.mybook.vo.AddBookResponse;
import com.brirovio.mybook.vo.BooksResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.TypedByteArray;

@RunWith(RobolectricTestRunner.class)
public class BooksListPaginationActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferenceManager preferences = new SharedPreferenceManager(app);

    @Before
    public void inDelhi() {
        // These coordinates are also the ones the second-page check passes to
        // getHotBooksByLocation, so both requests describe the same list.
        preferences.setBooleanData("IS_LOCATION_SAVED", true);
        preferences.setStringData("LATTITUDE", "28.6149");
        preferences.setStringData("LONGITUDE", "77.211");
    }

    @Test
    public void categoryBooksUnderTheCategoryNameAndBackReturns() {
        // The category id travels as a String extra, and the heading comes from the "heading"
        // extra.
        BooksListPaginationActivity books = open(new Intent().putExtra("heading", "Fiction")
                .putExtra("categoryId", "1").putExtra("VIEW_TYPE", "YOUR_CATEGORIES"));
        List<String> names = firstPage(books);
        // The heading may be set only after loading, so it is polled.
        Await.until("the category's name", () -> heading(books).equals("Fiction"));
        assertTrue(names.contains("Pride and Prejudice"));
        assertFalse(names.contains("Wings of Fire"));

        books.findViewById(R.id.backCategory).performClick();
        assertTrue(books.isFinishing());
    }

    @Test
    public void eachListUnderItsHeading() {
        // A freshly added book must appear in Recently Added, and its distant location (see
        // addBook) keeps it out of Nearby. "-" stands for a name that no book has.
        String recent = "Recent " + System.nanoTime();
        addBook(recent);
        String[][] lists = {
                // VIEW_TYPE, heading, a book in it, a book not in it
                {"NEARBY", "Nearby Books", "Wings of Fire", recent},
                {"FREE_BOOKS", "Free Books", "Gitanjali", "Godan"},
                {"RECENTLY_ADDED", "Recently Added", recent, "-"},
                {"NINETY_NINE_STORE", "99 Store", "Godan", "Wings of Fire"},
                {"CATEGORY_RENT", "Books for Rent", "Human Anatomy Vol 1", "Wings of Fire"},
                {"CATEGORY_FICTION", "Fiction", "Godan", "Wings of Fire"},
                {"CATEGORY_NON_FICTION", "Non Fiction", "Wings of Fire", "Godan"},
        };
        // Each row opens its own screen, and the VIEW_TYPE value serves as the failure message.
        for (String[] list : lists) {
            BooksListPaginationActivity books = open(new Intent().putExtra("VIEW_TYPE", list[0]));
            List<String> names = firstPage(books);
            assertEquals(list[1], heading(books));
            assertTrue(list[0], names.contains(list[2]));
            assertFalse(list[0], names.contains(list[3]));
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        BooksListPaginationActivity nearby = open(new Intent().putExtra("VIEW_TYPE", "NEARBY"));
        scrollToEndAndAwait(nearby, firstPage(nearby).size());

        // A search for "a" with no author matches enough books to need a second page.
        BooksListPaginationActivity search = open(new Intent().putExtra("bookName", "a")
                .putExtra("authorName", "").putExtra("VIEW_TYPE", "SEARCH"));
        scrollToEndAndAwait(search, firstPage(search).size());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() {
        BooksListPaginationActivity nearby = open(new Intent().putExtra("VIEW_TYPE", "NEARBY"));
        int firstPage = firstPage(nearby).size();
        // With the network off, reaching the end asks for page 2 and fails; the server_error toast
        // shows the failure.
        NoNetwork.during(() -> {
            grid(nearby).scrollToPosition(firstPage - 1);
            Await.until("the failed page", () -> app.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        });
        // The test scrolls back to the top and waits until position 0 is the first child. Only
        // then does it scroll to the end again, so the screen sees the end reached anew and asks
        // for page 2 once more.
        grid(nearby).scrollToPosition(0);
        Await.until("the top", () -> grid(nearby).getChildAdapterPosition(grid(nearby).getChildAt(0)) == 0);
        scrollToEndAndAwait(nearby, firstPage);
        // The first book of page 2, fetched directly, must sit at index 10, right after the first
        // page.
        BooksResponse secondPage = Await.answer("page 2", callback -> RestClient.getInstance(app).getCommonService()
                .getHotBooksByLocation(28.6149, 77.211, 2, callback));
        assertEquals(secondPage.getBooks().get(0).getName(), firstPage(nearby).get(firstPage));
    }

    @Test
    public void rentBooksAreLookedForPastAFirstPageWithNone() {
        // From Mumbai the ten nearest books are all for sale or free
        preferences.setStringData("LATTITUDE", "19.0760");
        preferences.setStringData("LONGITUDE", "72.8777");
        // No rent books are on the first page from this location, so the screen must keep asking
        // for further pages until rent books appear.
        BooksListPaginationActivity rent = open(new Intent().putExtra("VIEW_TYPE", "CATEGORY_RENT"));
        assertTrue(firstPage(rent).contains("Human Anatomy Vol 1"));
    }

    @Test
    public void searchShowsItsMatchesOrOffersARequest() {
        BooksListPaginationActivity found = open(new Intent().putExtra("bookName", "Godan")
                .putExtra("authorName", "").putExtra("VIEW_TYPE", "SEARCH"));
        assertTrue(firstPage(found).contains("Godan"));
        assertEquals("Godan", heading(found));

        BooksListPaginationActivity none = open(new Intent().putExtra("bookName", "zq no such book")
                .putExtra("authorName", "").putExtra("VIEW_TYPE", "SEARCH"));
        // A search with no matches hides the grid and shows a layout whose button starts
        // RequestActivity.
        Await.until("the no-results layout", () -> none.findViewById(R.id.noDatafound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.gridBooks).getVisibility());
        none.findViewById(R.id.requestBookbtn).performClick();
        assertEquals(RequestActivity.class.getName(),
                shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    private BooksListPaginationActivity open(Intent extras) {
        // Only the extras of the bare intent are copied onto the one aimed at the screen.
        Intent intent = new Intent(app, BooksListPaginationActivity.class).putExtras(extras);
        return Robolectric.buildActivity(BooksListPaginationActivity.class, intent).setup().get();
    }

    private static String heading(BooksListPaginationActivity books) {
        return ((TextView) books.findViewById(R.id.TopicName)).getText().toString();
    }

    private static RecyclerView grid(BooksListPaginationActivity books) {
        return books.findViewById(R.id.gridBooks);
    }

    @SuppressWarnings("unchecked")
    static List<String> firstPage(BooksListPaginationActivity books) {
        RecyclerView grid = grid(books);
        // Polls until the grid is visible and holds at least one item.
        Await.until("the first page", () -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter<BookViewHolder> adapter = (RecyclerView.Adapter<BookViewHolder>) grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BookViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            names.add(holder.txtBookName.getText().toString());
        }
        return names;
    }

    private static void scrollToEndAndAwait(BooksListPaginationActivity books, int firstPage) {
        // Pages hold ten books, and this check guards the scroll index below.
        assertEquals(10, firstPage);
        grid(books).scrollToPosition(firstPage - 1);
        // The next page has loaded once the adapter holds more than the first page.
        Await.until("the next page", () -> grid(books).getAdapter().getItemCount() > firstPage);
    }

    /** A book of this test's own, far from every other, so only the newest list shows it. */
    private void addBook(String name) {
        // The book is posted as raw JSON with userId 0 and categoryId 24. The call waits for the
        // service's reply, and the reply is not used.
        String json = "{\"userId\":0,\"name\":\"" + name + "\",\"author\":\"T. Writer\",\"price\":\"500\","
                + "\"priceOption\":1,\"categoryId\":24,\"lat\":-75.0,\"lng\":160.0}";
        Await.<AddBookResponse>answer("the added book", callback -> RestClient.getInstance(app).getCommonService()
                .addBook(new TypedByteArray("application/json", json.getBytes(StandardCharsets.UTF_8)), callback));
    }
}
