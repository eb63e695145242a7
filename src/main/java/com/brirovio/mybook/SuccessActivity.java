/*
 * Inflates the success layout through its view binding, fills the heading and message with fixed
 * text, and ends the activity when Done is tapped.
 */
package com.brirovio.mybook;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brirovio.mybook.databinding.ActivitySuccessBinding;

/**
 * Shown by PaymentActivity once a payment went through; Done closes it.
 */
public class SuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first because its root view is what setContentView installs as
        // the screen.
        ActivitySuccessBinding binding = ActivitySuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set in code, so these texts replace whatever the layout gives these two views.
        binding.txtSuccessHeading.setText("Payment successful");
        binding.txtSuccessMessage.setText("Thank you! Your payment went through.");
        binding.btnDone.setOnClickListener(v -> finish());
    }
}
