// Stand-in for the Truecaller SDK's TcSdk: no Truecaller app on this phone, so OAuth is not usable
// (isOAuthFlowUsable() is false; getAuthorizationCode reports onFailure). Missed-call verification
// always goes through: requestVerification reports a missed call initiated (type 3, with "ttl" and
// "requestNonce") and then received (type 4) for the number given, and verifyMissedCall reports
// completion (type 5). Every callback is posted to the main looper, in that order.
package com.truecaller.android.sdk.oAuth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.truecaller.android.sdk.common.VerificationCallback;
import com.truecaller.android.sdk.common.VerificationDataBundle;
import com.truecaller.android.sdk.common.models.TrueProfile;

import java.util.UUID;

public final class TcSdk {

    /** Error code reported when an authorization code is asked for without a Truecaller app. */
    private static final int ERROR_TRUECALLER_NOT_INSTALLED = 1;

    /** Seconds the (simulated) missed call is valid for. */
    private static final String MISSED_CALL_TTL = "60";

    private static TcSdk instance;

    private final TcOAuthCallback oAuthCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TcSdk(TcOAuthCallback oAuthCallback) {
        this.oAuthCallback = oAuthCallback;
    }

    public static synchronized void init(TcSdkOptions options) {
        instance = new TcSdk(options.getCallback());
    }

    /** @throws IllegalStateException if init has not been called. */
    public static synchronized TcSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TcSdk.init(TcSdkOptions) has not been called");
        }
        return instance;
    }

    /** False: there is no Truecaller app on this phone. */
    public boolean isOAuthFlowUsable() {
        return false;
    }

    /**
     * The state, scopes and code challenge are dropped here. The SDK keeps them for its
     * authorization request.
     */
    public void setOAuthState(String state) {
    }

    public void setOAuthScopes(String[] scopes) {
    }

    public void setCodeChallenge(String codeChallenge) {
    }

    public void getAuthorizationCode(Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                oAuthCallback.onFailure(new TcOAuthError(ERROR_TRUECALLER_NOT_INSTALLED,
                        "Truecaller app is not installed"));
            }
        });
    }

    /** No OAuth request is ever started here, so there is no result to handle. */
    public void onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * countryCode, phoneNumber and activity are never read, since no call is placed. Both steps
     * always succeed.
     */
    public void requestVerification(String countryCode, String phoneNumber,
            final VerificationCallback callback, Activity activity) {
        Bundle data = new Bundle();
        data.putString(VerificationDataBundle.KEY_TTL, MISSED_CALL_TTL);
        data.putString(VerificationDataBundle.KEY_REQUEST_NONCE, UUID.randomUUID().toString());
        final VerificationDataBundle initiated = new VerificationDataBundle(data);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestSuccess(VerificationCallback.TYPE_MISSED_CALL_INITIATED, initiated);
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestSuccess(VerificationCallback.TYPE_MISSED_CALL_RECEIVED, null);
            }
        });
    }

    public void verifyMissedCall(TrueProfile profile, final VerificationCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestSuccess(VerificationCallback.TYPE_VERIFICATION_COMPLETE, null);
            }
        });
    }
}
