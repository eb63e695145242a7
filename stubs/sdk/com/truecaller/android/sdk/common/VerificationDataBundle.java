// Stand-in for the Truecaller SDK's VerificationDataBundle: string values that come with a
// verification step (for a missed call initiated: "ttl" and "requestNonce").
package com.truecaller.android.sdk.common;

import android.os.Bundle;

public final class VerificationDataBundle {

    public static final String KEY_TTL = "ttl";
    public static final String KEY_REQUEST_NONCE = "requestNonce";

    private final Bundle data;

    public VerificationDataBundle(Bundle data) {
        this.data = data == null ? new Bundle() : new Bundle(data);
    }

    /** The value for the key, or null when there is none. */
    public String getString(String key) {
        return data.getString(key);
    }
}
