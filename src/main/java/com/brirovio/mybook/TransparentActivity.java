/*
 * Shows a set of contact options for one book: call, chat, delivery request and payment. onCreate
 * reads the "phone", "whatsapp" and "bookId" extras and routes every option and the backdrop view
 * through onClick. The call, chat and message options first log a Firebase Analytics event tagged
 * with the stored user id and the book id. Calling goes through a CALL_PHONE permission check, and
 * a grant that arrives later resumes in onRequestPermissionsResult. Tapping the backdrop just
 * closes the activity.
 */
package com.brirovio.mybook;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brirovio.mybook.databinding.ActivityTransparentBinding;
import com.brirovio.mybook.utils.SharedPreferenceManager;

import java.net.URLEncoder;

public class TransparentActivity extends Activity implements View.OnClickListener {
    private ActivityTransparentBinding binding;
    private int userId;
    /**
     * The literal is replaced in onCreate by the "phone" extra, which is null when the extra is
     * absent; phoneClick checks for that null.
     */
    private String phoneNumber = "910123456789";
    private String whatsAppNumber;
    private String bookId;

    private String userName;
    private String userPhone;

    /**
     * Request code that links the requestPermissions call to the matching case in
     * onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_CALL_PHONE = 115;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTransparentBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        preferenceManager = new SharedPreferenceManager(this);

        phoneNumber = getIntent().getStringExtra("phone");
        whatsAppNumber = getIntent().getStringExtra("whatsapp");
        bookId = getIntent().getStringExtra("bookId");

        binding.layoutCall.setOnClickListener(this);
        binding.layoutWhatsApp.setOnClickListener(this);
        binding.layoutMessage.setOnClickListener(this);
        binding.layoutPay.setOnClickListener(this);
        binding.viewTransparent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The chat and message branches finish this activity before starting the next screen, and
        // the call branch finishes inside phoneClick after the attempt. The payment branch leaves
        // this activity open, so going back from payment returns here.
        switch (v.getId()) {
            case R.id.layoutCall:
                requestCallPermission();
                break;

            case R.id.layoutWhatsApp:
                finish();
                openWhatsApp();
                break;

            case R.id.layoutMessage:
                sendMessage();
                break;

            case R.id.layoutPay:
                openPaymentScreen();
                break;

            case R.id.viewTransparent:
                finish();
                break;
        }
    }

    private void openPaymentScreen() {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("bookId", bookId);
        startActivity(intent);
    }

    private void openWhatsApp() {
        setFirebaseEventInquiryDetail("enquiry_whatsapp");
        // bookId is appended directly after the final period with no space, e.g. book "42" makes
        // the text end in ".42".
        String message = "Hello, I would like to know more about book delivery assistance through Nearbook." + bookId;
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        try {
            // URLEncoder turns spaces into '+' and escapes the punctuation so the text survives as
            // one query parameter; its checked encoding exception is caught by the generic catch
            // below.
            String url = "https://api.whatsapp.com/send?phone=" + whatsAppNumber + "&text=" + URLEncoder.encode(message, "UTF-8");
            // Restricting the intent to one package means that if that app is absent,
            // startActivity throws ActivityNotFoundException, which the first catch turns into the
            // install hint.
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install whatsapp in your phone to reach us via WhatsApp", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Not able to send message now, try again later", Toast.LENGTH_SHORT).show();
        }
    }

    private void phoneClick() {
        setFirebaseEventInquiryDetail("enquiry_call");

        try {
            // ACTION_CALL places the call without a confirmation screen and needs CALL_PHONE at
            // run time; if the permission is missing, startActivity throws the SecurityException
            // caught below.
            Intent callIntent = new Intent(Intent.ACTION_CALL);

            if (phoneNumber != null) {
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            } else {
                Toast.makeText(this, "Not able to perform a call, try again later", Toast.LENGTH_SHORT).show();
            }

        } catch (SecurityException e) {
            Toast.makeText(this, "Not able to perform a call, try again", Toast.LENGTH_SHORT).show();
        }

        // Runs on every path, including a null number and a SecurityException, so the overlay
        // always closes after a call attempt.
        finish();

    }

    private void sendMessage() {
        setFirebaseEventInquiryDetail("enquiry_message");

        finish();

        Intent intent = new Intent(this, DeliveryRequestActivity.class);
        intent.putExtra("bookId", bookId);
        startActivity(intent);
    }

    private void setFirebaseEventInquiryDetail(String eventName) {

        Bundle bundle = new Bundle();
        // The "ids" value joins the stored user id and the book id with an underscore, e.g. user 7
        // and book "42" give "7_42".
        bundle.putString("ids", preferenceManager.getIntData("USER_ID") + "_" + bookId);

        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Checks the CALL_PHONE permission. It dials at once when the
     * permission is already granted.
     */
    private void requestCallPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_CALL_PHONE);
        } else {
            phoneClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_CALL_PHONE: {
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    phoneClick();
                } else {
                    Toast.makeText(this, "Please set the permission to call us", Toast.LENGTH_LONG).show();
                }
                // Any other request code matches no case and is ignored.
                return;
            }
        }
    }

}
