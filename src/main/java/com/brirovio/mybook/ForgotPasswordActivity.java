/*
 * Asks the user for an email, rejects a blank entry on the device, and sends the rest to the
 * server's password-request call. A modal progress dialog is shown before the request and closed
 * in both the success and failure callbacks. A "fail" status gives a not-registered toast, any
 * other status opens a confirmation dialog, and its OK button closes the activity.
 */
package com.brirovio.mybook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brirovio.mybook.databinding.ActivityForgotPasswordBinding;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.vo.LoginResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordActivity extends Activity {

    private ActivityForgotPasswordBinding binding;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding's root becomes the content view, so binding.editEmail and
        // binding.btnDone point at the views on screen.
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkForEmail();
            }
        });
    }

    private void checkForEmail() {
        // Trimming turns whitespace-only input such as "   " into "", so it is rejected like an
        // empty field.
        String email = binding.editEmail.getText().toString().trim();
        if(email.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter your email", Toast.LENGTH_SHORT).show();
        } else {
            checkEmailFromServer(email);
        }
    }

    private void checkEmailFromServer(String email) {
        showProgressDialog();
        // Retrofit 1 runs these callbacks on Android's main thread, so they can show toasts and
        // dialogs directly.
        RestClient.getInstance(this).getCommonService().requestForPassword(email, new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                dismissProgressDialog();
                // Only the status "fail", in any letter case, counts as an unregistered email.
                // Every other status, expected or not, goes to the success dialog.
                if(loginResponse.getStatus().equalsIgnoreCase("fail")) {
                    Toast.makeText(ForgotPasswordActivity.this, "Email id is not registered. Please try again with valid email", Toast.LENGTH_SHORT).show();
                } else {
                    showSuccessDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The dialog is closed before the toast on both paths, so the spinner never
                // outlives the request.
                dismissProgressDialog();
                Toast.makeText(ForgotPasswordActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showSuccessDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ForgotPasswordActivity.this);
        alertDialog.setMessage("An email with your password is sent successfully to your email address.");
        // Cancelable means back or an outside tap closes only the dialog and leaves this screen
        // open; only OK finishes the activity.
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private void showProgressDialog() {
        try {
            // Each call replaces the field, so dismissProgressDialog can close only the most
            // recently shown dialog.
            progressDialog = ProgressDialog.show(this, "", "Please wait...");
        } catch (Exception e) {

        }

    }

    private void dismissProgressDialog() {
        try {
            // The null check covers a show that threw before it assigned the field.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }
}
