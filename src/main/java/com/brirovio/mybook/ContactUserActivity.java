/*
 * Shows a seller's profile and lets the current user reach that seller by chat, WhatsApp, phone,
 * SMS or email, or open the seller's other books or a report screen. onCreate reads the seller as
 * JSON from the launching intent, fills the location line, asks the chat server for a pair id that
 * can reveal the chat button, and preloads a full-screen ad and a banner. Clicks route through one
 * onClick switch. WhatsApp clicks are counted in shared preferences, so from the third click on a
 * loaded interstitial is shown first and WhatsApp opens from the ad's callbacks. Phone calls go
 * through a runtime permission request whose result handler places the call with the number saved
 * in phoneToCall.
 */
package com.brirovio.mybook;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.brirovio.mybook.chats.ChatMessageActivity;
import com.brirovio.mybook.databinding.ActivityContactUserNewBinding;
import com.brirovio.mybook.network.ChatRestClient;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.utils.Util;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.BooksResponse;
import com.brirovio.mybook.vo.MakePairsResponse;
import com.brirovio.mybook.vo.User;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own click listener, so onClick must tell the buttons apart by view id.
 */
public class ContactUserActivity extends ActionBarParentActivity implements View.OnClickListener {

    private ActivityContactUserNewBinding binding;
    /**
     * Seller being viewed, parsed from the "user" intent extra; every contact action reads its
     * phone, email or id from here.
     */
    private User user;
    private ArrayList<Book> booksList = new ArrayList<Book>();
    private SharedPreferenceManager preferenceManager;
    /**
     * Passed in as "bookLink" and used only inside the WhatsApp message text.
     */
    private String booklink;
    private ProgressDialog progressDialog;
    /**
     * When true, the stored location text is shown instead of a geocoded one, the more-books
     * button is hidden and setChatEnable never shows chat.
     */
    private boolean isAgent;
    private boolean isMumbaiAgent;
    /**
     * Set from the makePairs response and stays 0 until that call succeeds; the chat screen is
     * started with whatever value it holds.
     */
    private int exchangeChatId = 0;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Keeps the number across the permission request so onRequestPermissionsResult can place the
     * call after the user answers.
     */
    private String phoneToCall;
    /**
     * Request code that ties the CALL_PHONE permission result back to the handler in this class.
     */
    private final int MY_PERMISSIONS_CALL_PHONE = 115;
    /**
     * Null until an interstitial loads, and set back to null once it is dismissed or fails to
     * show, so a spent ad is not shown again.
     */
    private InterstitialAd mInterstitialAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // tint the status bar with the theme colour
            getWindow().setStatusBarColor(ContextCompat.getColor(ContactUserActivity.this, R.color.color_theme));
        }
        binding = ActivityContactUserNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferenceManager = new SharedPreferenceManager(ContactUserActivity.this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ContactUserActivity.this);
        binding.btnMoreBooks.setOnClickListener(this);
        binding.btnChat.setOnClickListener(this);
        binding.iconReport.setOnClickListener(this);
        Intent intent = getIntent();
        // Kept for the WhatsApp message; a missing extra leaves it null.
        booklink = intent.getStringExtra("bookLink");
        String userFromBookActivity = intent.getStringExtra("user");
        isAgent = intent.getBooleanExtra("isAgent", false);
        isMumbaiAgent = intent.getBooleanExtra("isMumbaiAgent", false);
        // The "user" extra must be present: Gson returns null for a null string, and the next call
        // and every click handler call methods on user.
        user = new Gson().fromJson(userFromBookActivity, User.class);
        // Must follow the parse above, since it reads user and also starts the pair request.
        setUserDetailView();
        setHeader();
        // Preloading here gives the ad time to be ready by the time the WhatsApp click threshold
        // is reached.
        loadFullScreenAd();
        loadBannerAd();
    }

    /**
     * Loads an interstitial with the ad unit id from resources and attaches callbacks that open
     * WhatsApp when the ad ends, so the ad sits between the click and the WhatsApp intent.
     */
    private void loadFullScreenAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.appId_interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Keeping the reference lets showFullScreenAd choose between showing the
                        // ad and going straight to WhatsApp.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing first means later threshold clicks open WhatsApp
                                // directly, since loadFullScreenAd runs only from onCreate.
                                mInterstitialAd = null;
                                contactWhatsApp();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show still opens WhatsApp so the user's click leads
                                // somewhere.
                                mInterstitialAd = null;
                                contactWhatsApp();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdImpression() {
                            }

                            @Override
                            public void onAdClicked() {
                                contactWhatsApp();
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // With no ad held, showFullScreenAd falls through to opening WhatsApp at
                        // once.
                        mInterstitialAd = null;
                    }
                });

    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner view comes from the layout binding; the request carries no targeting.
        binding.adViewContact.loadAd(adRequest);
    }

    /**
     * Fills the location line, wires WhatsApp clicks, hides more-books for agents, then starts the
     * pair request that may reveal chat.
     */
    private void setUserDetailView() {
        if (isAgent) {
            // then trust the stored area
            binding.txtCity.setText(user.getUserLocation());
        } else {
            // Other sellers get a place name looked up from their stored coordinates.
            getLocation(user.getUserLat(), user.getUserLng());
        }
        binding.iconWhatsApp.setOnClickListener(this);
        if (isAgent) {
            binding.btnMoreBooks.setVisibility(View.GONE);
        }
        callMakePairAPI();
    }

    /**
     * Asks the chat server to pair the current user (id from preferences) with the seller, with 1
     * as the middle argument; success stores the exchange chat id.
     */
    private void callMakePairAPI() {
        ChatRestClient.getInstance().getCommonService().makePairs(preferenceManager.getIntData("USER_ID"),
                1, user.getUserId(), new Callback<MakePairsResponse>() {
                    @Override
                    public void success(MakePairsResponse makePairsResponse, Response response) {
                        // Status is compared case-insensitively; any other status leaves
                        // exchangeChatId at 0 and setChatEnable is not called.
                        if (makePairsResponse.getStatus().equalsIgnoreCase("success")) {
                            exchangeChatId = makePairsResponse.getData().getExchangeChatId();
                            // Chat is offered only when the seller has a token and is not the
                            // current user.
                            if (user.getToken() != null && preferenceManager.getIntData("USER_ID") != user.getUserId()) {
                                setChatEnable();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failure reissues the same request.
                        callMakePairAPI();
                    }
                });
    }

    private void setChatEnable() {
        // Agents never get the chat button, even after a successful pairing.
        if (!isAgent) {
            binding.btnChat.setVisibility(View.VISIBLE);
        }
    }

    private void setHeader() {
        // Adds a custom title view to the toolbar with this screen's heading and hides its
        // right-hand icon.
        Toolbar toolbar = findViewById(R.id.tool_bar);
        View view = getLayoutInflater().inflate(R.layout.actionbar_view, null);
        toolbar.addView(view);
        TextView heading = view.findViewById(R.id.heading);
        heading.setText("Seller Details");
        ImageView iconImage = view.findViewById(R.id.iconRight);
        iconImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs; it
     * closes the screen.
     */
    public void onClickBack(View view) {
        finish();
    }

    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Reverse-geocodes the coordinates and writes "sublocality, locality", or only the locality
     * when there is no sublocality; for example sublocality A and locality B show "A, B". An empty
     * result or an IOException shows "Location not available", and any other exception leaves the
     * text unchanged.
     */
    private void getLocation(double lat, double lng) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // maxResults is 1, so only the first match can be used.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses.size() > 0) {
                System.out.println("city1" + addresses.get(0).getLocality());
                if (addresses.get(0).getSubLocality() == null) {
                    binding.txtCity.setText(addresses.get(0).getLocality());
                } else {
                    binding.txtCity.setText(addresses.get(0).getSubLocality() + ", " + addresses.get(0).getLocality());
                }
            } else {
                binding.txtCity.setText("Location not available");
            }
        } catch (IOException e) {

            System.out.println("tester location excp" + e.getLocalizedMessage());
            binding.txtCity.setText("Location not available");
        } catch (Exception e) {
        }
    }

    /**
     * ACTION_CALL dials without user confirmation and needs CALL_PHONE; a SecurityException, for
     * example after the permission is revoked, becomes a toast.
     */
    private void phoneClick(String phone) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phone));
            startActivity(callIntent);
        } catch (SecurityException e) {
            Toast.makeText(this,
                    "Not able to perform a call, try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void smsClick(String phoneNumber) {
        // An sms: URI opens a messaging app addressed to the number, with no permission needed.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
        startActivity(smsIntent);
    }

    @Override
    public void onClick(View v) {
        // Most branches first log an analytics event tagged with both user ids.
        switch (v.getId()) {
            case R.id.iconEmail:
                setFirebaseEvent("Contact_Mail");
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{user.getUserEmail()});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Need your book information");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                break;
            case R.id.iconPhone:
                setFirebaseEvent("Contact_Phone");
                // Saved before the permission check because the call may happen later, in
                // onRequestPermissionsResult.
                phoneToCall = user.getUserPhone();
                requestCallPermission();
                break;
            case R.id.iconWhatsApp:
                setFirebaseEvent("FIRE_WHATSAPP_CONTACT");
                // The count is read before it is incremented and lives in shared preferences under
                // one key, so it keeps growing across launches and across all sellers.
                int count = preferenceManager.getIntData("WHATSAPP_CLICK_COUNT");
                preferenceManager.setIntData("WHATSAPP_CLICK_COUNT", count + 1);
                // after the first two contacts an interstitial is shown before WhatsApp opens
                if (count >= 2) {
                    System.out.println("tester count");
                    showFullScreenAd();
                } else {
                    contactWhatsApp();
                }
                break;
            case R.id.iconSms:
                setFirebaseEvent("Contact_SMS");
                // Only a visibility value of 1 allows SMS; any other value shows the "not shared"
                // toast.
                if (user.getUserVisibility() == 1) {
                    smsClick(user.getUserPhone());
                } else {
                    Toast.makeText(ContactUserActivity.this,
                            "Seller has not shared his/her contact number", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnChat:
                setFirebaseEvent("Contact_Chat");
                Intent chatIntent = new Intent(ContactUserActivity.this, ChatMessageActivity.class);
                // Sends the current exchangeChatId, which is 0 until makePairs has succeeded.
                chatIntent.putExtra("EXHANGE_CHAT_ID", exchangeChatId);
                chatIntent.putExtra("WITH_USER_ID", user.getUserId());
                startActivity(chatIntent);
                break;
            case R.id.btnMoreBooks:
                getSellerBooks();
                break;
            case R.id.iconReport:
                // Opens the report screen for this seller with report type "seller".
                Intent intent = new Intent(ContactUserActivity.this, ReportActivity.class);
                intent.putExtra("userId", user.getUserId());
                intent.putExtra("reportType", "seller");
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the preloaded interstitial, whose callbacks then open WhatsApp; with no ad loaded it
     * opens WhatsApp at once.
     */
    private void showFullScreenAd() {
        if (mInterstitialAd != null) {
            System.out.println("tester count");
            mInterstitialAd.show(this);
        } else {
            System.out.println("tester count");
            contactWhatsApp();
        }
    }

    /**
     * Builds a click-to-chat URL from the seller's number and the encoded message and limits the
     * intent to the WhatsApp package. A missing app gives an install hint, and any other error
     * gives a generic toast.
     */
    private void contactWhatsApp() {
        String url;
        Intent sendWhatsApp = new Intent(Intent.ACTION_VIEW);
        try {
            // URLEncoder turns spaces into "+" and newlines into "%0A", so the multi-line text
            // survives inside the query string.
            url = "https://api.whatsapp.com/send?phone=" + getUpdatedPhone() + "&text=" + URLEncoder.encode(getWhatsappMessageText(), "UTF-8");
            sendWhatsApp.setPackage("com.whatsapp");
            sendWhatsApp.setData(Uri.parse(url));
            startActivity(sendWhatsApp);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install whatsapp in your phone to reach us via WhatsApp", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Not able to send message now, try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A number of exactly 10 characters gets "91" prepended, making 12 digits; any other length is
     * sent as stored. A number with spaces or a leading "+" therefore is not prefixed.
     */
    private String getUpdatedPhone() {
        if (user.getUserPhone().length() == 10) {
            return "91" + user.getUserPhone();
        }
        return user.getUserPhone();
    }

    /**
     * Safety tips come first, then the book link, then the greeting; a null booklink appears as
     * the text "null" through string concatenation.
     */
    private String getWhatsappMessageText() {
        return "*Tips for a safe deal* \n\n1. Never give money or product in advance.\n\n2. Be safe, take necessary precautions while meeting with buyers and sellers.\n\n3. Do not enter UPI PIN while receiving money.\n\n4. NearBook is not responsible for any fraudulent activities. Its just a medium to connect you with nearby buyers.\n\n\nYour Book: "
                + booklink
                + " \ud83d\udcda \u267b\ud83c\udf33\nHi there, \n\nI'm interested in your book posted on NearBook App.\n\nIs it available?";
    }

    private void reportUser() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ContactUserActivity.this);
        builder.setMessage(R.string.spam_dialog_message_user).setTitle(R.string.spam_dialog_title_user);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Util.isNetworkConnected(ContactUserActivity.this)) {
                    callUserReportAPI();
                } else {
                    Toast.makeText(ContactUserActivity.this, getResources().getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void callUserReportAPI() {
        Intent intent = new Intent(ContactUserActivity.this, ReportActivity.class);
        intent.putExtra("userId", user.getUserId());
        intent.putExtra("reportType", "seller");
        startActivity(intent);
    }

    /**
     * Shows a spinner and fetches this seller's books. A non-empty list opens the list screen
     * titled "All Books", an empty one gives a toast, and a non-success status or a network
     * failure gives a server-error toast. Both callbacks dismiss the spinner first.
     */
    private void getSellerBooks() {
        showProgressDialog();
        System.out.println("tester userid" + user.getUserId());
        RestClient.getInstance(ContactUserActivity.this).getCommonService().getSellerBooks(user.getUserId(),
                new Callback<BooksResponse>() {
                    @Override
                    public void success(BooksResponse booksResponse, Response response) {
                        dismissProgressDialog();
                        if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                            booksList = booksResponse.getBooks();
                            if (booksList.size() == 0) {
                                Toast.makeText(ContactUserActivity.this, "No more books found", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(ContactUserActivity.this, BooksListActivity.class);
                                intent.putExtra("heading", "All Books");
                                // An ArrayList matches the Serializable overload of putExtra, so
                                // each Book must be serializable for the extra to be written.
                                intent.putExtra("books", booksList);
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(ContactUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgressDialog();
                        Toast.makeText(ContactUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void requestCallPermission() {
        // Calls at once if CALL_PHONE is already granted; otherwise it asks, and the call waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(ContactUserActivity.this, android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_CALL_PHONE);
        } else {
            phoneClick(phoneToCall);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_CALL_PHONE:
                // grantResults can be empty when the request is cancelled, so its length is
                // checked before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    phoneClick(phoneToCall);
                } else {
                    Toast.makeText(ContactUserActivity.this, "Please set the permission to call the seller", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void setFirebaseEvent(String eventName) {
        Bundle params = new Bundle();
        // Joins the viewer and seller ids; viewer 12 and seller 34 give "12_34".
        params.putString("ID", preferenceManager.getIntData("USER_ID") + "_" + user.getUserId());
        mFirebaseAnalytics.logEvent(eventName, params);
    }


    private void showProgressDialog() {
        try {
            // Any exception while showing is swallowed, so the request goes on without a spinner.
            progressDialog = ProgressDialog.show(ContactUserActivity.this, "", "Please wait...");
        } catch (Exception e) {
        }
    }

    private void dismissProgressDialog() {
        try {
            // The checks leave alone a spinner that never appeared or is already closed; any
            // exception is swallowed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
