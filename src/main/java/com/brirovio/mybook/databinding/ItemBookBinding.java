/*
 * Binds the item_book layout and exposes seven child views: imageSoldOut, likeBookbtn,
 * originalPrice, showBookDistance, showImageBook, showTextBookName and showTextPrice. Callers
 * inflate through either overload or hand an existing view to bind. bind checks the children one
 * after another in declaration order and returns a wrapper only when all seven exist; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.mybook.R;

public final class ItemBookBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSoldOut;

  @NonNull
  public final AppCompatImageButton likeBookbtn;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView showBookDistance;

  @NonNull
  public final ShapeableImageView showImageBook;

  @NonNull
  public final TextView showTextBookName;

  @NonNull
  public final TextView showTextPrice;

  private ItemBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageSoldOut,
      @NonNull AppCompatImageButton likeBookbtn, @NonNull TextView originalPrice,
      @NonNull TextView showBookDistance, @NonNull ShapeableImageView showImageBook,
      @NonNull TextView showTextBookName, @NonNull TextView showTextPrice) {
    this.rootView = rootView;
    this.imageSoldOut = imageSoldOut;
    this.likeBookbtn = likeBookbtn;
    this.originalPrice = originalPrice;
    this.showBookDistance = showBookDistance;
    this.showImageBook = showImageBook;
    this.showTextBookName = showTextBookName;
    this.showTextPrice = showTextPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout parameters derived from a parent
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attachment is done manually below. That way the inflater
    // always returns the layout's own root rather than the parent, and bind needs that root to
    // find the children beneath it.
    View root = inflater.inflate(R.layout.item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups share one exit. Whichever returns null first decides the ID in the error, and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.imageSoldOut;
      ImageView imageSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (imageSoldOut == null) {
        break missingId;
      }

      id = R.id.likeBookbtn;
      AppCompatImageButton likeBookbtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBookbtn == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.showBookDistance;
      TextView showBookDistance = ViewBindings.findChildViewById(rootView, id);
      if (showBookDistance == null) {
        break missingId;
      }

      id = R.id.showImageBook;
      ShapeableImageView showImageBook = ViewBindings.findChildViewById(rootView, id);
      if (showImageBook == null) {
        break missingId;
      }

      id = R.id.showTextBookName;
      TextView showTextBookName = ViewBindings.findChildViewById(rootView, id);
      if (showTextBookName == null) {
        break missingId;
      }

      id = R.id.showTextPrice;
      TextView showTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (showTextPrice == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every public field is non-null as its
      // annotation states.
      return new ItemBookBinding((LinearLayout) rootView, imageSoldOut, likeBookbtn, originalPrice,
          showBookDistance, showImageBook, showTextBookName, showTextPrice);
    }
    // getResourceName turns the numeric ID into its resource name. For example, a missing
    // showTextPrice yields a name of the form package:id/showTextPrice in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
