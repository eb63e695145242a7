/*
 * Binds the header_with_back layout: a RelativeLayout root holding a back icon, a done text, a
 * title text and a liked icon, all required. inflate builds the layout and passes its root to
 * bind. bind resolves the four children in that order, then builds the binding or throws a
 * NullPointerException naming the first missing id.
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

public final class HeaderWithBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * backIcon and liked are ImageViews, while done and headerText are TextViews; the lookups in
   * bind cast to these types.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView liked;

  /**
   * Private so that instances exist only after bind has found all four children.
   */
  private HeaderWithBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView done, @NonNull TextView headerText, @NonNull ImageView liked) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.done = done;
    this.headerText = headerText;
    this.liked = liked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root; attaching,
    // if asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_with_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithBackBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup into the error path below.
    int id;
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.liked;
      // liked is the last lookup, so a failure here means the first three were all found.
      ImageView liked = ViewBindings.findChildViewById(rootView, id);
      if (liked == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new HeaderWithBackBinding((RelativeLayout) rootView, backIcon, done, headerText,
          liked);
    }
    // Example: if done is missing, id is R.id.done, and the message reads Missing required view
    // with ID: com.brirovio.mybook:id/done; headerText and liked are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
