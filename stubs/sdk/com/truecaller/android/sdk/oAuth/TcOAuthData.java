// Stand-in for the Truecaller SDK's TcOAuthData: the authorization code of a successful OAuth
// request. OAuth never succeeds here (no Truecaller app), so the stand-in TcSdk makes none.
package com.truecaller.android.sdk.oAuth;

/**
 * This carries only the code. The SDK's TcOAuthData also carries the state and the granted scopes.
 */
public final class TcOAuthData {
    private final String authorizationCode;

    public TcOAuthData(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
