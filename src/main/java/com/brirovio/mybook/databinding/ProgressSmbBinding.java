package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirovio.mybook.R;

/**
 * Binds the loading indicator layout, whose root is a single ProgressBar; callers only change the
 * root's visibility.
 */
public final class ProgressSmbBinding implements ViewBinding {
  /**
   * The root is the ProgressBar itself. There are no child fields, so there is nothing to look up.
   */
  @NonNull
  private final ProgressBar rootView;

  private ProgressSmbBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressSmbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ProgressBar's layout_* attributes are not applied by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressSmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.progress_smb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressSmbBinding bind(@NonNull View rootView) {
    // Explicit check because there are no child lookups that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ProgressBar throws ClassCastException here.
    return new ProgressSmbBinding((ProgressBar) rootView);
  }
}
