package com.brirovio.mybook;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brirovio.mybook.ui.mine.MyBooksFragment;

/**
 * The signed-in user's books: hosts MyBooksFragment, whose back arrow closes this screen.
 */
public class MyBooksActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores MyBooksFragment itself, and adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MyBooksFragment())
                    .commit();
        }
    }
}
