/*
 * Supplies the intro pager with IntroFragment pages, each created with a background colour and its
 * own index.
 */
package com.brirovio.mybook.adapter;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class IntroAdapter extends FragmentPagerAdapter {

    public IntroAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int i) {
        // Each index from 0 to 3 gets its own colour, and the index is passed along to the
        // fragment.
        switch (i) {
            case 0:
                return IntroFragment.newInstance( Color.parseColor("#e37676"), i);
            case 1:
                return IntroFragment.newInstance( Color.parseColor("#9D8994"), i);
            case 2:
                return IntroFragment.newInstance( Color.parseColor("#396E96"), i);
            case 3:
                return IntroFragment.newInstance( Color.parseColor("#e6deba"), i);
            default:
                return IntroFragment.newInstance( Color.parseColor("#4DC7DE"), i);
        }
    }

    @Override
    public int getCount() {
        // Fixed at 4, so the pager only asks for indexes 0 to 3.
        return 4;
    }
}
