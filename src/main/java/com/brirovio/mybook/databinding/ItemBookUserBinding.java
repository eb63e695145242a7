/*
 * Binds item_book_user: three ImageViews (iconDelete, iconEdit, imageBookUser) and three TextViews
 * (txtBookName, txtBookPrice, txtMas) under a LinearLayout root. Both inflate overloads end in
 * bind. bind searches for the six children in a fixed order and stops at the first absent one with
 * a NullPointerException carrying its resource name. On success it returns a wrapper whose fields
 * all point into the inflated hierarchy.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

/**
 * The constructor is private, so instances exist only through inflate or bind. That guarantees
 * every field was checked for null before construction.
 */
public final class ItemBookUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final ImageView imageBookUser;

  @NonNull
  public final TextView txtBookName;

  @NonNull
  public final TextView txtBookPrice;

  @NonNull
  public final TextView txtMas;

  private ItemBookUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDelete,
      @NonNull ImageView iconEdit, @NonNull ImageView imageBookUser,
      @NonNull TextView txtBookName, @NonNull TextView txtBookPrice, @NonNull TextView txtMas) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.iconEdit = iconEdit;
    this.imageBookUser = imageBookUser;
    this.txtBookName = txtBookName;
    this.txtBookPrice = txtBookPrice;
    this.txtMas = txtMas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters. Attaching happens in the next step and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_book_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup so the shared failure path below can report which
    // child was missing. With iconDelete present but iconEdit absent, the checks stop at iconEdit
    // and the remaining four are never looked up.
    missingId: {
      id = R.id.iconDelete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.imageBookUser;
      ImageView imageBookUser = ViewBindings.findChildViewById(rootView, id);
      if (imageBookUser == null) {
        break missingId;
      }

      id = R.id.txtBookName;
      TextView txtBookName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookName == null) {
        break missingId;
      }

      id = R.id.txtBookPrice;
      TextView txtBookPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtBookPrice == null) {
        break missingId;
      }

      id = R.id.txtMas;
      TextView txtMas = ViewBindings.findChildViewById(rootView, id);
      if (txtMas == null) {
        break missingId;
      }

      return new ItemBookUserBinding((LinearLayout) rootView, iconDelete, iconEdit, imageBookUser,
          txtBookName, txtBookPrice, txtMas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
