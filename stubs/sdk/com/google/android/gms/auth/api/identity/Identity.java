// Stand-in for Play services' Identity: hands out the SignInClient, whose phone-number hint always
// fails here (no phone-number hint on this phone).
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {

    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient();
    }
}
