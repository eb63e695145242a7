/*
 * Runs phone-number login. It first tries TcSdk's OAuth flow. If that cannot run or asks for
 * verification, it offers the Google phone-number hint and lets the user type a 10-digit number
 * for a missed-call check. An OAuth success exchanges the authorization code for a token, using
 * the PKCE verifier kept in a field, then fetches the profile and calls verifyWithServer; a
 * missed-call success calls verifyWithServer directly with the typed number. Before the missed
 * call, a rationale dialog and the phone and call-log permission request must complete, and
 * permissions that can no longer be requested lead to a settings dialog. verifyWithServer stores
 * the returned user in SharedPreferenceManager, and goToHome then opens the main screen or returns
 * RESULT_OK to the caller.
 */
package com.brirovio.mybook

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.brirovio.mybook.databinding.ActivitySmbloginBinding
import com.brirovio.mybook.network.RestClient
import com.brirovio.mybook.network.TCRestClient
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.vo.LoginResponse
import com.brirovio.mybook.vo.TrueToken
import com.brirovio.mybook.vo.User
import com.truecaller.android.sdk.common.TrueException
import com.truecaller.android.sdk.common.VerificationCallback
import com.truecaller.android.sdk.common.VerificationDataBundle
import com.truecaller.android.sdk.common.models.TrueProfile
import com.truecaller.android.sdk.oAuth.CodeVerifierUtil
import com.truecaller.android.sdk.oAuth.TcOAuthCallback
import com.truecaller.android.sdk.oAuth.TcOAuthData
import com.truecaller.android.sdk.oAuth.TcOAuthError
import com.truecaller.android.sdk.oAuth.TcSdk
import com.truecaller.android.sdk.oAuth.TcSdkOptions

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.SecureRandom

import org.json.JSONException
import org.json.JSONObject

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

class SMBLoginActivity : AppCompatActivity(), TcOAuthCallback,  VerificationCallback {
    /**
     * Created in onCreate. It is nullable, so every preference read below goes through ?. and
     * yields null while it is unset.
     */
    private var preferenceManager: SharedPreferenceManager? = null
    private lateinit var binding: ActivitySmbloginBinding
    /**
     * Read from the launching intent. When true, goToHome returns RESULT_OK to the caller instead
     * of opening the main screen.
     */
    private var isFromAddBook: Boolean = false
    /**
     * PKCE verifier generated in setOAuthParameters. getTrueCallerUserToken must send this same
     * value with the authorization code, so it must not be regenerated between the two steps.
     */
    private var codeVerifier = ""
    private var stateRequested = ""
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_CALLS = 112
    /**
     * Permission types chosen in onRequestPermissionsResult and turned into dialog text by
     * getPermissionTypeMessage.
     */
    private val PERMISSION_TYPE_CALL_LOGS = 1
    private val PERMISSION_TYPE_PHONE = 2
    private val PERMISSION_TYPE_BOTH = 3
    /**
     * Dialog actions dispatched by alertAction. showError passes 0, which matches neither
     * constant.
     */
    private val ACTION_PERMISSION_ASK = 1
    private val ACTION_APP_SETTINGS = 2
    /**
     * Set only when Done accepts a 10-digit entry, and sent for verification by initiateCall. The
     * phone hint fills the text box, not this field.
     */
    private var phoneNumber = ""
    private var phoneNumberHintIntentResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Lazy, so the instance is created on the first logged event, when the activity context is
     * usable.
     */
    private val mFirebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }
    var otp:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_base)
        binding = ActivitySmbloginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferenceManager = SharedPreferenceManager(this)
        isFromAddBook = intent.getBooleanExtra("isFromAddBook", false)
        // isPhoneVisible is already true here even though it is declared below, because property
        // initializers run at construction, before onCreate.
        updateEditLayout()


        setupOtpEditTexts()



        // In phone mode, an empty entry or any length other than exactly 10 only shows a toast.
        // For example, 9 digits gives a toast, while 10 digits opens the permission dialog, whose
        // OK leads to askForCallPermission and then initiateCall.
        binding.btnDone.setOnClickListener {
            if(isPhoneVisible){
                if(binding.editPhoneNumber.text.toString().isEmpty()){
                Toast.makeText(
                    this@SMBLoginActivity,
                    "Please enter phone number",
                    Toast.LENGTH_SHORT
                ).show()
                }else if (binding.editPhoneNumber.text.toString().length == 10) {
                    phoneNumber = binding.editPhoneNumber.text.toString()
                    hideKeyboard()
                    binding.progress.visibility = View.VISIBLE
                    binding.txtCallsUpdate.visibility = View.VISIBLE
                    binding.txtCallsUpdate.text = "Verifying..."
                    // Disabled so a second tap cannot start another verification while this one is
                    // running.
                    binding.btnDone.isEnabled = false

                    binding.textSkip.visibility = View.GONE
                    showWhyPermissionRequiredAlert()
                } else {
                    Toast.makeText(
                        this@SMBLoginActivity,
                        "Please enter your 10 digit phone number",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }else{
                // Joins the six single-character boxes. Each blank box shortens the result, so
                // five filled boxes give length 5 and the toast below.
                val enteredOtp = binding.etDigit1.text.toString() +
                        binding.etDigit2.text.toString() +
                        binding.etDigit3.text.toString() +
                        binding.etDigit4.text.toString() +
                        binding.etDigit5.text.toString() +
                        binding.etDigit6.text.toString()


               if(enteredOtp.length != 6){
                   Toast.makeText(
                       this@SMBLoginActivity,
                       "Please enter correct 6 digit OTP",
                       Toast.LENGTH_SHORT
                   ).show()
               }
            }

        }

        binding.textPrivacy.setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-site.example/privacy_policy"))
            startActivity(browserIntent)
        }

        binding.textSkip.setOnClickListener {
            setFirebaseEvent("FIRE_SKIP")
            goToHome()
        }


        // TcSdk must be initialised here, before setOAuthParameters calls TcSdk.getInstance().
        val sdkOptions = TcSdkOptions.Builder(this, this)
            .sdkOptions(64)
            .build()
        TcSdk.init(sdkOptions)

        setOAuthParameters()
        // Registers the hint launcher during onCreate, since activity-result launchers must be
        // registered before the activity starts. The hint request from setOAuthParameters launches
        // it only later, from an asynchronous success listener.
        initializeGoogle()
    }
    /**
     * Selects phone-entry mode or OTP mode for the Done button and for updateEditLayout. It starts
     * in phone mode.
     */
    private var isPhoneVisible = true

    private fun updateEditLayout() {
        if (isPhoneVisible) {
            binding.layoutPhoneNumber.visibility = View.VISIBLE
            binding.heading.text = "Enter your mobile number to get started"
        } else {
            Toast.makeText(this,"PLease check your whatsapp for OTP",Toast.LENGTH_LONG).show()
            binding.heading.text = "Enter the 6 digit OTP received on your phone"
            binding.layoutOtp.visibility = View.VISIBLE
            binding.layoutPhoneNumber.visibility = View.GONE
            binding.textNote.text = ""
        }
    }

    /**
     * When the OAuth flow is usable, this sets a random state (130 random bits written in base
     * 32), the profile and phone scopes, and a PKCE challenge derived from codeVerifier. It then
     * asks for an authorization code, and the result arrives in onSuccess, onFailure or
     * onVerificationRequired. Otherwise it falls back to the Google phone-number hint.
     */
    private fun setOAuthParameters() {
        if (TcSdk.getInstance().isOAuthFlowUsable) {
            stateRequested = BigInteger(130, SecureRandom()).toString(32)
            TcSdk.getInstance().setOAuthState(stateRequested)
            TcSdk.getInstance().setOAuthScopes(arrayOf("profile", "phone"))
            codeVerifier = CodeVerifierUtil.generateRandomCodeVerifier()
            val codeChallenge = CodeVerifierUtil.getCodeChallenge(codeVerifier)
            if (codeChallenge != null) {
                TcSdk.getInstance().setCodeChallenge(codeChallenge)
            } else println("Code challenge is Null. Can’t proceed further")
            TcSdk.getInstance().getAuthorizationCode(this);
        }else{
            println("tester tc not usable")
            checkNumberWithGoogle()
        }
    }

    /**
     * Shows the SDK's OAuth error message in an error dialog.
     */
    override fun onFailure(tcOAuthError: TcOAuthError) {
        println("tester tc failure"+tcOAuthError.errorCode+"/"+tcOAuthError.errorMessage)
        showError(tcOAuthError.errorMessage)

    }

    /**
     * The authorization code is exchanged for a token in getTrueCallerUserToken, together with
     * codeVerifier.
     */
    override fun onSuccess(tcOAuthData: TcOAuthData) {
        println("tester tc success")
        onPhoneVerificationSuccess(true, tcOAuthData.authorizationCode)

    }

    /**
     * Falls back to the phone hint so the user can enter a number for the missed-call flow started
     * by Done.
     */
    override fun onVerificationRequired(tcOAuthError: TcOAuthError?) {
        println("tester tc onVerificationRequired"+tcOAuthError?.errorMessage)
        checkNumberWithGoogle()
    }

    /**
     * Receives callbacks for both requestVerification and verifyMissedCall, since this activity is
     * passed to each. Every case updates the status line. The completion cases go to
     * onPhoneVerificationSuccess with an empty code, so the typed number is what gets sent to the
     * server.
     */
    override fun onRequestSuccess(verificationType: Int, verificationDataBundle: VerificationDataBundle?) {
        when (verificationType) {
            VerificationCallback.TYPE_MISSED_CALL_INITIATED -> {

                binding.txtCallsUpdate.text = "Call initiated..."
                println("tester tc TYPE_MISSED_CALL_INITIATED")

                verificationDataBundle?.let {
                    it.getString("ttl")
                    it.getString("requestNonce")
                }
            }
            VerificationCallback.TYPE_MISSED_CALL_RECEIVED -> {
                binding.txtCallsUpdate.text = "Call received..."
                // verifyMissedCall needs a profile, so a fixed first and last name is supplied
                // here. The name sent to the server comes from verifyWithServer's default instead.
                val trueProfile = TrueProfile.Builder("tester","user").build()
                TcSdk.getInstance().verifyMissedCall(trueProfile,this)
                println("tester tc TYPE_MISSED_CALL_RECEIVED")
            }
            VerificationCallback.TYPE_VERIFICATION_COMPLETE -> {
                binding.txtCallsUpdate.text = "Call verification completed..."
                println("tester tc TYPE_VERIFICATION_COMPLETE")
                onPhoneVerificationSuccess(false, "")
            }
            // Handled like completion: the status text changes and the typed number is verified
            // with the server.
            6 -> {
                binding.txtCallsUpdate.text = "Phone already verified"
                println("tester tc TYPE_PROFILE_VERIFIED_BEFORE")
                onPhoneVerificationSuccess(false, "")
            }
        }
    }

    /**
     * Failure of a missed-call request: shows the SDK message in an error dialog and logs a
     * failure event.
     */
    override fun onRequestFailure(requestType: Int, exception: TrueException) {
        val errorMessage = exception.exceptionMessage
        showError(errorMessage)
        setFirebaseEvent("FIRE_LOGIN_NON_TC_FAIL")
    }

    /**
     * Only results with request code 100 are handed to TcSdk; any other code is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) //do nothing if request code doesn't match
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
    }

    private fun initializeGoogle() {
        // Initialize the Activity Result launcher for Phone Number Hint
        phoneNumberHintIntentResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            try {
                // Retrieve the user's phone number from the intent
                val phoneNumber = Identity.getSignInClient(this)
                    .getPhoneNumberFromIntent(result.data)
                println("tester phone number"+phoneNumber)
                // Keeps the last 10 characters to fit the 10-digit check on Done; for example,
                // +910123456789 becomes 0123456789. Any failure while reading the number is only
                // logged.
                binding.editPhoneNumber.setText(phoneNumber.takeLast(10))
            } catch (e: Exception) {
                println("tester Phone Number Hint failed"+e.localizedMessage)
            }
        }
    }

    /**
     * Asks Play services for a hint intent. On success, the launcher registered in
     * initializeGoogle shows the picker, and ?. skips the launch while the launcher is unset.
     * Failures are only logged, and the user can type the number instead.
     */
    private fun checkNumberWithGoogle(){
        val getPhoneNumberHintIntentRequest = GetPhoneNumberHintIntentRequest.builder().build()

        Identity.getSignInClient(this)
            .getPhoneNumberHintIntent(getPhoneNumberHintIntentRequest)
            .addOnSuccessListener { result ->
                try {
                    phoneNumberHintIntentResultLauncher?.launch(
                        IntentSenderRequest.Builder(result).build()
                    )
                } catch (e: Exception) {
                    println("tester Launching the PendingIntent failed"+e.localizedMessage)
                }
            }
            .addOnFailureListener {
                println("tester Hint failed"+it.localizedMessage)
            }
    }

    /**
     * OK leads through alertAction to askForCallPermission. There is no negative button, so that
     * request is the only way forward.
     */
    private fun showWhyPermissionRequiredAlert() {
        showAlert(
            "We need your phone and call logs permission to verify your number.",
            "Ok",
            false,
            ACTION_PERMISSION_ASK,
            "Permission Required"
        )
    }

    private fun askForCallPermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
        // permissions are held. For example, 0 + -1 = -1 requests permissions, while 0 + 0 goes
        // straight to initiateCall.
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.READ_PHONE_STATE
            ) + ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_CALL_LOG
            )
            != PackageManager.PERMISSION_GRANTED) {
            // Five permissions are requested, but the result handler checks only the first entry
            // and READ_CALL_LOG.
            requestPermissions(
                arrayOf(
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.CALL_PHONE,
                    android.Manifest.permission.MODIFY_PHONE_STATE,
                    android.Manifest.permission.ANSWER_PHONE_CALLS,
                    android.Manifest.permission.READ_CALL_LOG
                ),
                MY_PERMISSIONS_CALLS
            )

        } else {
            println("tester permission already granted")
            initiateCall()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults follows the order of the requested array, so index 0 is READ_PHONE_STATE,
        // while READ_CALL_LOG is found by name. If both are granted, the call starts and the
        // method returns. An empty result, as when the request is cancelled, skips to the checks
        // below.
        if (requestCode == MY_PERMISSIONS_CALLS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(grantResults[permissions.indexOf(android.Manifest.permission.READ_CALL_LOG)] == PackageManager.PERMISSION_GRANTED
                ) {
                    println("tester all permission accepted")
                    initiateCall()
                    return
                }else{
                    println("tester not all permission accepted")
                }
             }
        }
        // Reached whenever the call was not started. For each permission the system will no longer
        // explain, a dialog points to app settings: both blocked gives type BOTH, and only phone
        // blocked gives PHONE. If both rationales can still be shown, no dialog appears.
        if(!shouldShowRequestPermissionRationale(android.Manifest.permission.READ_PHONE_STATE) &&
            !shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CALL_LOG)){
            println("tester can't show permission for both")
            cantCallPermissionPopUpAgain(PERMISSION_TYPE_BOTH)
        }else if(!shouldShowRequestPermissionRationale(android.Manifest.permission.READ_PHONE_STATE)){
            println("tester no")
            println("tester can't show permission for phone")
            cantCallPermissionPopUpAgain(PERMISSION_TYPE_PHONE)
        }else if(!shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CALL_LOG)){
            println("tester can't show permission for logs")
            cantCallPermissionPopUpAgain(PERMISSION_TYPE_CALL_LOGS)
        }
    }

    /**
     * Maps a permission type to its settings message; any other value gives an empty message.
     */
    private fun getPermissionTypeMessage(permissionType : Int):String{
        return if(permissionType == PERMISSION_TYPE_BOTH){
            "You have not accepted phone and call logs permission to verify you via call. Please enable them from the settings to continue login"
        }else if(permissionType == PERMISSION_TYPE_PHONE){
            "You have not accepted phone permission to verify you via call. Please enable them from the settings to continue login"
        }else if(permissionType == PERMISSION_TYPE_CALL_LOGS){
            "You have not accepted call logs permission to verify you via call. Please enable them from the settings to continue login"
        }else{
            ""
        }
    }


    ///when called to block permission state for non tc user
    private fun cantCallPermissionPopUpAgain(permissionType : Int) {
        showAlert(
            getPermissionTypeMessage(permissionType),
            "Enable Now",
            false,
            ACTION_APP_SETTINGS
        )
    }

    ///method to initiate call via true caller
    private fun initiateCall() {
        // The status text is filled in later by onRequestSuccess as the missed-call steps arrive.
        binding.progress.visibility = View.VISIBLE
        binding.txtCallsUpdate.visibility = View.VISIBLE
        setFirebaseEvent("LOGIN_NON_TC")
        try {
            // Starts verification for phoneNumber with country code IN, and results come back to
            // onRequestSuccess and onRequestFailure. A RuntimeException thrown synchronously is
            // shown as an error dialog.
            TcSdk.getInstance().requestVerification("IN", phoneNumber, this, this)
        }catch (e:RuntimeException){
            println("tester tc exception"+e.localizedMessage)
            showError("UnExpected Error Occurs, please try again")
        }
    }

    /**
     * true means the OAuth path with an authorization code. false means the missed-call path,
     * which ignores authCode and sends the trimmed number from the text box.
     */
    private  fun onPhoneVerificationSuccess(viaTrueCallerApp:Boolean,authCode:String) {
       if(viaTrueCallerApp){
           setFirebaseEvent("LOGIN_TC")
           getTrueCallerUserToken(authCode)
       }else{
           setFirebaseEvent("LOGIN_NON_TC_SUCCESS")
           verifyWithServer(binding.editPhoneNumber.text.toString().trim(),null)
       }
    }

    /**
     * Builds the JSON login body: a name (a fixed placeholder when null), the phone, the stored
     * TOKEN value, and the saved coordinates, or 0.0 for both when no location is saved. With
     * org.json, put with a null value removes the key, so a missing TOKEN is left out of the body.
     */
    private fun verifyWithServer(phone:String,name:String?){
        binding.txtCallsUpdate.text = "Verification with server..."
        var jsonObject = JSONObject()
            try {
                if(name!=null){
                    jsonObject.put("name",name)
                }else{
                    jsonObject.put("name","NearBook User")
                }
                jsonObject.put("phone",phone)
                    jsonObject.put("token",preferenceManager?.getStringData("TOKEN"))
            if(preferenceManager!= null && preferenceManager!!.getBooleanData("IS_LOCATION_SAVED")) {
                jsonObject.put(
                    "lattitude",
                    preferenceManager?.getStringData("LATTITUDE")?.toDouble()
                )
                jsonObject.put(
                    "longitude",
                    preferenceManager?.getStringData("LONGITUDE")?.toDouble()
                )
            }else{
                jsonObject.put(
                    "lattitude",
                    0.0
                )
                jsonObject.put(
                    "longitude",
                    0.0
                )
            }
            }catch (e: JSONException){

            }

        // Sent as a raw UTF-8 body with content type application/json.
        var jsonBytes = jsonObject.toString().toByteArray(StandardCharsets.UTF_8)
        var typedInput = TypedByteArray("application/json", jsonBytes)
        RestClient.getInstance(this@SMBLoginActivity).commonService.trueLogin(typedInput, object : Callback<LoginResponse> {
                override fun success(result: LoginResponse, response: Response) {
                    // status is compared case-insensitively. Anything other than success shows a
                    // server-error toast and keeps the user on this screen.
                    if(result.status.equals("success",true)){
                        val userVModel: User = result.user
                        // Stores the user id, name, mobile flag and number, and the full user as
                        // Gson JSON before leaving. setFirebaseEvent later reads USER_ID back.
                        preferenceManager?.setIntData("USER_ID",userVModel.userId)
                        preferenceManager?.setStringData("USER_NAME",userVModel.userName)
                        preferenceManager?.setBooleanData("IS_MOBILE_SAVED",true)
                        preferenceManager?.setStringData("USER_MOBILE",phone)
                        val userString = Gson().toJson(userVModel)
                        println("tester userString"+userString)
                        preferenceManager?.setStringData("USER_DATA",userString)
                        Toast.makeText(this@SMBLoginActivity,"Verified successfully",Toast.LENGTH_SHORT).show()
                        goToHome()
                    }else{
                        Toast.makeText(this@SMBLoginActivity,resources.getString(R.string.server_error),Toast.LENGTH_SHORT).show()
                    }
                }
                    override fun failure(error: RetrofitError) {
                        println("tester failure"+error.localizedMessage)
                        Toast.makeText(this@SMBLoginActivity,resources.getString(R.string.server_error),Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Always finishes this activity. CLEAR_TOP removes the activities above an existing
     * BottomNavigationActivity in the task.
     */
    private fun goToHome() {
        binding.progress.visibility = View.GONE
        binding.txtCallsUpdate.text = "Verification Completed!!"
        if (!isFromAddBook){
            val intent = Intent(this, BottomNavigationActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }else{
            setResult(Activity.RESULT_OK,Intent())
        }
        finish()
    }

    /**
     * Error dialog with a title; its only button just closes it, because action 0 runs nothing in
     * alertAction.
     */
    private fun showError(errorMessage: String) {
        showAlert(
            errorMessage,
            "Ok",
            false,
            action = 0,
            "Error"
        )
    }

    /**
     * The positive button runs alertAction(action), and the optional No button only dismisses the
     * dialog. If show() throws, for example when the window is no longer valid, a toast appears
     * instead of the dialog.
     */
    private fun showAlert(
        message:String,
        positiveButtonText: String,
        toShowNegativeButton: Boolean,
        action: Int,
        title: String? = null
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        title?.let { builder.setTitle(it) }
        builder.setMessage(message)
        builder.setPositiveButton(
            positiveButtonText
        ) { dialog, which -> alertAction(action) }
        if (toShowNegativeButton) {
            builder.setNegativeButton(
                "No"
            ) { dialog, which -> }
        }
        val alertDialog: AlertDialog = builder.create()
        try {
            alertDialog.show()
        } catch (e: Exception) {
            Toast.makeText(this, resources.getString(R.string.unexpected_issue), Toast.LENGTH_SHORT).show()
        }
    }

    private fun alertAction(action: Int) {
        if(action == ACTION_PERMISSION_ASK){
            askForCallPermission()
        }else if(action == ACTION_APP_SETTINGS){
            openAppSettings()
        }
    }

    /**
     * Opens this app's details page in system settings and finishes this activity, so after
     * changing permissions the user has to open login again.
     */
    private fun openAppSettings() {
        val intent: Intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
        finish()
    }


     /**
      * Hides the keyboard only when an input method is accepting text. currentFocus may be null,
      * which gives a null token.
      */
     internal fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputManager.isAcceptingText) {
            inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
     }




    /**
     * Exchanges the authorization code for an access token using grant type authorization_code,
     * the app's client ID and codeVerifier. A missing or empty token, or any network failure, ends
     * the flow with a server-error toast.
     */
    private fun getTrueCallerUserToken(authCode:String){
        TCRestClient.getInstance(this).commonService.trueToken(
            "authorization_code",
            getString(R.string.clientID), authCode, codeVerifier,object : Callback<TrueToken> {
                override fun success(trueTokenResponse: TrueToken, response: Response) {
                    if(trueTokenResponse.access_token.isNullOrEmpty()){
                        Toast.makeText(this@SMBLoginActivity,resources.getString(R.string.server_error),Toast.LENGTH_SHORT).show()
                    }else{
                        getTrueCallerUserProfile(trueTokenResponse.access_token)
                    }
                }
                override fun failure(error: RetrofitError) {
                    println("tester true token failure"+error.localizedMessage)
                    Toast.makeText(this@SMBLoginActivity,resources.getString(R.string.server_error),Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Fetches the profile with a Bearer header and sends its phone number and "given family" name
     * to verifyWithServer. phone_number must be present, since !! throws otherwise.
     */
    private fun getTrueCallerUserProfile(accessToken:String){
        TCRestClient.getInstance(this).commonService.trueUserProfile(
            "Bearer " + accessToken,object : Callback<com.brirovio.mybook.vo.TrueProfile> {
                override fun success(trueProfileResponse: com.brirovio.mybook.vo.TrueProfile, response: Response) {
                    val name = trueProfileResponse.given_name
                    val lastName = trueProfileResponse.family_name
                    val phoneNumber = trueProfileResponse.phone_number
                    verifyWithServer(phoneNumber!!,"$name $lastName")
                }
                override fun failure(error: RetrofitError) {
                    println("tester true profile failure"+error.localizedMessage)
                    Toast.makeText(this@SMBLoginActivity,resources.getString(R.string.server_error),Toast.LENGTH_SHORT).show()
                }
            })
    }



    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    private fun showKeyboard(editText: EditText) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Wires the six single-digit boxes so that typing moves focus forward and delete on an empty
     * box moves it back. It runs from onCreate, so focus starts in the first box.
     */
    private fun setupOtpEditTexts() {
        val editTexts = arrayOf(binding.etDigit1, binding.etDigit2, binding.etDigit3,
            binding.etDigit4, binding.etDigit5, binding.etDigit6)



        for (i in editTexts.indices) {
            val editText = editTexts[i]
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Moves focus once a box holds exactly one character; the last box instead
                    // drops focus and hides the keyboard.
                    if (s.length == 1) {
                        if (i < editTexts.size - 1) {
                            editTexts[i + 1].requestFocus()
                        } else {
                            editText.clearFocus()
                            hideKeyboard()
                        }
                    }
                }
                override fun afterTextChanged(s: Editable) {
                    // Keeps only the first character. Typing 7 into a box holding 4 gives 47,
                    // which is cut back to 4; that delete fires onTextChanged again with length 1,
                    // which moves focus onward.
                    if (s.length > 1) {
                        s.delete(1, s.length)
                    }
                }
            })

            editText.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // Delete on an empty box clears the previous box and focuses it, and returning
                    // true consumes the key. The first box has no previous one, so there the event
                    // passes on.
                    if (editText.text.toString().isEmpty() && i > 0) {
                        editTexts[i - 1].requestFocus()
                        editTexts[i - 1].setText("")
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }

        binding.etDigit1.requestFocus()
        showKeyboard(binding.etDigit1)
    }
    /**
     * Every event carries the stored USER_ID as text. With no preference manager, the ?. chain
     * gives null, which is sent as the text null.
     */
    private fun setFirebaseEvent(eventName: String) {
        val bundle = Bundle()
        bundle.putString("userID",preferenceManager?.getIntData("USER_ID").toString())
        mFirebaseAnalytics.logEvent(eventName, bundle)
    }

}
