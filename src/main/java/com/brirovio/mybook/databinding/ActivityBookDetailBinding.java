/*
 * Wraps the views of the book detail screen layout in typed final fields, so callers can fill in a
 * book's name, author, prices, condition and image without looking each view up. Either inflate
 * overload passes the inflated root to bind, which finds each required view by id, wraps the
 * toolbar in a ToolbarBinding, and builds the object through the private constructor. The first
 * absent view ends the process with a NullPointerException naming its id.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

@SuppressWarnings("StaticFieldLeak")
public final class ActivityBookDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final TextView bookCondition;

  @NonNull
  public final TextView bookDesc;

  @NonNull
  public final TextView bookEdition;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final TextView bookMRP;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookPrice;

  @NonNull
  public final TextView bookPriceOption;

  @NonNull
  public final Button btnContact;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView headingA;

  @NonNull
  public final TextView headingE;

  /**
   * A nested binding for the toolbar subtree; its child views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * Only called from bind once every view has been found, so each field holds a non-null view.
   */
  private ActivityBookDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookAuthor,
      @NonNull TextView bookCondition, @NonNull TextView bookDesc, @NonNull TextView bookEdition,
      @NonNull ImageView bookImage, @NonNull TextView bookMRP, @NonNull TextView bookName,
      @NonNull TextView bookPrice, @NonNull TextView bookPriceOption, @NonNull Button btnContact,
      @NonNull TextView category, @NonNull TextView condition, @NonNull TextView headingA,
      @NonNull TextView headingE, @NonNull ToolbarBinding toolBar) {
    this.rootView = rootView;
    this.bookAuthor = bookAuthor;
    this.bookCondition = bookCondition;
    this.bookDesc = bookDesc;
    this.bookEdition = bookEdition;
    this.bookImage = bookImage;
    this.bookMRP = bookMRP;
    this.bookName = bookName;
    this.bookPrice = bookPrice;
    this.bookPriceOption = bookPriceOption;
    this.btnContact = btnContact;
    this.category = category;
    this.condition = condition;
    this.headingA = headingA;
    this.headingE = headingE;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused at inflate time so that the returned view is the layout root,
    // which bind needs in order to search it and cast it; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    // A true flag with a null parent fails here, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Views are checked in this order, ending with tool_bar; if, say, every view up to category
      // is found but condition is not, the block exits with id equal to R.id.condition and no
      // later view is searched.
      id = R.id.bookAuthor;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.bookCondition;
      TextView bookCondition = ViewBindings.findChildViewById(rootView, id);
      if (bookCondition == null) {
        break missingId;
      }

      id = R.id.bookDesc;
      TextView bookDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookDesc == null) {
        break missingId;
      }

      id = R.id.bookEdition;
      TextView bookEdition = ViewBindings.findChildViewById(rootView, id);
      if (bookEdition == null) {
        break missingId;
      }

      id = R.id.bookImage;
      ImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.bookMRP;
      TextView bookMRP = ViewBindings.findChildViewById(rootView, id);
      if (bookMRP == null) {
        break missingId;
      }

      id = R.id.bookName;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.bookPrice;
      TextView bookPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookPrice == null) {
        break missingId;
      }

      id = R.id.bookPriceOption;
      TextView bookPriceOption = ViewBindings.findChildViewById(rootView, id);
      if (bookPriceOption == null) {
        break missingId;
      }

      id = R.id.btnContact;
      Button btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.headingA;
      TextView headingA = ViewBindings.findChildViewById(rootView, id);
      if (headingA == null) {
        break missingId;
      }

      id = R.id.headingE;
      TextView headingE = ViewBindings.findChildViewById(rootView, id);
      if (headingE == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Looked up as a generic View because only ToolbarBinding.bind consumes it.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      // Casting the root assumes the layout's top element is a RelativeLayout, and getRoot relies
      // on that type.
      return new ActivityBookDetailBinding((RelativeLayout) rootView, bookAuthor, bookCondition,
          bookDesc, bookEdition, bookImage, bookMRP, bookName, bookPrice, bookPriceOption,
          btnContact, category, condition, headingA, headingE, binding_toolBar);
    }
    // Only runs after a break, turning the missing id into its resource name so the exception
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
