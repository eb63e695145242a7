/*
 * Search form that takes a title and/or an author and opens the paginated book list with them. A
 * tap on the search button needs at least one non-blank field; startBooksListActivity then passes
 * the trimmed text with VIEW_TYPE set to SEARCH. The seek bar keeps distance up to date, but that
 * value is not put into the intent. callSearchService posts the title, author, distance and, when
 * a location is saved, the coordinates as JSON. It then opens BooksListActivity with the results,
 * or shows a RequestDialog when none come back.
 */
package com.brirovio.mybook;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brirovio.mybook.databinding.ActivitySearchBinding;
import com.brirovio.mybook.dialogs.RequestDialog;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.BooksResponse;
import com.brirovio.mybook.widgets.DiscreteSeekBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SearchActivity extends ActionBarParentActivity implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener {

    private ActivitySearchBinding binding;
    private final int cityId = 0;
    private String[] cities;
    private ProgressDialog progressDialog;
    private SharedPreferenceManager preferenceManager;
    /**
     * Search radius in km. It stays 20 until onProgressChanged reports a new value.
     */
    private int distance = 20;
    /**
     * Replaced by the server's list after a successful search.
     */
    private ArrayList<Book> booksList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,
                R.color.color_base));
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferenceManager = new SharedPreferenceManager(this);
        // This activity receives the seek bar's changes, which keeps distance and its label in
        // step.
        binding.seekBarSearch.setOnProgressChangeListener(this);
        setHeader();
        binding.btnSearch.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void setHeader() {
        // Action Bar
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // Inflated with a null parent and then added to the toolbar, which gives it the toolbar's
        // default layout params.
        View view = getLayoutInflater().inflate(R.layout.actionbar_view, null);
        toolbar.addView(view);

        TextView txtHeading = view.findViewById(R.id.heading);
        txtHeading.setText("Search books");

        ImageView imageView = view.findViewById(R.id.iconRight);
        imageView.setVisibility(View.INVISIBLE);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Text is trimmed here as it is when passed on, so whitespace-only input counts as empty.
        if (binding.editSearchAuthorName.getText().toString().trim().equalsIgnoreCase("") &&
                binding.editSearchBookName.getText().toString().trim().equalsIgnoreCase("")) {
            // The search is blocked only when both fields are blank; a filled author field alone
            // is enough.
            Toast.makeText(SearchActivity.this,
                    "Please enter atleast one search criteria", Toast.LENGTH_SHORT).show();
        } else {
            startBooksListActivity();
        }
    }

    private void startBooksListActivity() {
        // The search terms are passed rather than results, with VIEW_TYPE set to SEARCH alongside
        // them.
        Intent intent = new Intent(SearchActivity.this, BooksListPaginationActivity.class);
        intent.putExtra("heading", "Books");
        intent.putExtra("bookName", binding.editSearchBookName.getText().toString().trim());
        intent.putExtra("authorName", binding.editSearchAuthorName.getText().toString().trim());
        intent.putExtra("VIEW_TYPE", "SEARCH");
        startActivity(intent);
        // Custom enter and exit animations replace the default transition for the activity just
        // started.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    private void callSearchService() {
        JSONObject object = new JSONObject();
        try {
            object.put("bookName", binding.editSearchBookName.getText().toString().trim());
            object.put("authorName", binding.editSearchAuthorName.getText().toString().trim());
            object.put("distance", distance);
            // Coordinates are added only when a location was saved; otherwise the body holds just
            // the terms and the distance.
            if (preferenceManager.getBooleanData("IS_LOCATION_SAVED")) {
                object.put("lattitude", Double.valueOf(preferenceManager.getStringData("LATTITUDE")));
                object.put("longitude", Double.valueOf(preferenceManager.getStringData("LONGITUDE")));
            }
        } catch (JSONException e) {

        }
        // If a put threw, whatever keys were already added are sent as they are.
        TypedByteArray byteArray = new TypedByteArray("application/json", object.toString().getBytes(StandardCharsets.UTF_8));

        showProgressDialog();
        RestClient.getInstance(SearchActivity.this).getCommonService().searchBooks(byteArray, new Callback<BooksResponse>() {
            @Override
            public void success(BooksResponse booksResponse, Response response) {
                dismissProgressDialog();
                // The status is compared ignoring case. Any other value shows the server error
                // toast.
                if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                    booksList = booksResponse.getBooks();
                    // An empty list shows a toast and then a RequestDialog. A non-empty list opens
                    // BooksListActivity with the whole list as an extra.
                    if (booksList.size() == 0) {
                        Toast.makeText(SearchActivity.this, "No books found", Toast.LENGTH_SHORT).show();
                        new RequestDialog(SearchActivity.this, R.style.DialogTheme).show();
                    } else {
                        Intent intent = new Intent(SearchActivity.this, BooksListActivity.class);
                        intent.putExtra("heading", "Books");
                        intent.putExtra("books", booksList);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(SearchActivity.this,
                            getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                Toast.makeText(SearchActivity.this,
                        getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProgressDialog() {
        try {
            progressDialog = ProgressDialog.show(this, "", "Please wait...");
        } catch (Exception e) {

        }
    }

    private void dismissProgressDialog() {
        try {
            if (progressDialog != null)
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        System.out.println("alex progress" + value);
        // The value is used directly as km, so 35 sets distance to 35 and the label to "35 kms".
        distance = value;
        binding.txtDistance.setText(value + " kms");
    }

    /**
     * Required by the listener interface; the start and end of a touch need no handling here.
     */
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }
}
