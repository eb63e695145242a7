/*
 * Shows a prompt screen telling the user they must register, with buttons that replace this screen
 * with either the registration screen or the login screen. The message text is picked from the
 * integer extra "FROM_REGISTER", which says which feature sent the user here. View inflation is
 * wrapped by ViewPump through attachBaseContext.
 */
package com.brirovio.mybook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.databinding.LoginsignupBinding;
import com.brirovio.mybook.utils.SharedPreferenceManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class NeedtoRegisterAcitivity extends FragmentActivity {

    private LoginsignupBinding binding;
    private GoogleApiClient mGoogleApiClient;
    private static final int RC_SIGN_IN = 0;
    private SharedPreferenceManager preferenceManager;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Inflates the view binding and keeps it in the field so the click handlers and message
        // setup below can reach the views.
        setContentView((binding=LoginsignupBinding.inflate(getLayoutInflater())).getRoot());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        preferenceManager=new SharedPreferenceManager(this);

        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent registerIntent = new Intent(NeedtoRegisterAcitivity.this, RegisterActivity.class);
                NeedtoRegisterAcitivity.this.startActivity(registerIntent);
                // Finishing after starting the next screen removes this prompt from the back
                // stack, so Back from registration does not return here.
                NeedtoRegisterAcitivity.this.finish();
            }

        });

        binding.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent registerIntent = new Intent(NeedtoRegisterAcitivity.this, LoginActivity.class);
                NeedtoRegisterAcitivity.this.startActivity(registerIntent);
                // Same pattern as the register button: the prompt is closed once login is opened.
                NeedtoRegisterAcitivity.this.finish();
            }

        });

        // A missing extra falls back to FROM_ADD_BOOK, so the add-book message is the default.
        int fromScreen=getIntent().getIntExtra("FROM_REGISTER",Constant.FROM_ADD_BOOK);
        if(fromScreen==Constant.FROM_ADD_BOOK){
            binding.txtToRegister.setText(getResources().getString(R.string.register_need_add_book));
        }else if(fromScreen==Constant.FROM_CONTACT_DETAIL){
            binding.txtToRegister.setText(getResources().getString(R.string.register_need_contact_detail));
        }
        else if(fromScreen==Constant.FROM_CALL_FOR_DELIVERY){
            binding.txtToRegister.setText(getResources().getString(R.string.register_need_to_call));
        }else{
            // Any value that matches none of the three known constants gets the request-book
            // message.
            binding.txtToRegister.setText(getResources().getString(R.string.register_need_request_book));
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; this screen does not handle any request code
        // itself.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for every view this
        // activity creates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
