/*
 * Loads the category names from the server, caches them as JSON under "CATEGORIES" in shared
 * preferences, and lists them. Tapping a row opens the paginated book list, passing the row
 * position as the category id. A second path fetches one category's books behind a progress dialog
 * and opens the plain book list with them. categories and categoriesList hold the same names in
 * the same order, so a row position indexes both.
 */
package com.brirovio.mybook.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;

import com.google.gson.Gson;
import com.brirovio.mybook.BooksListActivity;
import com.brirovio.mybook.BooksListPaginationActivity;
import com.brirovio.mybook.R;
import com.brirovio.mybook.adapter.AllCategoriesAdapter;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.BooksResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoriesFragment extends ListFragment {

    /**
     * Backs the list adapter. It is refilled only on a successful response.
     */
    private final List<String> categoriesList = new ArrayList<>();
    /**
     * Stays null until the first successful response. Rows are indexed into it by position.
     */
    private String categories[];
    private SharedPreferenceManager preferenceManager;
    /**
     * Replaced by each category-books response, then passed whole to the next activity.
     */
    private ArrayList<Book> booksList = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_categories, container, false);

        preferenceManager = new SharedPreferenceManager(getActivity());

        // A new request is sent each time the view is created.
        getAllCategories();
        return view;
    }

    private void getAllCategories() {
        RestClient.getInstance(getActivity()).getCommonService().getAllCategories(new Callback<String[]>() {
            @Override
            public void success(String[] categories, Response response) {
                CategoriesFragment.this.categories = categories;
                Gson gson = new Gson();
                // Serialises the array as a JSON array string, for example ["Fiction","Science"],
                // so other screens can read the names without another request.
                String json = gson.toJson(CategoriesFragment.this.categories);
                preferenceManager.setStringData("CATEGORIES", json);
                System.out.println("jordan categories"+json);
                // A second call (for example, when the view is recreated) starts from an empty list.
                categoriesList.clear();
                // Copying in server order keeps row i matched to categories[i].
                for (int i = 0; i < CategoriesFragment.this.categories.length; i++)
                    categoriesList.add(i, CategoriesFragment.this.categories[i]);

                AllCategoriesAdapter allCategoriesAdapter = new AllCategoriesAdapter(getActivity(),
                        R.layout.all_story_row,
                        categoriesList);
                // A new adapter is built for each success rather than updating an existing one.
                setListAdapter(allCategoriesAdapter);
            }

            // On failure the list stays empty; categories stays null, so no click can reach
            // startBooksListActivity.
            @Override
            public void failure(RetrofitError error) {
                // The response can arrive after the fragment has detached, when there is no
                // activity to show a toast on.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        startBooksListActivity(position);
    }

    private void startBooksListActivity(int position) {
        Intent intent = new Intent(getActivity(), BooksListPaginationActivity.class);
        // Tapping the third row gives position 2, so the heading is categories[2] and categoryId
        // is "2".
        intent.putExtra("heading", categories[position]);
        intent.putExtra("categoryId", String.valueOf(position));
        intent.putExtra("VIEW_TYPE", "YOUR_CATEGORIES");
        startActivity(intent);
        // Applies the enter and exit animations to the transition just started.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    private void getAllBooksFromCategory(int categoryId) {

        // The progress dialog is dismissed in both the success and failure callbacks.
        showProgressDialog();
        RestClient.getInstance(getActivity()).getCommonService().getAllCategoryBooks(categoryId, new Callback<BooksResponse>() {
            @Override
            public void success(BooksResponse booksResponse, Response response) {

                dismissProgressDialog();

                // The status is compared ignoring case, so "SUCCESS" also passes. Any other status
                // shows the server error.
                if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                    booksList = booksResponse.getBooks();

                    if (booksList.size() == 0)
                        Toast.makeText(getActivity(), "No books found", Toast.LENGTH_SHORT).show();
                    else {
                        Intent intent = new Intent(getActivity(), BooksListActivity.class);
                        // The category id doubles as the index into categories, so it must be a
                        // valid row position.
                        intent.putExtra("heading", categories[categoryId]);
                        intent.putExtra("books", booksList);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                dismissProgressDialog();
                Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProgressDialog() {
        try {
            // Any exception while showing is ignored, which leaves progressDialog at its previous
            // value.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        } catch (Exception e) {

        }
    }

    private void dismissProgressDialog() {
        try {
            // Dismisses only a dialog that exists and is still showing. Exceptions are ignored, so
            // a failed dismiss cannot crash the callback.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
