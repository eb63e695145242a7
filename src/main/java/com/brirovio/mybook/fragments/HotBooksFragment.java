/*
 * Shows books in a two-column staggered grid. When a location has been saved, pages are fetched by
 * coordinates and the next page loads as the user nears the end of the grid. Otherwise a single
 * unpaged list is fetched. page and isLoading are shared by the fetch callbacks and the scroll
 * listener: a fetch sets isLoading, its callback clears it, and the listener requests a page only
 * while it is clear. Results are passed to the adapter through addBooks.
 */
package com.brirovio.mybook.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brirovio.mybook.R;
import com.brirovio.mybook.adapter.BooksAdapter;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.BooksResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HotBooksFragment extends Fragment {

    private RecyclerView mGridStoryView;
    private SharedPreferenceManager mPreferenceManager;
    private ArrayList<Book> booksList = new ArrayList<>();
    private StaggeredGridLayoutManager gaggeredGridLayoutManager;
    private BooksAdapter mBooksAdapter;
    /**
     * Makes the end-of-list hint toast appear at most once per fragment instance.
     */
    private boolean isToastShown;
    /**
     * The page number sent with the next location request; it starts at 1 for the first load.
     */
    private int page = 1;

    /**
     * Reused output buffer for first-visible positions. The grid fills one entry per column, and
     * only index 0 is read.
     */
    private int[] firstVisibleItems = new int[5];

    /**
     * Stops the scroll listener from starting another request while one is in flight.
     */
    private boolean isLoading = false;

    private View headerView;
    private int pastVisibleItems;

    /**
     * Read once when the view is created; it picks the fetch mode for every later load, including
     * scroll loads.
     */
    private boolean isLocationSaved;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_books, container, false);

        mPreferenceManager = new SharedPreferenceManager(getActivity());

        mGridStoryView = view.findViewById(R.id.gridBooks);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        mGridStoryView.setHasFixedSize(true);

        // The number of Columns
        gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mGridStoryView.setItemAnimator(new DefaultItemAnimator());
        mGridStoryView.setLayoutManager(gaggeredGridLayoutManager);
        mBooksAdapter = new BooksAdapter(getActivity());
        mGridStoryView.setAdapter(mBooksAdapter);
        // The listener must be attached after the layout manager is assigned, because it queries
        // gaggeredGridLayoutManager.
        mGridStoryView.addOnScrollListener(recyclerViewOnScrollListener);

        isLocationSaved = mPreferenceManager.getBooleanData("IS_LOCATION_SAVED");

        callBooksAPI();

        return view;
    }

    /**
     * Both the first load and each scroll load go through this method, so they always use the same
     * mode.
     */
    private void callBooksAPI() {
        if (isLocationSaved) {
            fetchBookListbyLocation();
        } else {
            fetchBookList();
        }
    }

    private void fetchBookListbyLocation() {
        // Set before the request is sent, so scroll events that arrive meanwhile do not start a
        // second request.
        isLoading = true;
        // The coordinates are stored as strings in preferences and parsed to doubles for each
        // request.
        RestClient.getInstance(getActivity()).getCommonService().getHotBooksByLocation(Double.valueOf(mPreferenceManager.getStringData("LATTITUDE")),
                Double.valueOf(mPreferenceManager.getStringData("LONGITUDE")),
                page,
                new Callback<BooksResponse>() {
                    @Override
                    public void success(BooksResponse booksResponse, Response response) {

                        isLoading = false;
                        if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                            booksList = booksResponse.getBooks();
                            // Each page's books are handed to the adapter as they arrive;
                            // booksList holds only the latest page.
                            mBooksAdapter.addBooks(booksList);

                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // The flag is cleared on failure too, or scrolling could never request
                        // another page; the page steps back, so the next scroll asks for it again.
                        isLoading = false;
                        page--;
                        try {
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                    }
                });
    }

    private void fetchBookList() {
        // This path sends no page number and never touches isLoading, because the scroll listener
        // does not load more in this mode.
        RestClient.getInstance(getActivity()).getCommonService().getHotBooks(new Callback<BooksResponse>() {
            @Override
            public void success(BooksResponse booksResponse, Response response) {
                if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                    booksList = booksResponse.getBooks();
                    mBooksAdapter.addBooks(booksList);

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }
        });
    }

    private final RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // visibleItemCount is the number of attached child views; totalItemCount is the
            // adapter's full item count.
            int visibleItemCount = gaggeredGridLayoutManager.getChildCount();
            int totalItemCount = gaggeredGridLayoutManager.getItemCount();

            // Positions of the first visible item in each column.
            firstVisibleItems = gaggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
            if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                // pastVisibleItems keeps its previous value if no positions come back.
                pastVisibleItems = firstVisibleItems[0];
            }

            // With 4 visible views, the first visible at position 16 and 20 items in total, 4 + 16
            // = 20 >= 20, so the end is treated as reached.
            if ((!isLoading) && ((visibleItemCount + pastVisibleItems) >= totalItemCount)) {

                // The hint shows the first time the end is reached, in either fetch mode.
                if (!isToastShown) {
                    Toast.makeText(getActivity(), "Swipe right to check more books in the categories section", Toast.LENGTH_LONG).show();
                    isToastShown = true;
                }

                // Only the location mode has further pages to request.
                if (isLocationSaved) {

                    loadMoreItems();
                }
            }
        }
    };

    private void loadMoreItems() {
        // The page is bumped before the call and rolled back on failure.
        page += 1;
        // Goes through callBooksAPI, which routes to the location fetch because isLocationSaved is
        // true here.
        callBooksAPI();
    }
}
