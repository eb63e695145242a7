/*
 * Shows a fixed list of questions and answers in an expandable list, where tapping a question
 * opens its answer. onCreate tints the status bar, sets the layout and calls initView. initView
 * adds a titled bar view to the toolbar, builds the data through prepareListData and passes the
 * header list and answer map to FAQListAdapter. prepareListData has to run before the adapter is
 * built, because it creates both collections and they are null until then.
 */
package com.brirovio.mybook;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brirovio.mybook.adapter.FAQListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FAQActivity extends ActionBarParentActivity {

    /**
     * Group order on screen follows listDataHeader, and listDataChild maps each header string to
     * the answers shown under it.
     */
    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    FAQListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only API 30 (R) and later get the theme status-bar color here; older versions keep
        // whatever the window theme sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_theme));
        }
        setContentView(R.layout.activity_faq);
        initView();
    }

    private void initView() {
        setHeader();
        expListView = findViewById(R.id.lvExp);
        // Both indicator edges are set to 10 pixels, so the group indicator is given an area with
        // no width.
        expListView.setIndicatorBounds(10,10);

        // preparing list data
        prepareListData();
        // The adapter receives the same list and map objects that prepareListData just filled.
        listAdapter = new FAQListAdapter(this, listDataHeader, listDataChild);

        // setting adapter to list
        expListView.setAdapter(listAdapter);
    }

    /**
     * Finishes the screen. The public single-View signature is the form Android accepts for a
     * handler named in a layout's onClick attribute.
     */
    public void onClickBack(View v) {
        finish();
    }

    private void setHeader() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // The bar layout is inflated with no parent and then added to the toolbar. The right icon
        // is made INVISIBLE rather than GONE, so it keeps its space and the title stays where it
        // is.
        View view = getLayoutInflater().inflate(R.layout.actionbar_view, null);
        toolbar.addView(view);
        ((TextView) view.findViewById(R.id.heading)).setText("FAQ");
        ((ImageView) view.findViewById(R.id.iconRight)).setVisibility(View.INVISIBLE);
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // Both collections are created anew, so a second call replaces the data instead of
        // appending to it.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("About NearBook");
        // The order of these add calls matters: the puts below key each answer by header index, so
        // index 0 must stay the first question.
        listDataHeader.add("How does NearBook work?");
        listDataHeader.add("Does NearBook provide delivery services?");
        listDataHeader.add("How do I contact a seller or buyer?");
        listDataHeader.add("What is the mode of payment?");
        listDataHeader.add("When will sellers get their money?");
        listDataHeader.add("How do I report a fake listing or scam?");
        listDataHeader.add("How do I contact NearBook customer service?");
        listDataHeader.add("What happens if my book does not meet the platform’s guidelines?");
        listDataHeader.add("What are the benefits of using NearBook?");
        listDataHeader.add("How do I sell a book on NearBook?");

        // Adding child data
        List<String> aboutNearbook = new ArrayList<>();
        aboutNearbook.add("NearBook is a classified marketplace for buying and selling used books locally. We connect buyers and sellers directly, but we do not provide delivery services.");

        List<String> work = new ArrayList<>();
        // Each answer is a single string, and blank lines ("\n\n") split it into steps, so every
        // group has exactly one child row.
        work.add("Sellers list their used books on the platform.\n\n Buyers can browse listings and contact sellers directly.\n\nBuyers and sellers arrange the exchange and payment independently.");

        List<String> delivery = new ArrayList<>();
        delivery.add("No, NearBook does not offer delivery services. Buyers and sellers must coordinate the pickup or meet-up location on their own.");

        List<String> contact = new ArrayList<>();
        contact.add("Buyers can message sellers directly through the NearBook app to negotiate and arrange the exchange.");

        List<String> modeOfPayment = new ArrayList<>();
        modeOfPayment.add("Payment is arranged directly between buyers and sellers. NearBook does not handle transactions or offer payment processing services.");

        List<String> sellerPayment = new ArrayList<>();
        sellerPayment.add("Since NearBook does not handle payments, sellers receive their money directly from buyers at the time of the exchange.\n");

        List<String> reportFraud = new ArrayList<>();
        reportFraud.add("If you come across a fraudulent seller, a fake listing, or someone asking for money outside of the app, use the “Report” button on the listing or contact NearBook support.");

        List<String> customerService = new ArrayList<>();
        customerService.add("You can reach us through support@mail.example");

        List<String> guidelines = new ArrayList<>();
        guidelines.add("If your book is flagged for not meeting our guidelines, it may be removed. Please ensure your listing accurately represents the book’s condition.");

        List<String> benefits = new ArrayList<>();
        benefits.add("Find affordable used books locally.\n\nSell your books easily and make extra money.\n\nContribute to a sustainable reading culture by reusing books.");

        List<String> sellBook = new ArrayList<>();
        sellBook.add("Click on the \"Sell\" button in the app.\n\nUpload book details and images.\n\nSet a price and publish the listing.\n\nConnect with buyers and arrange the exchange.");

        // Keys are taken from the header list itself, so map keys always match header text
        // exactly. get(10) needs all eleven headers above. Two headers with identical text would
        // share one key, and the later put would replace the earlier answer.
        listDataChild.put(listDataHeader.get(0), aboutNearbook); // Header, Child data
        listDataChild.put(listDataHeader.get(1), work);
        listDataChild.put(listDataHeader.get(2), delivery);
        listDataChild.put(listDataHeader.get(3), contact);
        listDataChild.put(listDataHeader.get(4), modeOfPayment);
        listDataChild.put(listDataHeader.get(5), sellerPayment);
        listDataChild.put(listDataHeader.get(6), reportFraud);
        listDataChild.put(listDataHeader.get(7), customerService);
        listDataChild.put(listDataHeader.get(8), guidelines);
        listDataChild.put(listDataHeader.get(9), benefits);
        listDataChild.put(listDataHeader.get(10), sellBook);
    }
}
