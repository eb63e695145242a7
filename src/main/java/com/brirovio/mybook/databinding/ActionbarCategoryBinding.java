/*
 * Binds the actionbar_category layout by finding its heading text and left icon under a
 * RelativeLayout root, failing fast with the missing view's resource name if either lookup returns
 * null.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class ActionbarCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView iconLeft;

  private ActionbarCategoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView heading,
      @NonNull ImageView iconLeft) {
    this.rootView = rootView;
    this.heading = heading;
    this.iconLeft = iconLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCategoryBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested id, so after a break it names the view that was
    // not found.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below; reaching
    // the return means both views were found.
    missingId: {
      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActionbarCategoryBinding((RelativeLayout) rootView, heading, iconLeft);
    }
    // Example: if heading is present but iconLeft is missing, id equals R.id.iconLeft here and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
