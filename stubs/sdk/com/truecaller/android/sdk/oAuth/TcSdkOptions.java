// Stand-in for the Truecaller SDK's TcSdkOptions: carries the OAuth callback (and the option flags,
// which the stand-in TcSdk ignores) to TcSdk.init.
package com.truecaller.android.sdk.oAuth;

import android.content.Context;

public final class TcSdkOptions {
    private final TcOAuthCallback callback;
    private final int sdkOptions;

    private TcSdkOptions(TcOAuthCallback callback, int sdkOptions) {
        this.callback = callback;
        this.sdkOptions = sdkOptions;
    }

    TcOAuthCallback getCallback() {
        return callback;
    }

    public static final class Builder {
        private final TcOAuthCallback callback;
        private int sdkOptions;

        /**
         * The context is dropped, and the option flags are stored but never read. The SDK uses
         * both.
         */
        public Builder(Context context, TcOAuthCallback callback) {
            this.callback = callback;
        }

        public Builder sdkOptions(int sdkOptions) {
            this.sdkOptions = sdkOptions;
            return this;
        }

        public TcSdkOptions build() {
            return new TcSdkOptions(callback, sdkOptions);
        }
    }
}
