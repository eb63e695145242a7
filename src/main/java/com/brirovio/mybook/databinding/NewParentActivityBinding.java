/*
 * Binds new_parent_activity, whose root LinearLayout is itself exposed as drawerLayout. No child
 * views are looked up, so bind cannot fail on a missing ID. It fails only on a null root or a root
 * that is not a LinearLayout.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirovio.mybook.R;

public final class NewParentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout drawerLayout;

  private NewParentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewParentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewParentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_parent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewParentActivityBinding bind(@NonNull View rootView) {
    // Without child lookups, nothing else dereferences rootView before the cast, and casting null
    // succeeds in Java. This check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // drawerLayout and rootView end up as the same object.
    LinearLayout drawerLayout = (LinearLayout) rootView;

    return new NewParentActivityBinding((LinearLayout) rootView, drawerLayout);
  }
}
