/*
 * Shows a two-column grid of books for one listing picked by the launching intent's VIEW_TYPE
 * extra, and loads it from the REST service one page at a time. onCreate reads the saved location
 * and the intent extras, builds the grid and adapter, shows the shimmer placeholder, then calls
 * getSelectedData, which hands off to one loader per view type. Each loader sets isLoading and
 * requests the shared page field. On success it appends the books to the adapter and swaps the
 * shimmer for the grid; on failure it steps page back. When the end of the list scrolls into view
 * and no request is pending, loadMoreItems bumps page and calls getSelectedData again, so the same
 * loader fetches the next page.
 */
package com.brirovio.mybook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirovio.mybook.adapter.BooksAdapter;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.databinding.ActivityBooksListPaginationBinding;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.BookCategory;
import com.brirovio.mybook.vo.BooksResponse;
import com.brirovio.mybook.vo.CategoriesResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class BooksListPaginationActivity extends ActionBarParentActivity {

    private ActivityBooksListPaginationBinding binding;

    /**
     * Kept as a field because the scroll listener reads the child count, item count and first
     * visible positions from it on every scroll event.
     */
    private StaggeredGridLayoutManager gaggeredGridLayoutManager;
    /**
     * getSelectedData switches on this extra. A value it does not match starts no request and
     * leaves the shimmer running; a missing extra (null) makes the String switch throw a
     * NullPointerException.
     */
    private String viewType;
    private BooksAdapter mBooksAdapter;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * categoryId arrives as a string and is parsed with Integer.parseInt wherever it is used, so
     * it must hold a decimal integer.
     */
    private String categoryId, bookName, authorName, booksHeading;

    private SharedPreferenceManager preferenceManager;

    /**
     * Taken from preferences when a location is saved, otherwise 0.0; getAllBooksFromCategory,
     * getFictionNonFictionBooks, getAllSearchBooks and getRentBooks send these fields, while the
     * nearby, 99 and free loaders read the preference strings again themselves.
     */
    private double lat, lng;

    private Context context;

    /**
     * One-based page index shared by every loader: loadMoreItems increments it before a request
     * and each failure callback decrements it.
     */
    private int page = 1;
    private int pastVisibleItems;
    /**
     * Output buffer for findFirstVisibleItemPositions, which needs at least one slot per span (2
     * here); only entry 0, the first column, is read.
     */
    private int[] firstVisibleItems = new int[5];

    /**
     * Set when a request starts and cleared in both callbacks, so scroll events during a pending
     * request do not start a second page.
     */
    private boolean isLoading = false;
    /**
     * Reassigned by each success callback to the page just received; rows reach the adapter
     * through addBooks, not through this field.
     */
    private ArrayList<Book> bookArrayList = new ArrayList<>();

    private boolean isFilterEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white status bar is only applied from API 30 (Android R) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, R.color.white)
            );}
        binding = ActivityBooksListPaginationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferenceManager = new SharedPreferenceManager(this);
        context = this;

        // The flag guards the two parses; if it is set but a stored string is not a number,
        // Double.parseDouble throws and onCreate fails.
        if (preferenceManager.getBooleanData("IS_LOCATION_SAVED")) {
            lat = Double.parseDouble(preferenceManager.getStringData("LATTITUDE"));
            lng = Double.parseDouble(preferenceManager.getStringData("LONGITUDE"));
        } else {
            lat = 0.0;
            lng = 0.0;
        }

        booksHeading = getIntent().getStringExtra("heading");

        binding.gridBooks.setHasFixedSize(true);
        shimmerFrameLayout = binding.shimmerLy1;
        gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.gridBooks.setItemAnimator(new DefaultItemAnimator());
        // Lets the staggered layout move items between the two columns to close gaps left by items
        // of different heights.
        gaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        binding.gridBooks.setLayoutManager(gaggeredGridLayoutManager);

        // The header back arrow takes the same path as the system back button.
        binding.backCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter starts with no books; every loader appends pages to it with addBooks.
        mBooksAdapter = new BooksAdapter(this, bookArrayList);
        binding.gridBooks.setAdapter(mBooksAdapter);
        binding.gridBooks.addOnScrollListener(recyclerViewOnScrollListener);

        // The grid stays hidden behind the shimmer until the first non-empty page calls
        // hideLoadingScreen, so no scroll events can fire before that.
        showLoadingScreen();

        // The extras must be read before getSelectedData, which switches on viewType and whose
        // loaders read categoryId, bookName and authorName.
        viewType = getIntent().getStringExtra("VIEW_TYPE");
        categoryId = getIntent().getStringExtra("categoryId");
        bookName = getIntent().getStringExtra("bookName");
        authorName = getIntent().getStringExtra("authorName");

        getSelectedData();
    }


    /**
     * Called once from onCreate and again from loadMoreItems for each further page, so the title
     * text is set again with the same value on every page.
     */
    @SuppressLint("NonConstantResourceId")
    private void getSelectedData() {
        switch (viewType) {
            case "YOUR_CATEGORIES":
                getAllBooksFromCategory();
                break;

            // The title shows the searched book name, or "No results" when that name is null or
            // blank.
            case "SEARCH":
                getAllSearchBooks();
                if (bookName != null && !bookName.trim().isEmpty()) {
                    binding.TopicName.setText(bookName);

                } else {
                    binding.TopicName.setText("No results");
                }
                break;

            case "NEARBY":
                getNearbyBooks();
                binding.TopicName.setText("Nearby Books");
                break;

            case "FREE_BOOKS":
                getFreeBooks();
                binding.TopicName.setText("Free Books");
                break;

            case "RECENTLY_ADDED":
                getRecentlyAddedBooks();
                binding.TopicName.setText("Recently Added");

                break;

            case "NINETY_NINE_STORE":
                getNinetyNineBooks();
                binding.TopicName.setText("99 Store");

                break;

            case "CATEGORY_RENT":
                getRentBooks();
                binding.TopicName.setText("Books for Rent");

                break;

            // Fiction and non-fiction share one loader and differ only in the category constant it
            // sends.
            case "CATEGORY_FICTION":
                getFictionNonFictionBooks(Constant.CATEGORY_FICTION);
                binding.TopicName.setText("Fiction");
                break;

            case "CATEGORY_NON_FICTION":
                getFictionNonFictionBooks(Constant.CATEGORY_NON_FICTION);
                binding.TopicName.setText("Non Fiction");
                break;
        }

    }

    // Requests the next page once the end of the list scrolls into view.
    private final RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        // Worked case: with 20 items loaded, 6 child views attached and the first column's first
        // visible position at 14, 6 + 14 = 20 >= 20, so the next page is requested. If the
        // position array comes back null or empty, the previous pastVisibleItems value is kept.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = gaggeredGridLayoutManager.getChildCount();
            int totalItemCount = gaggeredGridLayoutManager.getItemCount();
            firstVisibleItems = gaggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
            if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                pastVisibleItems = firstVisibleItems[0];
            }

            if (!isLoading) {
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    loadMoreItems();
                }
            }
        }
    };

    /**
     * The title comes from getCatName. If no categories are cached yet, the title starts empty and
     * is filled in when getAllCategoriesServer succeeds.
     */
    private void getAllBooksFromCategory() {
        isLoading = true;
        System.out.println("kestrel lat in books pagination" + categoryId);
        if (categoryId != null) {

            binding.TopicName.setText(getCatName(Integer.parseInt(categoryId)));
            RestClient.getInstance(this).getCommonService().getAllCategoryBooksByPages
                    (Integer.parseInt(categoryId), lat, lng, page, new Callback<BooksResponse>() {
                        @Override
                        public void success(BooksResponse booksResponse, Response response) {
                            isLoading = false;
                            // The status is compared case-insensitively. Any other status only
                            // shows a toast and does not step page back, unlike a network failure.
                            if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                                bookArrayList = booksResponse.getBooks();
                                if (!bookArrayList.isEmpty()) {
                                    mBooksAdapter.addBooks(bookArrayList);
                                    hideLoadingScreen(mBooksAdapter);
                                } else if (page == 1) {
                                    Toast.makeText(BooksListPaginationActivity.this, "No books found", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            isLoading = false;
                            // Stepping back undoes the increment in loadMoreItems, so the next
                            // scroll asks for the same page again.
                            page--;
                            Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // With no category id no request is sent, and isLoading is cleared again so it does
            // not stay set.
            isLoading = false;
        }
    }

    /**
     * type is Constant.CATEGORY_FICTION or Constant.CATEGORY_NON_FICTION, chosen in
     * getSelectedData. Apart from the extra logging, the handling matches getAllBooksFromCategory.
     */
    private void getFictionNonFictionBooks(int type) {
        isLoading = true;
        RestClient.getInstance(this).getCommonService().getFictionNonFiction(type, lat, lng, page, new Callback<BooksResponse>() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(BooksResponse booksResponse, Response response) {
                isLoading = false;
                if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                    bookArrayList = booksResponse.getBooks();

                    if (!bookArrayList.isEmpty()) {
                        Log.d("BOOKS_RESULT", "Books loaded successfully.");
                        mBooksAdapter.addBooks(bookArrayList);
                        hideLoadingScreen(mBooksAdapter);
                    } else {
                        Log.d("BOOKS_RESULT", "Book list is empty.");
                        if (page == 1) {
                            Toast.makeText(BooksListPaginationActivity.this, "No books found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Log.d("API_RESPONSE", "Server responded with failure status.");
                    Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                isLoading = false;
                page--;
                Log.e("API_FAILURE", "Error: " + error.toString());
                // The raw error body is only logged when Retrofit exposed it as a TypedByteArray.
                // new String(bytes) decodes it with the platform default charset.
                if (error.getResponse() != null && error.getResponse().getBody() instanceof TypedByteArray) {
                    try {
                        TypedByteArray byteArray = (TypedByteArray) error.getResponse().getBody();
                        String json = new String(byteArray.getBytes());
                        Log.e("API_FAILURE", "Raw JSON: " + json);
                    } catch (Exception e) {
                        Log.e("API_FAILURE", "Error reading error body", e);
                    }
                } else {
                    Log.e("API_FAILURE", "No error body returned.");
                }

                Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Sends the same request as getFictionNonFictionBooks, then filters the page by price.
     */
    private void getFictionNonFictionBooksunder99(int type) {
        isLoading = true;
        RestClient.getInstance(this).getCommonService().getFictionNonFiction(type, lat, lng, page, new Callback<BooksResponse>() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(BooksResponse booksResponse, Response response) {
                isLoading = false;
                if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                    bookArrayList = booksResponse.getBooks();
                    ArrayList<Book> booksunder99 = new ArrayList<>();
                    for (Book book : bookArrayList){
                        // The price string must parse as an integer: "99" is kept and "150" is
                        // dropped, while a value such as "99.5" throws NumberFormatException
                        // inside the callback.
                        if(Integer.parseInt(book.getPrice()) <= 99){
                            booksunder99.add(book);
                        }
                    }
                    if (booksunder99.isEmpty() && page == 1) {
                        Toast.makeText(BooksListPaginationActivity.this, "No books found", Toast.LENGTH_SHORT).show();
                    }
                    hideLoadingScreen(mBooksAdapter);
                } else {
                    Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                isLoading = false;
                page--;
                if (error.getResponse() != null && error.getResponse().getBody() instanceof TypedByteArray) {
                    try {
                        TypedByteArray byteArray = (TypedByteArray) error.getResponse().getBody();
                        String json = new String(byteArray.getBytes());
                    } catch (Exception e) {
                        Log.e("API_FAILURE", "Error reading error body", e);
                    }
                }

                Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends the search as a JSON body instead of query parameters. The page field is included so
     * later pages of the same search come back.
     */
    private void getAllSearchBooks() {
        JSONObject searchJsonObj = new JSONObject();
        try {
            searchJsonObj.put("bookName", bookName);
            // The author is only sent when it is non-empty, so a search by title alone carries no
            // authorName key.
            if (!authorName.equalsIgnoreCase("")) {
                searchJsonObj.put("authorName", authorName);
            }
            searchJsonObj.put("page", page);
            // Coordinates are only added when a location is saved, so the server gets no zero
            // coordinates for unknown locations.
            if (preferenceManager.getBooleanData("IS_LOCATION_SAVED")) {
                searchJsonObj.put("lattitude", lat);
                searchJsonObj.put("longitude", lng);

            }
        } catch (JSONException e) {
        }
        // The body is encoded as UTF-8 and labelled application/json so non-ASCII titles reach the
        // server unchanged.
        TypedByteArray byteArray = new TypedByteArray("application/json", searchJsonObj.toString().getBytes(StandardCharsets.UTF_8));
        isLoading = true;
        RestClient.getInstance(this).getCommonService().searchBooks(byteArray, new Callback<BooksResponse>() {
            @Override
            public void success(BooksResponse booksResponse, Response response) {
                isLoading = false;
                if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                    bookArrayList = booksResponse.getBooks();
                    if (bookArrayList.size() != 0) {
                        mBooksAdapter.addBooks(bookArrayList);
                        hideLoadingScreen(mBooksAdapter);
                    } else {
                        if (page == 1) {
                            // The callback can arrive after the user has left the screen; touching
                            // the views of a finishing or destroyed activity is skipped.
                            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                                showNoBookFoundLy();
                        }
                    }
                } else {
                    Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                isLoading = false;
                page--;
                Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The local lat and lng hide the fields and are read straight from preferences without
     * checking IS_LOCATION_SAVED. An empty latitude string falls back to "0.0" for both values.
     */
    private void getNearbyBooks() {
        isLoading = true;
        String lat = preferenceManager.getStringData("LATTITUDE");
        String lng = preferenceManager.getStringData("LONGITUDE");
        if (preferenceManager.getStringData("LATTITUDE").equalsIgnoreCase("")) {
            lat = "0.0";
            lng = "0.0";
        }
        RestClient.getInstance(this).getCommonService().getHotBooksByLocation
                (Double.parseDouble(lat), Double.parseDouble(lng), page, new Callback<BooksResponse>() {
                    @Override
                    public void success(BooksResponse booksResponse, Response response) {
                        isLoading = false;
                        if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                            bookArrayList = booksResponse.getBooks();
                            // The page is appended and the loading view hidden even when the list
                            // is empty. In that case the grid is shown with no new rows and no
                            // toast.
                            mBooksAdapter.addBooks(bookArrayList);
                            hideLoadingScreen(mBooksAdapter);
                        } else {
                            Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        isLoading = false;
                        page--;
                        // Any exception thrown while showing the error toast is caught and
                        // ignored, so the failure callback itself never throws.
                        try {
                            Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Uses the same location endpoint as getNearbyBooks, but with the lat and lng fields (0.0 when
     * no location is saved), and keeps only rent-priced books.
     */
    private void getRentBooks() {
        isLoading = true;
        RestClient.getInstance(this).getCommonService().getHotBooksByLocation(lat, lng, page, new Callback<BooksResponse>() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(BooksResponse booksResponse, Response response) {
                isLoading = false;
                if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                    bookArrayList = booksResponse.getBooks();
                    ArrayList<Book> forrentbook = new ArrayList<>();
                    for (Book book : bookArrayList) {
                        // Worked case: a page of 10 books holding 3 with priceOption equal to
                        // Constant.PRICE_OPTION_RENT appends just those 3; a page holding none
                        // falls through to the next branch.
                        if (book.getPriceOption() == Constant.PRICE_OPTION_RENT) {
                            forrentbook.add(book);
                        }
                    }

                    if (!forrentbook.isEmpty()) {

                        mBooksAdapter.addBooks(forrentbook);
                        hideLoadingScreen(mBooksAdapter);

                    } else if (!bookArrayList.isEmpty()) {
                        // A page with no rent books asks for the next one, which may hold some.
                        loadMoreItems();
                    } else if (mBooksAdapter.getItemCount() == 0) {
                        Toast.makeText(BooksListPaginationActivity.this, "No books found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                isLoading = false;
                page--;
                if (error.getResponse() != null && error.getResponse().getBody() instanceof TypedByteArray) {
                    try {
                        TypedByteArray byteArray = (TypedByteArray) error.getResponse().getBody();
                        String json = new String(byteArray.getBytes());
                    } catch (Exception e) {
                        Log.e("API_FAILURE", "Error reading error body", e);
                    }
                }

                Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Reads the coordinates the same way as getNearbyBooks, falling back to 0.0 for both when the
     * saved latitude string is empty.
     */
    private void getNinetyNineBooks() {
        isLoading = true;
        System.out.println("kestrel lat" + preferenceManager.getStringData("LATTITUDE"));
        String lat = preferenceManager.getStringData("LATTITUDE");
        String lng = preferenceManager.getStringData("LONGITUDE");
        if (preferenceManager.getStringData("LATTITUDE").equalsIgnoreCase("")) {
            lat = "0.0";
            lng = "0.0";
        }
        RestClient.getInstance(this).getCommonService().getNinetyNineBooks
                (Double.parseDouble(lat), Double.parseDouble(lng), page, new Callback<BooksResponse>() {
                    @Override
                    public void success(BooksResponse booksResponse, Response response) {
                        isLoading = false;
                        if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                            bookArrayList = booksResponse.getBooks();
                            mBooksAdapter.addBooks(bookArrayList);
                            hideLoadingScreen(mBooksAdapter);
                        } else {
                            Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        isLoading = false;
                        page--;
                        try {
                            Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Same coordinate fallback as getNearbyBooks. Unlike most loaders, an empty page shows the
     * free_books_empty message on any page, not just the first.
     */
    private void getFreeBooks() {
        isLoading = true;
        System.out.println("kestrel lat" + preferenceManager.getStringData("LATTITUDE"));
        String lat = preferenceManager.getStringData("LATTITUDE");
        String lng = preferenceManager.getStringData("LONGITUDE");
        if (preferenceManager.getStringData("LATTITUDE").equalsIgnoreCase("")) {
            lat = "0.0";
            lng = "0.0";
        }
        RestClient.getInstance(this).getCommonService().getFreeBooks
                (Double.parseDouble(lat), Double.parseDouble(lng), page, new Callback<BooksResponse>() {
                    @Override
                    public void success(BooksResponse booksResponse, Response response) {
                        isLoading = false;
                        if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                            bookArrayList = booksResponse.getBooks();
                            if (!bookArrayList.isEmpty()) {
                                mBooksAdapter.addBooks(bookArrayList);
                                hideLoadingScreen(mBooksAdapter);
                            } else {
                                Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.free_books_empty), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        isLoading = false;
                        page--;
                        try {
                            Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * This listing is requested by page number alone; no location is sent.
     */
    private void getRecentlyAddedBooks() {
        isLoading = true;
        RestClient.getInstance(this).getCommonService().getRecentlyAddedBooks(page, new Callback<BooksResponse>() {
            @Override
            public void success(BooksResponse booksResponse, Response response) {
                isLoading = false;
                if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                    bookArrayList = booksResponse.getBooks();
                    mBooksAdapter.addBooks(bookArrayList);
                    hideLoadingScreen(mBooksAdapter);
                } else {
                    Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                isLoading = false;
                page--;
                try {
                    Toast.makeText(BooksListPaginationActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * This is the first-load state: the placeholder animates while the grid and the empty-state
     * layout stay hidden.
     */
    private void showLoadingScreen() {
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        binding.noDatafound.setVisibility(View.GONE);
        binding.gridBooks.setVisibility(View.GONE);
    }

    /**
     * Called after each non-empty page is appended. It also hides the "loading more" footer that
     * loadMoreItems showed.
     */
    private void hideLoadingScreen(BooksAdapter booksAdapter) {
        binding.noDatafound.setVisibility(View.GONE);
        binding.gridBooks.setVisibility(View.VISIBLE);
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        binding.loadingmoretxt.setVisibility(View.GONE);
    }


    private void loadMoreItems() {
        // The page number is advanced before the request is sent, so every loader reads the next
        // page from the shared field; a failed request steps it back, so the next scroll asks for
        // the same page again. Each loader's own page == 1 checks tell a first empty result apart
        // from the end of the list.
        page++;
        // The footer shown here is hidden again by hideLoadingScreen or showNoBookFoundLy when a
        // page arrives.
        binding.loadingmoretxt.setVisibility(View.VISIBLE);
        binding.loadingmoretxt.startShimmer();
        getSelectedData();
    }

    /**
     * Replaces the grid and both shimmers with the empty-state layout. It is only reached from a
     * search whose first page is empty.
     */
    private void showNoBookFoundLy() {
        binding.noDatafound.setVisibility(View.VISIBLE);
        binding.gridBooks.setVisibility(View.GONE);
        binding.shimmerLy1.setVisibility(View.GONE);
        binding.shimmerLy1.stopShimmer();
        binding.loadingmoretxt.setVisibility(View.GONE);
        binding.loadingmoretxt.stopShimmer();

        // The request button is only wired here, so it does nothing until the empty state has been
        // shown once.
        binding.requestBookbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BooksListPaginationActivity.this, RequestActivity.class);
                startActivity(i);

            }
        });

    }

    /**
     * Looks up the category name in the list cached as JSON under CATEGORIES_DATA. Worked case:
     * with a cached list holding id 3, catId 3 returns that entry's name, while catId 7 returns
     * "".
     */
    private String getCatName(int catId) {
        String response = preferenceManager.getStringData("CATEGORIES_DATA");
        if (response != null && !response.isEmpty()) {
            Gson gson = new Gson();
            List<BookCategory> catList = gson.fromJson(response, new TypeToken<List<BookCategory>>() {
            }.getType());
            if (catList != null) {
                for (BookCategory category : catList) {
                    if (category.getCategoryId() == catId) {
                        return category.getCategoryName();
                    }
                }
            }
        } else {
            // With an empty cache the name is fetched in the background and "" is returned for
            // now. Once the cache holds any JSON (even "[]"), a missing id returns "" without
            // another fetch.
            getAllCategoriesServer();
        }
        return "";
    }

    /**
     * Refreshes the category cache and then sets the title again through getCatName. Its only
     * caller is getCatName, which has already parsed categoryId, so the parse here sees the same
     * value.
     */
    private void getAllCategoriesServer() {

        RestClient.getInstance(this).getCommonService().getAllNewCategories(new Callback<CategoriesResponse>() {
            @Override
            public void success(CategoriesResponse categoriesResponse, Response response) {
                // This status check is case-sensitive, unlike the book loaders' equalsIgnoreCase
                // checks.
                if (categoriesResponse.getStatus().equals("success")) {
                    ArrayList<BookCategory> categories = categoriesResponse.getCategories();
                    if (preferenceManager != null) {
                        preferenceManager.setStringData("CATEGORIES_DATA", new Gson().toJson(categories));
                        binding.TopicName.setText(getCatName(Integer.parseInt(categoryId)));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

                System.out.println("kestrel error: " + error.getLocalizedMessage());
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
