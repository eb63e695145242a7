/*
 * Binds the fragment_reels layout: a ConstraintLayout root with a ProgressBar and a ViewPager2,
 * both required. inflate creates the tree and calls bind, which finds the two children in order
 * and builds the binding, or throws naming the first id it could not find.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brirovio.mybook.R;

public final class FragmentReelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarLoader;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only through bind, so neither view reference is ever null.
   */
  private FragmentReelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarLoader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progressBarLoader = progressBarLoader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next lines, and a true
    // flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_reels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id in the layout is progress_bar_loader, while the field is progressBarLoader.
      id = R.id.progress_bar_loader;
      ProgressBar progressBarLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentReelsBinding((ConstraintLayout) rootView, progressBarLoader, viewPager);
    }
    // Example: if the progress bar is found but viewPager is not, id still holds R.id.viewPager,
    // and the message ends with com.brirovio.mybook:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
