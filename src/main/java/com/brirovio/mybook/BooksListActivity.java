/*
 * Shows a list of books passed in the "books" intent extra in a two-column staggered grid, under a
 * heading taken from the "heading" extra. The grid is made visible, and the empty-state text
 * hidden, only when the list has at least one book.
 */
package com.brirovio.mybook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brirovio.mybook.adapter.BooksAdapter;
import com.brirovio.mybook.vo.Book;

import java.util.ArrayList;

public class BooksListActivity extends ActionBarParentActivity {
    private RecyclerView mGridStoryView;
    private StaggeredGridLayoutManager gaggeredGridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Window window = getWindow();

        // change the status bar color
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.color_base));


        setContentView(R.layout.activity_books_list);
        // The list arrives as a Serializable extra, and a missing extra would make bookArrayList
        // null.
        ArrayList<Book> bookArrayList=(ArrayList<Book>) getIntent().getSerializableExtra("books");
        setHeader(getIntent().getStringExtra("heading"));

        RecyclerView mBooksList=findViewById(R.id.gridBooks);
        TextView emptyText=findViewById(R.id.textEmpty);
        // Fixed size lets the RecyclerView skip re-measuring itself when items change.
        mBooksList.setHasFixedSize(true);

         gaggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);

        mBooksList.setItemAnimator(new DefaultItemAnimator());
        mBooksList.setLayoutManager(gaggeredGridLayoutManager);

        BooksAdapter mBooksAdapter=new BooksAdapter(this, bookArrayList);

        mBooksList.setAdapter(mBooksAdapter);

        // With an empty list, both views keep the visibility the layout gives them.
        if(bookArrayList.size()>0){
            mBooksList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

        }




    }


    /**
     * Inflates the shared action bar layout, shows the given title and hides the right icon while
     * keeping its space.
     */
    private void setHeader(String title) {

        Toolbar toolbar = findViewById(R.id.tool_bar);
        LayoutInflater mInflater = getLayoutInflater();
        View mCustomView = mInflater.inflate(R.layout.actionbar_view, null);
        toolbar.addView(mCustomView);
        TextView head = mCustomView.findViewById(R.id.heading);
        head.setText(title);

        ImageView view = mCustomView.findViewById(R.id.iconRight);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes a View so it fits the signature of a click handler; it just closes the list.
     */
    public void onClickBack(View view) {
        finish();
    }
}
