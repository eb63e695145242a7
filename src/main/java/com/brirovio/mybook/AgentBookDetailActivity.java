/*
 * Shows the book detail layout in a window without a title bar. onCreate only requests that window
 * feature and sets the layout, and clicks are accepted but change nothing.
 */
package com.brirovio.mybook;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;

import java.util.ArrayList;

public class AgentBookDetailActivity extends ActionBarParentActivity implements View.OnClickListener {

    private Book book;
    private int bookId;
    private boolean isNearLPU=false;
    private String booklocation;
    private double bookLat;
    private double bookLng;

    Typeface type;
    private SharedPreferenceManager preferenceManager;
    private boolean isAddedToFav;
    private ArrayList<Book> favBooksList=new ArrayList<>();
    private String agentWhatsAppContact;
    private String agentPhoneIndia;

    private String contactAgentTextFromServer;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set; the framework throws if this
        // follows setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_book_detail_new);

    }

    @Override
    public void onClick(View view) {

    }
}
