/*
 * Collects a delivery request for one book. The book id comes from the launching intent, and the
 * name, phone, address and pin code are prefilled from the user JSON stored in shared preferences.
 * On Done the four fields are checked for blanks in order; when all are filled, the address and
 * pin are written back to the stored user and the request is posted to the server as JSON. A
 * success toast closes the screen.
 */
package com.brirovio.mybook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.brirovio.mybook.databinding.ActivityDeliveryRequestBinding;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.User;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class DeliveryRequestActivity extends ActionBarParentActivity {

    private ActivityDeliveryRequestBinding binding;
    private SharedPreferenceManager preferenceManager;
    /**
     * userId, userName and userPhone are copied from the stored user in getUserDetails and sent as
     * they are.
     */
    private int userId;
    private String userName;
    private String userPhone;
    /**
     * From the "bookId" extra; it is shown in the form and sent with the request.
     */
    private String bookId;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeliveryRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        setHeader();
        // Must run before setData, which reads user and the copied fields.
        getUserDetails();
        setData();
        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyUserInfo();
            }
        });
    }

    public void onClickBack(View view) {
        finish();
    }

    private void setHeader() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        View view = getLayoutInflater().inflate(R.layout.actionbar_view, null);
        toolbar.addView(view);
        TextView heading = view.findViewById(R.id.heading);
        heading.setText("Request Form");
        ImageView iconImage = view.findViewById(R.id.iconRight);
        iconImage.setVisibility(View.INVISIBLE);
    }

    private void getUserDetails() {
        // The preference manager is created here, so later saves depend on this having run.
        preferenceManager = new SharedPreferenceManager(DeliveryRequestActivity.this);
        String userDataString = preferenceManager.getStringData("USER_DATA");
        // A missing USER_DATA string makes Gson return null, and the next line then throws.
        user = new Gson().fromJson(userDataString, User.class);
        userId = user.getUserId();
        userName = user.getUserName();
        userPhone = user.getUserPhone();
    }

    private void setData() {
        binding.editUserName.setText(userName);
        binding.editUserPhone.setText(userPhone);
        binding.editBookId.setText(bookId);
        // Address and pin may be absent in storage; null leaves those fields empty.
        if (user.getUserAddress() != null) {
            binding.editAddress.setText(user.getUserAddress());
        }
        if (user.getUserPinCode() != null) {
            binding.editPin.setText(user.getUserPinCode());
        }
    }

    /**
     * Writes the trimmed address and pin into the stored user JSON so the next visit prefills
     * them.
     */
    private void saveDetailsToPreferences() {
        String address = binding.editAddress.getText().toString().trim();
        user.setUserAddress(address);
        String pincode = binding.editPin.getText().toString().trim();
        user.setUserPinCode(pincode);
        Gson gson = new Gson();
        String json = gson.toJson(user);
        preferenceManager.setStringData("USER_DATA", json);
    }

    private void verifyUserInfo() {
        // Fields are checked in order and only the first blank one is reported; whitespace-only
        // input counts as blank because of trim.
        if (binding.editUserName.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(DeliveryRequestActivity.this, "Please enter your name", Toast.LENGTH_SHORT).show();
        } else if (binding.editUserPhone.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(DeliveryRequestActivity.this, "Please enter your phone number", Toast.LENGTH_SHORT).show();
        } else if (binding.editAddress.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(DeliveryRequestActivity.this, "Please enter your complete address", Toast.LENGTH_SHORT).show();
        } else if (binding.editPin.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(DeliveryRequestActivity.this, "Please enter your home pin code", Toast.LENGTH_SHORT).show();
        } else {
            // Saved locally before sending, so the address and pin are kept even if the request
            // fails.
            saveDetailsToPreferences();
            sendRequestDetailsToServer();
        }
    }

    private void sendRequestDetailsToServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            // Name and phone come from the stored user, not the edit fields, so edits there are
            // checked for blanks but neither sent nor saved.
            jsonObject.put("userName", userName);
            jsonObject.put("userPhone", userPhone);
            jsonObject.put("bookId", bookId);
            jsonObject.put("userAddress", binding.editAddress.getText().toString().trim());
            jsonObject.put("userPincode", binding.editPin.getText().toString().trim());
        } catch (JSONException e) {
        }
        // Sent as a raw UTF-8 JSON body through TypedByteArray instead of form fields.
        TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(StandardCharsets.UTF_8));
        RestClient.getInstance(DeliveryRequestActivity.this).getCommonService().makeADeliveryRequest(typedByteArray,
                new Callback<String>() {
                    @Override
                    public void success(String s, Response response) {
                        // show toast here for success
                        Toast.makeText(DeliveryRequestActivity.this,"Thanks!! One of our representative will contact you soon.",Toast.LENGTH_LONG).show();
                        // The screen closes only on success. A failure tells the user and leaves
                        // the form open.
                        finish();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(DeliveryRequestActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
