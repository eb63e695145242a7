/*
 * Gives typed access to the three required parts of the activity_books_list layout: a
 * RecyclerView, a TextView and the included toolbar, which is wrapped in its own ToolbarBinding.
 * inflate creates the layout and passes its root to bind, which looks each part up by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class ActivityBooksListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gridBooks;

  @NonNull
  public final TextView textEmpty;

  /**
   * A nested binding for the included toolbar rather than a raw view, so the toolbar's children
   * are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  private ActivityBooksListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gridBooks, @NonNull TextView textEmpty,
      @NonNull ToolbarBinding toolBar) {
    this.rootView = rootView;
    this.gridBooks = gridBooks;
    this.textEmpty = textEmpty;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBooksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBooksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this root even when attachToParent is true; parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_books_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run gridBooks, then textEmpty, then tool_bar, and the first absent one is the one
   * reported; the root must also be a RelativeLayout for the final cast.
   */
  @NonNull
  public static ActivityBooksListBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    missingId: {
      id = R.id.gridBooks;
      RecyclerView gridBooks = ViewBindings.findChildViewById(rootView, id);
      if (gridBooks == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      return new ActivityBooksListBinding((RelativeLayout) rootView, gridBooks, textEmpty,
          binding_toolBar);
    }
    // Runs only after a break; the id still holds the value assigned just before the failed
    // lookup, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
