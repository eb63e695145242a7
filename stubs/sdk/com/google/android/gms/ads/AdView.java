// Stand-in for Google Mobile Ads' banner AdView: an empty view usable in XML layouts (takes no
// space with wrap_content); there is no ad service here, so loadAd does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, unlike the real AdView, which requests and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
