package com.brirovio.mybook.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brirovio.mybook.R;

/**
 * One page of the intro pager: its background colour, and a title (R.id.title) that
 * IntroPageTransformer fades. The page's index is its view's tag.
 */
public class IntroFragment extends Fragment {

    private static final String BACKGROUND_COLOR = "backgroundColor";
    private static final String PAGE = "page";

    /**
     * The colour and page go in the arguments Bundle so they survive a fragment being recreated. A
     * constructor parameter would be lost then.
     */
    public static IntroFragment newInstance(int backgroundColor, int page) {
        IntroFragment fragment = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BACKGROUND_COLOR, backgroundColor);
        bundle.putInt(PAGE, page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is built in code; the only id it needs is R.id.title, which
        // IntroPageTransformer looks up.
        FrameLayout view = new FrameLayout(requireContext());
        view.setBackgroundColor(requireArguments().getInt(BACKGROUND_COLOR));
        // IntroPageTransformer unboxes this tag, so it must be an Integer.
        view.setTag(requireArguments().getInt(PAGE));

        TextView title = new TextView(requireContext());
        title.setId(R.id.title);
        title.setText(R.string.app_name);
        title.setTextSize(24);
        view.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }
}
