// Stand-in for Google Mobile Ads' LoadAdError: the error an ad load reports; here every
// interstitial load fails with one (no ad service on this phone).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
