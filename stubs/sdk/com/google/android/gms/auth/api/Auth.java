// Stand-in for Play services' Auth (legacy Google sign-in): there is no Google account on this
// phone, so getSignInResultFromIntent gives an unsuccessful result unless a test has set an account
// with setTestAccount. getSignInIntent returns an Intent for a placeholder action that no activity
// handles (under Robolectric it is only recorded).
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {

    /** Action of the placeholder sign-in Intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.stub.SIGN_IN";

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final SignInApi GoogleSignInApi = new SignInApi();

    private static volatile GoogleSignInAccount testAccount;

    private Auth() {
    }

    /**
     * For tests only: the account that later sign-ins return (successful result), or null for the
     * phone's real state (no account: unsuccessful result). Static; reset it to null after a test.
     */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    /** The sign-in calls, reached through Auth.GoogleSignInApi. */
    public static final class SignInApi {
        private SignInApi() {
        }

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        /** Never null: successful with the test account if one is set, otherwise unsuccessful. */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            // Ignores data, unlike the real call, which reads the result from the sign-in intent.
            return new GoogleSignInResult(testAccount);
        }
    }
}
