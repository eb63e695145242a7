// Stand-in for Google sign-in's GoogleSignInResult: successful only when it holds an account,
// which happens only when a test has set one (see Auth.setTestAccount).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    /** The signed-in account, or null when sign-in was unsuccessful. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
