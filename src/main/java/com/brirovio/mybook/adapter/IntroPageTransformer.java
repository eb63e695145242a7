/*
 * Fades each intro page's title as the page slides away from the centre.
 */
package com.brirovio.mybook.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brirovio.mybook.R;

public class IntroPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        int pageIndex = (int) page.getTag();
        int pageWidth = page.getWidth();
        float positionOffset = Math.abs(position);

        // the title fades only while the page is partly on screen
        if (position > -1f && position < 1f && position != 0f) {
            View title = page.findViewById(R.id.title);
            // position is the page's offset from the centre in page widths, e.g. -0.25 gives alpha
            // 0.75.
            title.setAlpha(1f - positionOffset);
        }
    }
}
