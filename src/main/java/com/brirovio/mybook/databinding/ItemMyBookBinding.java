/*
 * Binds item_my_book and exposes eleven child views under a LinearLayout root: four buttons
 * (btnDelete, btnMas, btnShare, iconEdit), two nested layouts, the showCat, showTextBookName and
 * showTextPrice texts, the showImageBook image and the showSold image. inflate creates the
 * hierarchy detached from any parent, attaches it only when asked, and passes the root to bind.
 * bind resolves the eleven IDs in field order. The first one not found aborts with a
 * NullPointerException naming it; otherwise it returns a wrapper holding the root and all eleven
 * children.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.mybook.R;

public final class ItemMyBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDelete;

  @NonNull
  public final AppCompatButton btnMas;

  @NonNull
  public final AppCompatButton btnShare;

  /**
   * Declared as AppCompatButton here, while the iconEdit field in ItemBookUserBinding is an
   * ImageView. Each class types its fields after its own layout, so code that handles both
   * bindings cannot assume one type for iconEdit.
   */
  @NonNull
  public final AppCompatButton iconEdit;

  /**
   * Nested containers inside the root. bind finds them by ID like any other child, so the layout
   * must give them the layoutParent and linearLayout IDs.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView showCat;

  @NonNull
  public final ShapeableImageView showImageBook;

  @NonNull
  public final ImageView showSold;

  @NonNull
  public final TextView showTextBookName;

  @NonNull
  public final TextView showTextPrice;

  private ItemMyBookBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnDelete, @NonNull AppCompatButton btnMas,
      @NonNull AppCompatButton btnShare, @NonNull AppCompatButton iconEdit,
      @NonNull ConstraintLayout layoutParent, @NonNull LinearLayout linearLayout,
      @NonNull TextView showCat, @NonNull ShapeableImageView showImageBook,
      @NonNull ImageView showSold, @NonNull TextView showTextBookName,
      @NonNull TextView showTextPrice) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMas = btnMas;
    this.btnShare = btnShare;
    this.iconEdit = iconEdit;
    this.layoutParent = layoutParent;
    this.linearLayout = linearLayout;
    this.showCat = showCat;
    this.showImageBook = showImageBook;
    this.showSold = showSold;
    this.showTextBookName = showTextBookName;
    this.showTextPrice = showTextPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root's layout attributes
    // have nothing to produce layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven sequential lookups funnel into one error path. Because id is overwritten before each
    // lookup, the reported ID is the first missing one in this order. For example, when both are
    // absent the error names btnShare rather than showCat.
    missingId: {
      id = R.id.btnDelete;
      AppCompatImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMas;
      AppCompatButton btnMas = ViewBindings.findChildViewById(rootView, id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      AppCompatButton iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.layoutParent;
      ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.showCat;
      TextView showCat = ViewBindings.findChildViewById(rootView, id);
      if (showCat == null) {
        break missingId;
      }

      id = R.id.showImageBook;
      ShapeableImageView showImageBook = ViewBindings.findChildViewById(rootView, id);
      if (showImageBook == null) {
        break missingId;
      }

      id = R.id.showSold;
      ImageView showSold = ViewBindings.findChildViewById(rootView, id);
      if (showSold == null) {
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

      // The root is cast to LinearLayout only here, after every child was found. A root of another
      // type therefore throws ClassCastException instead of the missing-view error.
      return new ItemMyBookBinding((LinearLayout) rootView, btnDelete, btnMas, btnShare, iconEdit,
          layoutParent, linearLayout, showCat, showImageBook, showSold, showTextBookName,
          showTextPrice);
    }
    // getResourceName converts the integer ID into its package:id/name form, so the exception
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
