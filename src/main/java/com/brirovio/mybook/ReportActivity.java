/*
 * Lets the user report a book or a seller, chosen by the "reportType" extra, by picking a reason
 * radio button or typing a free-text reason. The tapped label is kept in selectedReason. When the
 * report button is pressed, the label is mapped back to a numeric code and sent to the matching
 * server call. Each radio handler unchecks the others itself. On success the screen closes; on
 * failure a toast is shown and the screen stays open.
 */
package com.brirovio.mybook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReportActivity extends AppCompatActivity {

    private SharedPreferenceManager preferenceManager;
    /**
     * Read from the extras with a default of 0, so a missing "bookId" sends 0.
     */
    private int bookId;
    /**
     * Taken from the "userId" extra, default 0, and sent as the reported seller's id.
     */
    private int sellerId;
    private String reportType;

    private RadioButton reason1, reason2, reason3, reason4,reason5;
    private EditText reportDesc;
    private ImageButton backReport;
    private Button reportBtn;

    /**
     * Null until a reason is tapped; the report button asks for a reason while it is still null.
     */
    private String selectedReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_report);
        preferenceManager = new SharedPreferenceManager(this);
        Intent i = getIntent();
        bookId = i.getIntExtra("bookId",0);
        sellerId = i.getIntExtra("userId",0);
        reportType = i.getStringExtra("reportType");

        reason1 = findViewById(R.id.reason1);
        reason2 = findViewById(R.id.reason2);
        reason3 = findViewById(R.id.reason3);
        reason4 = findViewById(R.id.reason4);
        reason5 = findViewById(R.id.reason5);
        reportDesc = findViewById(R.id.reportdesc);
        reportBtn = findViewById(R.id.reportBtn);

        backReport = findViewById(R.id.backReport);
        backReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // These labels must match the strings in the code-mapping methods below, or the server
        // gets -1; for example "Spam listing" becomes "spam listing" and maps to 2.
        if(reportType.equals("book")){
            reason1.setText("Book not available");
            reason2.setText("Spam listing");
            reason3.setText("Book in poor condition");
            reason4.setText("Wrong pricing");
            reason5.setText("Other reason");
        }else if(reportType.equals("seller")){
            reason1.setText("Seller asking for money");
            reason2.setText("Seller unresponsive");
            reason3.setText("Fraudulent activity");
            // Sellers have only four reasons, so the fourth button is hidden and "Other reason"
            // maps to 4 instead of the book code 5.
            reason4.setVisibility(View.GONE);
            reason5.setText("Other reason");
        }
        // Each reason handler records its label, reveals the report button and unchecks the other
        // four buttons by hand.
        reason1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedReason = reason1.getText().toString();
                reportBtn.setVisibility(View.VISIBLE);
                reason2.setChecked(false);
                reason3.setChecked(false);
                reason4.setChecked(false);
                reason5.setChecked(false);
            }
        });
        reason2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedReason = reason2.getText().toString();
                reportBtn.setVisibility(View.VISIBLE);
               reason1.setChecked(false);
                reason3.setChecked(false);
                reason4.setChecked(false);
                reason5.setChecked(false);

            }
        });
        reason3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedReason = reason3.getText().toString();
                reportBtn.setVisibility(View.VISIBLE);
                reason1.setChecked(false);
                reason2.setChecked(false);
                reason4.setChecked(false);
                reason5.setChecked(false);
            }
        });
        reason4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedReason = reason4.getText().toString();
                reportBtn.setVisibility(View.VISIBLE);
                reason1.setChecked(false);
                reason2.setChecked(false);
                reason3.setChecked(false);
                reason5.setChecked(false);
            }
        });
        reason5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores a fixed label rather than the button text, and also reveals the
                // description box for a typed reason.
                selectedReason = "Other reason";
                reportDesc.setVisibility(View.VISIBLE);
                reportBtn.setVisibility(View.VISIBLE);
                reason1.setChecked(false);
                reason2.setChecked(false);
                reason3.setChecked(false);
                reason4.setChecked(false);
            }
        });

        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(reason5.isActivated()){
                    selectedReason = reportDesc.getText().toString();
                    // An empty typed reason sends nothing and shows no message.
                    if(!selectedReason.isEmpty()){
                        if(reportType.equals("book")){
                            callBookReportAPI(selectedReason);
                        }else if(reportType.equals("seller")){
                            callUserReportAPI(selectedReason);
                        }
                    }
                }else{
                    // Without a tapped reason nothing is sent and the user is asked to pick one.
                    if(selectedReason!=null){
                        if(reportType.equals("book")){
                            callBookReportAPI(selectedReason);
                        }else if(reportType.equals("seller")){
                            callUserReportAPI(selectedReason);
                        }
                    }else{
                        Toast.makeText(ReportActivity.this,"Pls specify a reason",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Trims and lower-cases the label before matching, so " Wrong Pricing " still maps to 4; null
     * or any unknown text gives -1.
     */
    public int getBookReasonCodeFromString(String selectedReason){
        if (selectedReason == null) return -1;
        String normalizedReason = selectedReason.trim().toLowerCase();
        switch (normalizedReason) {
            case "book not available":
                return 1;
            case "spam listing":
                return 2;
            case "book in poor condition":
                return 3;
            case "wrong pricing":
                return 4;
            case "other reason":
                return 5;
            default:
                return -1; // For unknown reasons
        }
    }

    /**
     * Seller reason codes: the same normalisation as for books, but with only four codes, and
     * "other reason" is 4 here.
     */
    public int getUserReasonCodeFromString(String selectedReason){
        if (selectedReason == null) return -1;
        String normalizedReason = selectedReason.trim().toLowerCase();
        switch (normalizedReason) {
            case "seller asking for money":
                return 1;
            case "seller unresponsive":
                return 2;
            case "fraudulent activity":
                return 3;
            case "other reason":
                return 4;
            default:
                return -1; // For unknown reasons
        }
    }

    /**
     * Sends the reported seller's id and the reason code; unlike the book report, the reporter's
     * own id is not part of this call.
     */
    private void callUserReportAPI( String selectedReason) {
        // On a network or server failure the user is told, and the screen stays open.
        RestClient.getInstance(this).getCommonService().reportUserSpam(sellerId,getUserReasonCodeFromString(selectedReason),new Callback<String>() {
            @Override
            public void success(String response, Response response2) {
                Toast.makeText(ReportActivity.this, "Thank you for reporting this user. It really helps!",Toast.LENGTH_SHORT).show();
                // Success closes the screen through back navigation.
                onBackPressed();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ReportActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callBookReportAPI(String selectedReason) {

        // Sends the reporter's USER_ID from preferences, the book id from the extras and the book
        // reason code.
        RestClient.getInstance(this).getCommonService().reportBookSpam(preferenceManager.getIntData("USER_ID"), bookId, getBookReasonCodeFromString(selectedReason), new Callback<String>() {
            @Override
            public void success(String response, Response response2) {
                Toast.makeText(ReportActivity.this, "Thank you for reporting this book as spam. It really helps!",Toast.LENGTH_SHORT).show();
                onBackPressed();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ReportActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
