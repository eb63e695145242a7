/*
 * Collects a book request (title, author, requester name, pin code, condition) and submits it to
 * the server. A tap on the done button runs onClick's checks in a fixed order, and once all pass,
 * callRequestAPI posts the user id, title and author as JSON. A successful response closes the
 * screen. A failed call instead opens WhatsApp with a message holding every field, addressed to a
 * number chosen from the saved location. conditionVariable is shared state: onRadioButtonClicked
 * fills it, and both the validation and the message read it.
 */
package com.brirovio.mybook;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.brirovio.mybook.databinding.ActivityRequestBinding;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.utils.Util;
import com.brirovio.mybook.vo.AddBookResponse;
import com.brirovio.mybook.vo.Book;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class RequestActivity extends ActionBarParentActivity implements View.OnClickListener {

    /**
     * Set in onCreate. Every other method reads the views through it, so none of them may run
     * before onCreate.
     */
    private ActivityRequestBinding binding;
    private SharedPreferenceManager preferenceManager;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferenceManager = new SharedPreferenceManager(this);
        // Only the done button uses this activity as its listener, so onClick does not need to
        // check the view id.
        binding.btnRequestDone.setOnClickListener(this);
        setHeader("Request Book");
        loadAd();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        binding.adViewContact.loadAd(adRequest);
    }

    private void setHeader(String text) {
        // Action Bar
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // Inflated with a null parent, so the root layout params of actionbar_view are not
        // applied; toolbar.addView gives it the toolbar's default params instead.
        View view = getLayoutInflater().inflate(R.layout.actionbar_view, null);
        toolbar.addView(view);

        TextView txtHeading = view.findViewById(R.id.heading);
        txtHeading.setText(text);

        ImageView imageView = view.findViewById(R.id.iconRight);
        // INVISIBLE rather than GONE keeps the icon's space, so the heading stays where the layout
        // puts it.
        imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes views inflated for this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        // Checks run top to bottom and stop at the first failure, so each tap shows at most one
        // toast. Trimming makes whitespace-only text count as empty, so "  " fails here.
        if (binding.editRequestBookName.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(RequestActivity.this,
                    "Please enter book name", Toast.LENGTH_SHORT).show();
        } else if (binding.editRequestAuthorName.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(RequestActivity.this,
                    "Please enter book author name", Toast.LENGTH_SHORT).show();
        } else if (binding.editName.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(RequestActivity.this,
                    "Please enter your name", Toast.LENGTH_SHORT).show();
        } else if (binding.editPincode.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(RequestActivity.this,
                    "Please enter your pin code", Toast.LENGTH_SHORT).show();
        } else if (conditionVariable.equalsIgnoreCase("")) {
            // conditionVariable stays empty until a radio button is checked, so this toast appears
            // whenever neither New nor Old has been picked.
            Toast.makeText(RequestActivity.this,
                    "Please select book condition", Toast.LENGTH_SHORT).show();
        } else {
            callRequestAPI();
        }
    }

    private void callRequestAPI() {
        // Only the user id, title and author go into the JSON body. Requester name, pin code,
        // publisher and condition reach anyone only through the WhatsApp message built on failure.
        Book book = new Book();
        book.setUserId(preferenceManager.getIntData("USER_ID"));
        book.setName(binding.editRequestBookName.getText().toString().trim());
        book.setAuthor(binding.editRequestAuthorName.getText().toString().trim());

        Gson gson = new Gson();
        String jsonString = gson.toJson(book);
        System.out.println("alex book json" + jsonString);

        // The JSON is encoded as UTF-8 whatever the platform default charset is, and it is sent as
        // raw bytes labelled application/json.
        TypedByteArray byteArray = new TypedByteArray("application/json", jsonString.getBytes(StandardCharsets.UTF_8));

        // The dialog is shown before the call, and each of the two callbacks dismisses it.
        showProgressDialog();
        RestClient.getInstance(RequestActivity.this).getCommonService().requestBook(byteArray, new Callback<AddBookResponse>() {
            @Override
            public void success(AddBookResponse addUpdateResponse, Response response) {
                Toast.makeText(RequestActivity.this,
                        "You have successfully requested a book. Thanks.", Toast.LENGTH_LONG).show();
                // The toast is queued before finish(), so it stays on screen after the activity
                // closes.
                dismissProgressDialog();
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                // A failed request gets no error toast. The same request is handed to WhatsApp
                // instead, so the user can still send it.
                shareOnWhatsApp();
            }
        });
    }

    private void shareOnWhatsApp() {
        // Without a saved location the request goes to the general number.
        if (preferenceManager.getBooleanData("IS_LOCATION_SAVED")) {
            double currentLatitude = Double.parseDouble(preferenceManager.getStringData("LATTITUDE"));
            double currentLongitude = Double.parseDouble(preferenceManager.getStringData("LONGITUDE"));
            // Coordinates are stored as strings under LATTITUDE and LONGITUDE and parsed back
            // here. When Util.checkForRajasthan accepts them, the first number and its own
            // analytics event are used.
            if (Util.checkForRajasthan(new LatLng(currentLatitude, currentLongitude))) {
                setFirebaseEvent("FIRE_REQUEST_RAJASTHAN");
                openWhatsApp("910000000001");
            } else {
                setFirebaseEvent("FIRE_REQUEST");
                openWhatsApp("910000000002");
            }
        } else {
            setFirebaseEvent("FIRE_REQUEST");
            openWhatsApp("910000000002");
        }
    }

    private void openWhatsApp(String phoneNo) {

        // An ACTION_VIEW on an api.whatsapp.com send link opens a chat with phoneNo and the text
        // already filled in.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        try {
            // URLEncoder turns spaces into + and newlines into %0A, so "Pincode: 1" becomes
            // Pincode%3A+1 and the multi-line message travels as one query parameter.
            String url = "https://api.whatsapp.com/send?phone=" + phoneNo + "&text="
                    + URLEncoder.encode(getWhatsappMessageText(), "UTF-8");
            // With the package fixed, a phone without that app throws ActivityNotFoundException
            // instead of opening a browser, and the first catch turns that into an install hint.
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(RequestActivity.this, "Please install whatsapp in your phone to reach us via WhatsApp", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            // Any other failure, including the checked exception that URLEncoder.encode declares,
            // ends in a generic retry toast.
            Toast.makeText(RequestActivity.this, "Not able to send message now, try again later", Toast.LENGTH_SHORT).show();
        }
    }

    private String getWhatsappMessageText() {
        // Fields are read untrimmed here, unlike in onClick, so surrounding spaces pass into the
        // message. The publisher is never validated and may be empty. The asterisks mark bold text
        // in WhatsApp.
        String name = binding.editName.getText().toString();
        String bookName = binding.editRequestBookName.getText().toString();
        String authorName = binding.editRequestAuthorName.getText().toString();
        String pinCode = binding.editPincode.getText().toString();
        String publisher = binding.editPublisher.getText().toString();

        return "*I need this book* \n" +
                "\n*My details:*\nName: " + name +
                "\nPincode: " + pinCode +
                "\n\n*Book Details*" +
                "\nName: " + bookName +
                "\nAuthor: " + authorName +
                "\nCondition: " + conditionVariable +
                "\nPublisher: " + publisher;
    }

    /**
     * Shared by show and dismiss. It stays null until the first show succeeds.
     */
    private ProgressDialog progressDialog;

    private void showProgressDialog() {
        try {
            // Any exception from showing the dialog is swallowed, so the request still goes ahead
            // without a dialog.
            progressDialog = ProgressDialog.show(this, "", "Please wait...");
        } catch (Exception e) {

        }
    }

    private void dismissProgressDialog() {
        try {
            // The null check covers a show that threw, and isShowing avoids dismissing a dialog
            // that is already gone.
            if (progressDialog != null)
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Empty means no condition has been chosen. Only onRadioButtonClicked sets it, to New or Old.
     */
    private String conditionVariable = "";

    /**
     * Casts the clicked view to RadioButton. Only a checked radio_new or radio_old changes
     * conditionVariable; any other id leaves it unchanged.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_new:
                if (checked)
                    conditionVariable = "New";
                break;
            case R.id.radio_old:
                if (checked)
                    conditionVariable = "Old";
                break;
        }
    }

    private void setFirebaseEvent(String eventName){
        Bundle bundle = new Bundle();
        // The int id becomes a string by concatenation (42 becomes "42") and is logged as the
        // userId parameter.
        bundle.putString("userId", ""+preferenceManager.getIntData("USER_ID"));
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Closes the screen. It takes a View so it can serve as a click handler.
     */
    public void onClickBack(View view) {
        finish();
    }
}
