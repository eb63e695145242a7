/*
 * Gives typed access to the views of the activity_books_list_pagination layout, including a
 * RecyclerView, two ShimmerFrameLayout views, a button and several LinearLayout containers. bind
 * looks up each child by id in declaration order and stops at the first one missing, throwing a
 * NullPointerException that names its resource id. Only a complete set reaches the private
 * constructor. There is no nested toolbar binding here, and the root is a LinearLayout that is
 * also exposed as the main field.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brirovio.mybook.R;

public final class ActivityBooksListPaginationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout ids as written, including the capitalised TopicName, so renaming
   * an id in the layout renames the field and breaks every caller that uses it.
   */
  @NonNull
  public final TextView TopicName;

  @NonNull
  public final ImageButton backCategory;

  @NonNull
  public final RecyclerView gridBooks;

  @NonNull
  public final ShimmerFrameLayout loadingmoretxt;

  /**
   * Refers to the same object that getRoot returns; bind fills it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout mainLy;

  @NonNull
  public final LinearLayout noDatafound;

  @NonNull
  public final AppCompatButton requestBookbtn;

  @NonNull
  public final ShimmerFrameLayout shimmerLy1;

  private ActivityBooksListPaginationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TopicName, @NonNull ImageButton backCategory,
      @NonNull RecyclerView gridBooks, @NonNull ShimmerFrameLayout loadingmoretxt,
      @NonNull LinearLayout main, @NonNull LinearLayout mainLy, @NonNull LinearLayout noDatafound,
      @NonNull AppCompatButton requestBookbtn, @NonNull ShimmerFrameLayout shimmerLy1) {
    this.rootView = rootView;
    this.TopicName = TopicName;
    this.backCategory = backCategory;
    this.gridBooks = gridBooks;
    this.loadingmoretxt = loadingmoretxt;
    this.main = main;
    this.mainLy = mainLy;
    this.noDatafound = noDatafound;
    this.requestBookbtn = requestBookbtn;
    this.shimmerLy1 = shimmerLy1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBooksListPaginationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBooksListPaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this root even when attachToParent is true; parent
    // must then be non-null for addView.
    View root = inflater.inflate(R.layout.activity_books_list_pagination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBooksListPaginationBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    // Checks follow field order, so if loadingmoretxt and shimmerLy1 were both missing, the
    // message would name loadingmoretxt because it is checked earlier.
    missingId: {
      id = R.id.TopicName;
      TextView TopicName = ViewBindings.findChildViewById(rootView, id);
      if (TopicName == null) {
        break missingId;
      }

      id = R.id.backCategory;
      ImageButton backCategory = ViewBindings.findChildViewById(rootView, id);
      if (backCategory == null) {
        break missingId;
      }

      id = R.id.gridBooks;
      RecyclerView gridBooks = ViewBindings.findChildViewById(rootView, id);
      if (gridBooks == null) {
        break missingId;
      }

      id = R.id.loadingmoretxt;
      ShimmerFrameLayout loadingmoretxt = ViewBindings.findChildViewById(rootView, id);
      if (loadingmoretxt == null) {
        break missingId;
      }

      // main is the root itself, which findChildViewById cannot return because it searches only
      // descendants, so the root is cast directly; no id is assigned first because this step
      // cannot fail by a view being absent, only by the root not being a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mainLy;
      LinearLayout mainLy = ViewBindings.findChildViewById(rootView, id);
      if (mainLy == null) {
        break missingId;
      }

      id = R.id.noDatafound;
      LinearLayout noDatafound = ViewBindings.findChildViewById(rootView, id);
      if (noDatafound == null) {
        break missingId;
      }

      id = R.id.requestBookbtn;
      AppCompatButton requestBookbtn = ViewBindings.findChildViewById(rootView, id);
      if (requestBookbtn == null) {
        break missingId;
      }

      id = R.id.shimmerLy1;
      ShimmerFrameLayout shimmerLy1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLy1 == null) {
        break missingId;
      }

      // The root is cast again here and passed as rootView, so rootView and main hold the same
      // reference.
      return new ActivityBooksListPaginationBinding((LinearLayout) rootView, TopicName,
          backCategory, gridBooks, loadingmoretxt, main, mainLy, noDatafound, requestBookbtn,
          shimmerLy1);
    }
    // Runs only after a break; the id holds the failed lookup's value, and getResourceName gives
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
