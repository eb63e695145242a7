/*
 * Wraps the button_plus layout, whose FrameLayout root has no child views exposed by the binding,
 * so the only state is the root returned by getRoot.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirovio.mybook.R;

public final class ButtonPlusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ButtonPlusBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPlusBinding bind(@NonNull View rootView) {
    // With no IDs to resolve, this explicit null check is the only validation, and the cast below
    // throws ClassCastException if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonPlusBinding((FrameLayout) rootView);
  }
}
