/*
 * Clicks on the login button, the forgot-password link and back all go through one onClick,
 * switched on the view id. Login checks both fields, then sends phone, password and the stored
 * push TOKEN as a JSON body to RestClient's loginUser. A progress dialog covers the request and is
 * dismissed first in both callbacks. On a "success" status the user is stored, ChatService is
 * started and the screen closes.
 */
package com.brirovio.mybook;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.brirovio.mybook.chats.ChatService;
import com.brirovio.mybook.databinding.LoginActivityBinding;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.LoginResponse;
import com.brirovio.mybook.vo.User;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Signs a registered user in with phone number and password and stores the returned user in
 * shared preferences under the keys RegisterActivity's manual path stores.
 */
public class LoginActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Kept as a field because the validation, the request body and the success callback all read
     * the phone and password fields.
     */
    private LoginActivityBinding binding;
    private SharedPreferenceManager preferenceManager;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferenceManager = new SharedPreferenceManager(this);

        binding.btnLogin.setOnClickListener(this);
        binding.txtForgotPassword.setOnClickListener(this);
        binding.back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                loginVerification();
                break;
            case R.id.txtForgotPassword:
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Phone is checked before password, so with both blank only the phone message shows. Values
     * are trimmed first, so a field of spaces counts as empty.
     */
    private void loginVerification() {
        if (binding.editPhone.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(LoginActivity.this, "Please enter your contact number", Toast.LENGTH_SHORT).show();
        } else if (binding.editPswd.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(LoginActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
        } else {
            callLoginAPI();
        }
    }

    private void callLoginAPI() {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("phone", binding.editPhone.getText().toString().trim());
            jsonobj.put("password", binding.editPswd.getText().toString().trim());
            // The TOKEN saved in preferences goes along with the credentials on every login.
            jsonobj.put("token", preferenceManager.getStringData("TOKEN"));
        } catch (JSONException e) {
        }
        // The JSON text goes out as raw UTF-8 bytes labelled application/json, so Retrofit sends
        // this body as it stands.
        TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonobj.toString().getBytes(StandardCharsets.UTF_8));

        // Shown before the call starts; success and failure both dismiss it before anything else,
        // so it never outlives the request.
        showProgressDialog();
        RestClient.getInstance(LoginActivity.this).getCommonService()
                .loginUser(typedByteArray, new Callback<LoginResponse>() {
                    @Override
                    public void success(LoginResponse loginResponse, Response response) {
                        dismissProgressDialog();
                        // The status is compared case-insensitively, so "SUCCESS" also counts; any
                        // other status keeps the user on this screen with the fields filled.
                        if (loginResponse.getStatus().equalsIgnoreCase("success")) {
                            User user = loginResponse.getUser();
                            // NavigationDrawerFragment treats a nonzero USER_ID as signed in, and
                            // IS_MOBILE_SAVED lets BottomNavigationActivity's fab open the
                            // add-book screen without the phone login.
                            preferenceManager.setIntData("USER_ID", user.getUserId());
                            preferenceManager.setStringData("USER_NAME", user.getUserName());
                            preferenceManager.setBooleanData("IS_MOBILE_SAVED", true);
                            // USER_MOBILE is the number as typed and trimmed, not a value read
                            // from the response.
                            preferenceManager.setStringData("USER_MOBILE", binding.editPhone.getText().toString().trim());
                            // The whole user goes in as Gson JSON, which MyProfileActivity reads
                            // back to fill its fields.
                            preferenceManager.setStringData("USER_DATA", new Gson().toJson(user));
                            Toast.makeText(LoginActivity.this, "You have successfully logged in", Toast.LENGTH_SHORT).show();

                            /*Start chat service*/
                            startService(new Intent(LoginActivity.this, ChatService.class));
                            // No result is set, so the screen that opened this one just resumes.
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, "Invalid phone number or password", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgressDialog();
                        // Network and HTTP errors come here, not to success, and get the generic
                        // server message.
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Each call replaces the field with a new dialog; dismissProgressDialog acts only on the
     * latest one.
     */
    private void showProgressDialog() {
        try {
            progressDialog = ProgressDialog.show(LoginActivity.this, "", "Please wait...");
        } catch (Exception e) {
        }
    }

    private void dismissProgressDialog() {
        try {
            // The null check covers a dismiss when show never managed to set the field.
            if ((null != progressDialog) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
