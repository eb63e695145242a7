/*
 * View binding for the my books layout. inflate builds the views and bind finds the three required
 * children by id in a fixed order (backBooks, categoryBooks, noBookLy), stopping at the first one
 * missing and throwing with that view's resource name. The root is cast to LinearLayout, so the
 * layout's root element must be one. A screen switching between the list and noBookLy reads both
 * through the same binding.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

/**
 * Binds the my books layout: the back icon, the list of the user's books and the empty-state block
 * shown instead of the list.
 */
public final class ActivityMyBooksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBooks;

  @NonNull
  public final RecyclerView categoryBooks;

  @NonNull
  public final LinearLayout noBookLy;

  private ActivityMyBooksBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBooks,
      @NonNull RecyclerView categoryBooks, @NonNull LinearLayout noBookLy) {
    this.rootView = rootView;
    this.backBooks = backBooks;
    this.categoryBooks = categoryBooks;
    this.noBookLy = noBookLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_ params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_my_books, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBooksBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the id of the view not found.
    missingId: {
      id = R.id.backBooks;
      ImageView backBooks = ViewBindings.findChildViewById(rootView, id);
      if (backBooks == null) {
        break missingId;
      }

      id = R.id.categoryBooks;
      RecyclerView categoryBooks = ViewBindings.findChildViewById(rootView, id);
      if (categoryBooks == null) {
        break missingId;
      }

      id = R.id.noBookLy;
      LinearLayout noBookLy = ViewBindings.findChildViewById(rootView, id);
      if (noBookLy == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityMyBooksBinding((LinearLayout) rootView, backBooks, categoryBooks,
          noBookLy);
    }
    // For example a missing list would give com.brirovio.mybook:id/categoryBooks in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
