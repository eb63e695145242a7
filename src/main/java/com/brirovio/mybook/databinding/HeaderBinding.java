/*
 * Binds the header layout, whose root is a RelativeLayout, to typed fields for a filter icon, the
 * header container and its title text. inflate creates the layout and calls bind, which looks up
 * the two child views and throws naming the first missing id. The header field is the root view
 * itself rather than a looked-up child.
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

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filter;

  /**
   * Refers to the same object as getRoot, since bind takes it from the root rather than searching
   * for it.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerText;

  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView filter,
      @NonNull RelativeLayout header, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.filter = filter;
    this.header = header;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below, so bind receives the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      // Not looked up, so it can never be missing, but the cast runs before headerText is
      // searched, so a root that is not a RelativeLayout throws ClassCastException even if
      // headerText is also absent.
      RelativeLayout header = (RelativeLayout) rootView;

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new HeaderBinding((RelativeLayout) rootView, filter, header, headerText);
    }
    // Example: when filter is present but headerText is not, id holds R.id.headerText and the
    // message ends with com.brirovio.mybook:id/headerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
