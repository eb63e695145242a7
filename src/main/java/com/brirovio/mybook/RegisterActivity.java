/*
 * Registers a new account either from a manual form or through Google sign-in. Both paths post a
 * JSON body through the same registerUser call. On a "success" status each saves the returned user
 * in shared preferences, logs a login analytics event and starts the chat service. The manual form
 * is checked field by field; when the stored near-LPU flag is set it passes through a college
 * dialog and then a contact-visibility dialog, and otherwise it registers with visibility 1. The
 * Google path first opens a gender screen, then the account picker, and sends the account's name
 * and email. variableGender, collegeName and progressDialog are shared across these steps.
 */
package com.brirovio.mybook;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.brirovio.mybook.chats.ChatService;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.databinding.RegisterLayoutBinding;
import com.brirovio.mybook.dialogs.CollegeSelectionDialog;
import com.brirovio.mybook.dialogs.ContactVisibleDialog;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.utils.Util;
import com.brirovio.mybook.vo.LoginResponse;
import com.brirovio.mybook.vo.User;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class RegisterActivity extends FragmentActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    //for gmail sign in
    private static final int RC_SIGN_IN = 0;
    private SharedPreferenceManager preferenceManager;
    //GoogleApiClient reference
    private GoogleApiClient mGoogleApiClient;
    private RegisterLayoutBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds 2 until a gender is chosen; registerVerification refuses to register while it is still
     * 2.
     */
    private int variableGender = 2;
    private final User mUser = new User();

    private ProgressDialog progressDialog;

    /**
     * Keeps the gender screen's result apart from the Google sign-in result, which uses RC_SIGN_IN
     * (0) in onActivityResult.
     */
    private final int RC_GENDER_CALLBACK = 1;
    /**
     * Loaded once in onCreate; when true, manual registration goes through showCollegeDialog
     * instead of registering at once.
     */
    private boolean isNearLPU = false;
    private String[] cities;
    /**
     * Sent as "city" in the manual request; the Google request sends a fixed 1 instead.
     */
    private int cityId;
    /**
     * Stays empty unless the college dialog set it, so requests that skip that dialog send
     * "college" as "".
     */
    private String collegeName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding gives typed access to the layout's views, and every form read and colour
        // change below goes through it.
        binding = RegisterLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        preferenceManager = new SharedPreferenceManager(this);

        binding.btnRegister.setOnClickListener(this);
        binding.txtLogin.setOnClickListener(this);
        binding.txtMale.setOnClickListener(this);
        binding.txtFemale.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.textPrivacy.setOnClickListener(this);

        // Must match the grey female text below so the UI shows male as the default. Removing
        // it leaves variableGender at 2 and blocks registration until a gender is tapped.
        variableGender = Constant.USER_MALE;
        binding.txtFemale.setTextColor(Color.GRAY);

        // Must run before the user can tap Google sign-in, because it builds mGoogleApiClient and
        // attaches this activity as the button's click listener.
        initializeGoogleAPIClient();
        // Read only here, so a later change to this preference takes effect only when the activity
        // is created again.
        isNearLPU = preferenceManager.getBooleanData("IS_NEAR_LPU");
    }

    /**
     * Logs a Firebase LOGIN event whose item id is the sign-up type; the callers pass "Manual" or
     * "Google".
     */
    private void setRegisterFireBaseEvent(String signType) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, signType);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);
    }

    /**
     * Second step of the near-LPU path: the visibility value the dialog returns goes straight into
     * callRegisterAPI, so nothing is sent until the user answers it.
     */
    private void showProfileVisibilityDialog() {
        ContactVisibleDialog dialog = new ContactVisibleDialog(this, R.style.DialogTheme);
        dialog.show();
        /*When dialog is finished*/
        dialog.setDialogResult(new ContactVisibleDialog.OnMyDialogResult() {
            @Override
            public void finish(int isContactVisible) {
                callRegisterAPI(isContactVisible);
            }
        });
    }

    /**
     * First step of the near-LPU path: the chosen college is stored before the visibility dialog
     * opens, so the request carries both answers.
     */
    private void showCollegeDialog() {
        CollegeSelectionDialog dialog = new CollegeSelectionDialog(this, R.style.DialogTheme);
        dialog.show();
        /*When dialog is finished*/
        dialog.setDialogResult(new CollegeSelectionDialog.OnMyDialogResult() {
            @Override
            public void finish(String college) {
                collegeName = college;
                showProfileVisibilityDialog();
            }
        });
    }

    /**
     * One handler for every clickable view in this screen, dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRegister:
                registerVerification();
                break;
            case R.id.txtLogin:
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
                break;
            // Choosing male greys the female label; the female case below does the reverse, so
            // only the chosen label has the highlight colour.
            case R.id.txtMale:
                variableGender = Constant.USER_MALE;
                binding.txtMale.setTextColor(getResources().getColor(R.color.signintext));
                Drawable img_male = getResources().getDrawable(R.drawable.boy_profile);
                binding.txtMale.setCompoundDrawablesWithIntrinsicBounds(img_male, null, null, null);

                binding.txtFemale.setTextColor(Color.GRAY);
                break;
            case R.id.txtFemale:
                variableGender = Constant.USER_FEMALE;
                binding.txtFemale.setTextColor(getResources().getColor(R.color.signintext));
                binding.txtMale.setTextColor(Color.GRAY);
                Drawable img_female = getResources().getDrawable(R.drawable.girl_profile);
                binding.txtFemale.setCompoundDrawablesWithIntrinsicBounds(img_female, null, null, null);
                break;
            case R.id.back:
                finish();
                break;
            // Google sign-in does not start here: the gender screen opens first, and signIn runs
            // only when its result returns.
            case R.id.sign_in_button:
                requestForGender();
                break;
            case R.id.textPrivacy:
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                privacyIntent.setData(Uri.parse("https://www.bookapp.example/privacy_policy"));
                startActivity(privacyIntent);
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown; for example, an empty name
     * with a bad email shows only "Please enter your name". Values are trimmed first, so a field
     * of spaces counts as empty. Only when every check passes does it open the college dialog or
     * register with contact visibility 1.
     */
    private void registerVerification() {
        if (binding.editUserName.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(RegisterActivity.this, "Please enter your name", Toast.LENGTH_SHORT).show();
        } else if (binding.editPhone.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(RegisterActivity.this, "Please enter your contact number", Toast.LENGTH_SHORT).show();
        } else if (binding.editEmail.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(RegisterActivity.this, "Please enter your email", Toast.LENGTH_SHORT).show();
        } else if (!Util.isEmailValid(binding.editEmail.getText().toString().trim())) {
            Toast.makeText(RegisterActivity.this, "Please enter valid email", Toast.LENGTH_SHORT).show();
        } else if (binding.editPswd.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(RegisterActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
        } else if (variableGender == 2) {
            Toast.makeText(RegisterActivity.this, "Please select gender", Toast.LENGTH_SHORT).show();
        } else if (isNearLPU) {
            showCollegeDialog();
        } else {
            callRegisterAPI(1);
        }
    }

    /**
     * Builds the manual request from the trimmed form fields plus the stored push token and
     * location. With no saved location, both coordinates are sent as 0. A JSONException is
     * ignored, and the request goes out with whatever was already put.
     */
    private void callRegisterAPI(int isContactVisible) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("city", cityId);
            jsonobj.put("email", binding.editEmail.getText().toString().trim());
            jsonobj.put("gender", variableGender);
            jsonobj.put("name", binding.editUserName.getText().toString().trim());
            jsonobj.put("password", binding.editPswd.getText().toString().trim());
            jsonobj.put("phone", binding.editPhone.getText().toString().trim());
            jsonobj.put("isContactVisible", isContactVisible);
            jsonobj.put("token", preferenceManager.getStringData("TOKEN"));
            jsonobj.put("college", collegeName);

            if (preferenceManager.getBooleanData("IS_LOCATION_SAVED") == true) {
                jsonobj.put("lattitude", Double.valueOf(preferenceManager.getStringData("LATTITUDE")));
                jsonobj.put("longitude", Double.valueOf(preferenceManager.getStringData("LONGITUDE")));
            } else {
                jsonobj.put("lattitude", 0d);
                jsonobj.put("longitude", 0d);
            }
        } catch (JSONException e) {
        }
        // Encodes the JSON as UTF-8 bytes tagged application/json, so Retrofit sends it as a raw
        // body.
        TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonobj.toString().getBytes(StandardCharsets.UTF_8));

        // Shown before the request; both the success and failure callbacks dismiss it.
        showProgressDialog();
        RestClient.getInstance(RegisterActivity.this).getCommonService()
                .registerUser(typedByteArray, new Callback<LoginResponse>() {
                    @Override
                    public void success(LoginResponse loginResponse, Response response) {
                        dismissProgressDialog();
                        // Any status other than "success", in any letter case, shows the server
                        // error and keeps the screen open.
                        if (loginResponse.getStatus().equalsIgnoreCase("success")) {
                            setRegisterFireBaseEvent("Manual");
                            User user = loginResponse.getUser();
                            preferenceManager.setIntData("USER_ID", user.getUserId());
                            preferenceManager.setStringData("USER_NAME", user.getUserName());
                            // Only the manual path saves the phone number and marks it as saved,
                            // because the Google request sends an empty phone.
                            preferenceManager.setBooleanData("IS_MOBILE_SAVED", true);
                            preferenceManager.setStringData("USER_MOBILE", binding.editPhone.getText().toString().trim());
                            Gson gson = new Gson();
                            String userString = gson.toJson(user);
                            System.out.println("alex userString" + userString);
                            preferenceManager.setStringData("USER_DATA", userString);
                            Toast.makeText(RegisterActivity.this, "Registered successfully", Toast.LENGTH_SHORT).show();

                            /*Start chat service*/
                            startService(new Intent(RegisterActivity.this, ChatService.class));
                            // Closes without opening another screen, unlike the Google path, which
                            // opens HomeTabActivity first.
                            finish();
                        } else {
                            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgressDialog();
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Any exception while showing is swallowed, leaving progressDialog as it was.
     */
    private void showProgressDialog() {
        try {
            progressDialog = ProgressDialog.show(RegisterActivity.this, "", "Please wait...");
        } catch (Exception e) {
        }
    }

    /**
     * The null and isShowing checks let this run when nothing was shown or the dialog is already
     * gone; any exception from dismiss is swallowed.
     */
    private void dismissProgressDialog() {
        try {
            if ((null != progressDialog) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /* *
     * Handling activity result
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code: RC_SIGN_IN carries the Google account, and
        // RC_GENDER_CALLBACK carries the gender choice.
        super.onActivityResult(requestCode, resultCode, data);
        //If the result code is matching with the result code sign in
        if (requestCode == RC_SIGN_IN) {
            //Calling the method handleSignInResult to get the sign in data
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == RC_GENDER_CALLBACK) {
            // With no data, for example when the gender screen is left with back, variableGender
            // keeps its earlier value (male from onCreate), and sign-in still starts.
            if (data != null) {
                // A result without a "gender" extra sets 0.
                variableGender = data.getIntExtra("gender", 0);
            }
            signIn();
        }
    }

    /**
     * Builds the registration request from the signed-in Google account and sends it to the server.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        //If the login succeed
        if (result.isSuccess()) {
            // Dismisses the dialog that signIn showed; callGoogleRegisterAPI then shows a new one
            // for the network call.
            dismissProgressDialog();
            //Getting google account
            GoogleSignInAccount acct = result.getSignInAccount();
            System.out.println("alex account " + acct.getDisplayName());
            JSONObject jsonobj = new JSONObject();
            try {
                // The Google request uses fixed values: city 1, an empty password and phone, and
                // contact visibility 1.
                jsonobj.put("city", 1);
                jsonobj.put("email", acct.getEmail());
                jsonobj.put("gender", variableGender);
                jsonobj.put("name", acct.getDisplayName());
                jsonobj.put("password", "");
                jsonobj.put("phone", "");
                jsonobj.put("isContactVisible", 1);
                jsonobj.put("token", preferenceManager.getStringData("TOKEN"));
                if (preferenceManager.getBooleanData("IS_LOCATION_SAVED") == true) {
                    jsonobj.put("lattitude", Double.valueOf(preferenceManager.getStringData("LATTITUDE")));
                    jsonobj.put("longitude", Double.valueOf(preferenceManager.getStringData("LONGITUDE")));
                } else {
                    jsonobj.put("lattitude", 0d);
                    jsonobj.put("longitude", 0d);
                }
            } catch (JSONException e) {
            }

            callGoogleRegisterAPI(jsonobj.toString());
        } else {
            dismissProgressDialog();
            System.out.println("alex account fail");
        }
    }

    /**
     * Opens the gender screen for a result with a slide-up animation; its answer returns to
     * onActivityResult as RC_GENDER_CALLBACK.
     */
    private void requestForGender() {
        Intent in = new Intent(RegisterActivity.this, GenderActivity.class);
        startActivityForResult(in, RC_GENDER_CALLBACK);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    //Method for sign in
    private void signIn() {
        // Shown before handing over to the account picker, and dismissed in handleSignInResult on
        // both success and failure.
        showProgressDialog();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * the initializeGoogleAPIClient() method is initializing the GoogleApiClient and calling the enableAutoManage() on it,
     * when AutoManage(), it manages the connect and disconnect for you automatically based on the Activity lifecycle.
     */
    private void initializeGoogleAPIClient() {
        //Initializing google signin option
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        //Initializing signinbutton
        SignInButton signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_WIDE);
        // Gives the button the scopes from gso, which asks for the user's email on top of the
        // default sign-in.
        signInButton.setScopes(gso.getScopeArray());

        signInButton.setOnClickListener(this);

        //Initializing google api client
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Connection failures reported by the auto-managed client are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Takes the JSON already built by handleSignInResult and sends it through the same
     * registerUser endpoint as the manual form.
     */
    private void callGoogleRegisterAPI(String signInJson) {
        TypedByteArray typedByteArray = new TypedByteArray("application/json", signInJson.getBytes(StandardCharsets.UTF_8));
        showProgressDialog();
        RestClient.getInstance(RegisterActivity.this).getCommonService()
                .registerUser(typedByteArray, new Callback<LoginResponse>() {
                    @Override
                    public void success(LoginResponse loginResponse, Response response) {
                        dismissProgressDialog();
                        if (loginResponse.getStatus().equalsIgnoreCase("success")) {
                            setRegisterFireBaseEvent("Google");
                            User user = loginResponse.getUser();
                            preferenceManager.setIntData("USER_ID", user.getUserId());
                            Gson gson = new Gson();
                            String userString = gson.toJson(user);
                            System.out.println("alex userString" + userString);
                            preferenceManager.setStringData("USER_DATA", userString);
                            Toast.makeText(RegisterActivity.this, "You have successfully logged in", Toast.LENGTH_SHORT).show();

                            /*Start chat service*/
                            startService(new Intent(RegisterActivity.this, ChatService.class));
                            // Unlike manual registration, a successful Google registration opens
                            // the home screen before closing this one.
                            startActivity(new Intent(RegisterActivity.this, HomeTabActivity.class));
                            finish();
                        } else {
                            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgressDialog();
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
