/*
 * Looks up a book by a typed id. The trimmed text is reversed, parsed as an int and passed as
 * bookId to BookDetailActivity. Text that does not parse shows a toast and opens nothing.
 */
package com.brirovio.mybook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SearchIDActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_id);
        final EditText editSearch = findViewById(R.id.editSearchBookId);
        Button btn = findViewById(R.id.btnSearch);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String bookId = editSearch.getText().toString().trim();
                // Book ids are entered in reversed digit order
                String reverseBookId =  new StringBuilder(bookId).reverse().toString();
                System.out.println("alex book Id "+reverseBookId);
                // For example, "123" becomes 321. A trailing zero moves to the front and is
                // dropped, so "120" opens book 21.
                Intent intent = new Intent(SearchIDActivity.this, BookDetailActivity.class);
                try {
                    // Empty text, non-digits, "-5" (reversed to "5-") or a value past
                    // Integer.MAX_VALUE all throw NumberFormatException. The return then stops
                    // startActivity from running.
                    intent.putExtra("bookId", Integer.parseInt(reverseBookId));
                } catch (NumberFormatException e) {
                    Toast.makeText(SearchIDActivity.this, "Please enter a valid book id", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(intent);
            }
        });
    }
}
