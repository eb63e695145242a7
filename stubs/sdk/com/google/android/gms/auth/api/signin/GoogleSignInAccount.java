// Stand-in for Google sign-in's GoogleSignInAccount: the signed-in account's email and display
// name. There is no Google account on this phone; only a test makes one (see Auth.setTestAccount).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String email;
    private final String displayName;

    /** For tests: the account that Auth.setTestAccount makes sign-in return. */
    public GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
