// Stand-in for the Truecaller SDK's TcOAuthCallback: told how a Truecaller OAuth request ended.
// OAuth is not usable here (no Truecaller app), so only onFailure is ever called, and only if the
// app asks for an authorization code anyway.
package com.truecaller.android.sdk.oAuth;

public interface TcOAuthCallback {

    void onSuccess(TcOAuthData tcOAuthData);

    void onFailure(TcOAuthError tcOAuthError);

    /** tcOAuthError may be null. */
    void onVerificationRequired(TcOAuthError tcOAuthError);
}
