/*
 * Binds the image_full_screen layout, a RelativeLayout root with four ImageViews (backward,
 * forward, imageClose and imgDisplay) and an imageTitle TextView. Callers either inflate it, which
 * creates the tree and calls bind, or pass an existing tree to bind. bind resolves the five
 * children in a fixed order and builds the binding only if every one is found. Otherwise it throws
 * a NullPointerException naming the first id that was missing.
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

/**
 * Holds only view references; every field is final and non-null, so a binding never reflects views
 * added to the tree after bind ran.
 */
public final class ImageFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backward;

  @NonNull
  public final ImageView forward;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageView imgDisplay;

  /**
   * Called only from bind, once all five lookups have returned non-null views.
   */
  private ImageFullScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backward,
      @NonNull ImageView forward, @NonNull ImageView imageClose, @NonNull TextView imageTitle,
      @NonNull ImageView imgDisplay) {
    this.rootView = rootView;
    this.backward = backward;
    this.forward = forward;
    this.imageClose = imageClose;
    this.imageTitle = imageTitle;
    this.imgDisplay = imgDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params; attaching is done below, so bind always
    // gets the inflated root, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFullScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was missing.
    int id;
    // A null from any lookup leaves this block early, skipping the constructor call and reaching
    // the throw.
    missingId: {
      id = R.id.backward;
      // findChildViewById searches below the root, and its result is cast to ImageView, so a view
      // of another class under this id throws ClassCastException.
      ImageView backward = ViewBindings.findChildViewById(rootView, id);
      if (backward == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageTitle;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.imgDisplay;
      ImageView imgDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplay == null) {
        break missingId;
      }

      // The root cast happens only after all five children were found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ImageFullScreenBinding((RelativeLayout) rootView, backward, forward, imageClose,
          imageTitle, imgDisplay);
    }
    // Example: if backward and forward exist but imageClose does not, id holds R.id.imageClose,
    // and the message ends with com.brirovio.mybook:id/imageClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
