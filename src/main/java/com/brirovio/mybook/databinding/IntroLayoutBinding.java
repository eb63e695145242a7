/*
 * Binds the intro_layout screen: a ViewPager, a CirclePageIndicator and the imageNext ImageView
 * inside a RelativeLayout root. inflate always inflates without attaching, adds the root to the
 * parent only on request, then delegates to bind. bind resolves the three children in a fixed
 * order.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brirovio.mybook.R;
import com.brirovio.mybook.views.CirclePageIndicator;

public final class IntroLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager viewpager;

  private IntroLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageNext,
      @NonNull CirclePageIndicator indicator, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.imageNext = imageNext;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every missing child exit to one shared error path. id is reassigned
    // before each lookup, so after a break it still holds the ID that failed. For example, if
    // viewpager is absent, the message names R.id.viewpager even though imageNext and indicator
    // were found.
    missingId: {
      id = R.id.imageNext;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a missing view is
      // reported before a wrong root type.
      return new IntroLayoutBinding((RelativeLayout) rootView, imageNext, indicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
