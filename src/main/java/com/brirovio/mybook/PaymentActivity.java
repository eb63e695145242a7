/*
 * Collects contact details and an amount, asks the Razorpay REST client to create an order, then
 * opens Razorpay Checkout for that order and reacts to the payment result callbacks. The optional
 * "bookId" extra picks the mode: with it the screen reads "Ready To Pay", shows the shipping
 * address section and prefills contact fields from the stored user; without it the screen reads
 * "Support Us" and hides the address section. A single progressDialog field is shown before each
 * network call and dismissed in each callback. Stored Checkout user data is cleared when the
 * activity is destroyed.
 */
package com.brirovio.mybook;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.brirovio.mybook.databinding.ActivityPaymentBinding;
import com.brirovio.mybook.network.RazorPayRestClient;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.LoginResponse;
import com.brirovio.mybook.vo.RazorPayOrder;
import com.brirovio.mybook.vo.User;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class PaymentActivity extends AppCompatActivity implements PaymentResultListener {
    private ActivityPaymentBinding binding;
    /**
     * bookId comes from the intent and selects the mode; orderId is set once an order is created,
     * and receiptId is set when the order request is built, and both are sent in the book-mode
     * server payload.
     */
    private String bookId, orderId, receiptId;
    /**
     * Assigned only in book mode by getAndSetUserDetails.
     */
    private User user;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        // Keeps the soft keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView((binding = ActivityPaymentBinding.inflate(getLayoutInflater())).getRoot());

        bookId = getIntent().getStringExtra("bookId");
        TextView heading = findViewById(R.id.headingPayment);
        if (bookId != null) heading.setText("Ready To Pay");
        else heading.setText("Support Us");

        if (bookId == null) {
            binding.txtShippingHeader.setVisibility(View.GONE);
            binding.layoutAddress.setVisibility(View.GONE);
        } else getAndSetUserDetails();

        binding.btnPay.setOnClickListener(v -> {
            // Fields are checked in order phone, name, email, amount, and only the first empty one
            // is reported; equalsIgnoreCase("") works here as an emptiness test.
            if (binding.editPhone.getText().toString().equalsIgnoreCase("")) {
                showToast("Please enter your phone number");
            } else if (binding.editName.getText().toString().equalsIgnoreCase("")) {
                showToast("Please enter your name");
            } else if (binding.editEmail.getText().toString().equalsIgnoreCase("")) {
                showToast("Please enter your email");
            } else if (binding.editAmount.getText().toString().equalsIgnoreCase("")) {
                showToast("Please enter the valid amount");
            } else if (Integer.parseInt(binding.editAmount.getText().toString()) == 0) {
                showToast("Please enter the amount greater than 0");
            } else {
                getOrderId();
            }
        });

        binding.backPayments.setOnClickListener(v -> finish());
    }

    private void getAndSetUserDetails() {
        // The signed-in user is stored as JSON under the "USER_DATA" key and turned back into a
        // User with Gson.
        String userData = new SharedPreferenceManager(PaymentActivity.this).getStringData("USER_DATA");
        user = new Gson().fromJson(userData, User.class);
        binding.editPhone.setText(user.getUserPhone());
        binding.editEmail.setText(user.getUserEmail());
        binding.editName.setText(user.getUserName());
    }

    private void getOrderId() {
        // Every order built here carries the same receipt value.
        receiptId = "receipt_1";
        JSONObject object = new JSONObject();
        try {
            // The amount is sent in subunits, so an entry of 250 becomes 25000.
            object.put("amount", Integer.parseInt(binding.editAmount.getText().toString()) * 100);
            object.put("currency", "INR");
            object.put("receipt", receiptId);
            object.put("payment_capture", "1");
        } catch (Exception ignore) {
        }
        // The JSON string is sent as a raw UTF-8 body with an application/json content type.
        TypedInput typedInput = new TypedByteArray("application/json", object.toString().getBytes(StandardCharsets.UTF_8));
        showProgressDialog();
        RazorPayRestClient.getInstance(PaymentActivity.this).getCommonService().createPayOrder(typedInput, new Callback<RazorPayOrder>() {
            @Override
            public void success(RazorPayOrder razorPayOrder, Response response) {
                dismissProgressDialog();
                System.out.println("devlog orderId" + razorPayOrder.getId());
                // Only an order with status "created" opens Checkout; any other status just closes
                // the progress dialog and leaves the form as it is.
                if (razorPayOrder.getStatus().equalsIgnoreCase("created")) {
                    orderId = razorPayOrder.getId();
                    startPayment(orderId);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                Toast.makeText(PaymentActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                System.out.println("devlog error" + error.getLocalizedMessage());
                // A failed order request shows the server error toast and then closes the payment
                // screen.
                finish();
            }
        });
    }

    private void startPayment(String orderId) {
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();
        // Sets the logo shown inside the Checkout screen.
        checkout.setImage(R.drawable.app_icon);

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();

            options.put("name", binding.editName.getText().toString().trim());
            // The description is this fixed label, with no number added to it.
            options.put("description", "Reference No. ");
            options.put("order_id", orderId);
            options.put("currency", "INR");

            options.put("amount", Integer.parseInt(binding.editAmount.getText().toString()) * 100);//pass amount in currency subunits

            // Dotted prefill keys fill Checkout's email and contact fields with the values typed
            // on this screen.
            options.put("prefill.email", binding.editEmail.getText().toString().trim());
            options.put("prefill.contact", binding.editPhone.getText().toString().trim());

            // Opens the Razorpay payment UI; the outcome comes back through onPaymentSuccess or
            // onPaymentError, because this activity implements PaymentResultListener.
            checkout.open(this, options);

        } catch (Exception e) {
            // A failure to build options or open Checkout is only logged, and the user sees no
            // message.
            Log.e("pay_error", "Error in starting Razorpay Checkout", e);
        }

    }

    @Override
    public void onPaymentSuccess(String s) {
        // The string received is the Razorpay payment ID; it is printed, and the user goes
        // straight to the success screen.
        System.out.println("devlog payment success" + s);
        showSuccessActivity();
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Only these four Checkout codes show the failure dialog; for any other code nothing is
        // shown. In every case the activity stays open.
        switch (code) {
            case Checkout.NETWORK_ERROR:
                showErrorDialog(getString(R.string.no_internet_error));
                break;
            case Checkout.PAYMENT_CANCELED:
                showErrorDialog("Payment is cancelled by you");
                break;
            case Checkout.TLS_ERROR:
                showErrorDialog("TLS error occurs, please try again later");
                break;
            case Checkout.INVALID_OPTIONS:
                showErrorDialog("Please re-check the provided data and try again");
                break;
        }
    }

    /**
     * Posts the payment details to the app server. Without a bookId it sends the name, phone,
     * email, payment ID and amount. With a bookId it also sends the user ID, the address fields,
     * orderId, receiptId and bookId. A "success" status opens the success screen, and any other
     * status or a network failure shows the error dialog.
     */
    private void sendDataToServer(String paymentId) {
        JSONObject baseObject = new JSONObject();
        try {
            if (bookId == null) {
                baseObject.put("userName", user.getUserName());
                baseObject.put("userPhone", binding.editPhone.getText().toString());
                baseObject.put("userEmail", binding.editEmail.getText().toString());
                baseObject.put("paymentId", paymentId);
                baseObject.put("amount", binding.editAmount.getText().toString().trim());

            } else {
                baseObject.put("userId", user.getUserId());
                baseObject.put("userName", user.getUserName());
                baseObject.put("userPhone", binding.editPhone.getText().toString());
                baseObject.put("userEmail", binding.editEmail.getText().toString());
                baseObject.put("userPinCode", binding.editPinCode.getText().toString().trim());
                baseObject.put("paymentId", paymentId);
                baseObject.put("flatNumber", binding.editFlatNumber.getText().toString().trim());
                baseObject.put("street", binding.editStreet.getText().toString().trim());
                baseObject.put("area", binding.editArea.getText().toString().trim());
                baseObject.put("landmark", binding.editLandmark.getText().toString().trim());
                baseObject.put("amount", binding.editAmount.getText().toString().trim());
                baseObject.put("orderId", orderId);
                baseObject.put("receiptId", receiptId);
                baseObject.put("bookId", bookId);
            }

        } catch (JSONException ignored) {
        }
        TypedInput typedInput = new TypedByteArray("application/json", baseObject.toString().getBytes(StandardCharsets.UTF_8));
        showProgressDialog();
        RestClient.getInstance(this).getCommonService().sendPaySuccessToServer(typedInput, new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                dismissProgressDialog();
                if (loginResponse.getStatus().equalsIgnoreCase("success")) {
                    showSuccessActivity();
                } else showErrorDialog(getString(R.string.server_error));
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                showErrorDialog(getString(R.string.server_error));
            }
        });
    }

    private void showSuccessActivity() {
        startActivity(new Intent(PaymentActivity.this, SuccessActivity.class));
        // Finishing here means Back from the success screen does not reopen the payment form.
        finish();
    }

    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Payment Failed");
        builder.setMessage(message);
        // The dialog can be closed with Back or by tapping outside it, as well as with OK, and the
        // payment screen stays open behind it.
        builder.setCancelable(true);
        builder.setPositiveButton(
                "OK",
                (dialog, id) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    private void showProgressDialog() {
        try {
            // Any exception while showing is swallowed, which leaves progressDialog holding its
            // previous value.
            progressDialog = ProgressDialog.show(PaymentActivity.this, "", "Please wait...");
        } catch (Exception ignored) {
        }
    }

    private void dismissProgressDialog() {
        try {
            // The null and isShowing checks let this run even when no dialog was shown or it is
            // already closed.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the Razorpay SDK to clear the user data it stored during Checkout once this screen
        // is destroyed.
        Checkout.clearUserData(this);
    }

    /**
     * Does the same as the backPayments click handler, for a layout that wires this method by
     * android:onClick.
     */
    public void onClickBack(View v) {
        finish();
    }

}
