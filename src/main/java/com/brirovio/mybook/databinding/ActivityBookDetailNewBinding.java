/*
 * Binds the views of the activity_book_detail_new layout, whose root is a FrameLayout, to typed
 * final fields. inflate builds the view tree and passes its root to bind. bind finds each required
 * child by id in a fixed order, wraps the included progress layout in its own ProgressSmbBinding,
 * and then calls the private constructor. The first id that cannot be found stops binding with an
 * exception naming it.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brirovio.mybook.R;

public final class ActivityBookDetailNewBinding implements ViewBinding {
  /**
   * Top of the tree, exposed through getRoot. bind casts its argument to FrameLayout, so binding a
   * view with another root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final TextView bookLocation;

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
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView iconHeart;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout layoutBookDetails;

  @NonNull
  public final RelativeLayout layoutCentre;

  @NonNull
  public final LinearLayout layoutConditionEdition;

  /**
   * Holds a nested binding rather than a view. The included view found under layoutProgressLoading
   * is reached through this binding, not through a field of its own here.
   */
  @NonNull
  public final ProgressSmbBinding layoutProgressLoading;

  @NonNull
  public final ImageView spam;

  @NonNull
  public final TextView txtBookId;

  @NonNull
  public final TextView txtContactAgent;

  /**
   * Private and reached only from bind, after every lookup has succeeded, so no argument is null.
   * It stores the references without checking them.
   */
  private ActivityBookDetailNewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bookAuthor, @NonNull TextView bookCondition, @NonNull TextView bookDesc,
      @NonNull TextView bookEdition, @NonNull ImageView bookImage, @NonNull TextView bookLocation,
      @NonNull TextView bookMRP, @NonNull TextView bookName, @NonNull TextView bookPrice,
      @NonNull TextView bookPriceOption, @NonNull Button btnContact,
      @NonNull FloatingActionButton fab, @NonNull ImageView iconHeart, @NonNull ImageView iconShare,
      @NonNull ImageView imageBack, @NonNull RelativeLayout layoutBookDetails,
      @NonNull RelativeLayout layoutCentre, @NonNull LinearLayout layoutConditionEdition,
      @NonNull ProgressSmbBinding layoutProgressLoading, @NonNull ImageView spam,
      @NonNull TextView txtBookId, @NonNull TextView txtContactAgent) {
    this.rootView = rootView;
    this.bookAuthor = bookAuthor;
    this.bookCondition = bookCondition;
    this.bookDesc = bookDesc;
    this.bookEdition = bookEdition;
    this.bookImage = bookImage;
    this.bookLocation = bookLocation;
    this.bookMRP = bookMRP;
    this.bookName = bookName;
    this.bookPrice = bookPrice;
    this.bookPriceOption = bookPriceOption;
    this.btnContact = btnContact;
    this.fab = fab;
    this.iconHeart = iconHeart;
    this.iconShare = iconShare;
    this.imageBack = imageBack;
    this.layoutBookDetails = layoutBookDetails;
    this.layoutCentre = layoutCentre;
    this.layoutConditionEdition = layoutConditionEdition;
    this.layoutProgressLoading = layoutProgressLoading;
    this.spam = spam;
    this.txtBookId = txtBookId;
    this.txtContactAgent = txtContactAgent;
  }

  /**
   * Returns the FrameLayout handed to bind, typed narrower than ViewBinding's View so no cast is
   * needed.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built with no parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityBookDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns this layout's root instead of parent, and bind
   * needs that root. When attachToParent is true the root is added by hand, so parent must then be
   * non-null.
   */
  @NonNull
  public static ActivityBookDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so on a break id names the missing view. With bookDesc and spam
   * both absent, only bookDesc is reported because it is checked first. A found view of the wrong
   * class throws ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityBookDetailNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Every break jumps past the return to the throw below, carrying the current id.
    missingId: {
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

      id = R.id.bookLocation;
      TextView bookLocation = ViewBindings.findChildViewById(rootView, id);
      if (bookLocation == null) {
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

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iconHeart;
      ImageView iconHeart = ViewBindings.findChildViewById(rootView, id);
      if (iconHeart == null) {
        break missingId;
      }

      id = R.id.iconShare;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layoutBookDetails;
      RelativeLayout layoutBookDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookDetails == null) {
        break missingId;
      }

      id = R.id.layoutCentre;
      RelativeLayout layoutCentre = ViewBindings.findChildViewById(rootView, id);
      if (layoutCentre == null) {
        break missingId;
      }

      id = R.id.layoutConditionEdition;
      LinearLayout layoutConditionEdition = ViewBindings.findChildViewById(rootView, id);
      if (layoutConditionEdition == null) {
        break missingId;
      }

      id = R.id.layoutProgressLoading;
      // Found as a plain View and checked only for null here. Its children are reached through
      // ProgressSmbBinding.bind on the next step.
      View layoutProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressLoading == null) {
        break missingId;
      }
      // The included layout is bound in the middle of the sequence. Any failure inside
      // ProgressSmbBinding.bind surfaces here, before the lookups of spam, txtBookId and
      // txtContactAgent run.
      ProgressSmbBinding binding_layoutProgressLoading = ProgressSmbBinding.bind(layoutProgressLoading);

      id = R.id.spam;
      ImageView spam = ViewBindings.findChildViewById(rootView, id);
      if (spam == null) {
        break missingId;
      }

      id = R.id.txtBookId;
      TextView txtBookId = ViewBindings.findChildViewById(rootView, id);
      if (txtBookId == null) {
        break missingId;
      }

      id = R.id.txtContactAgent;
      TextView txtContactAgent = ViewBindings.findChildViewById(rootView, id);
      if (txtContactAgent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The constructor stores the nested binding, not
      // the raw included view.
      return new ActivityBookDetailNewBinding((FrameLayout) rootView, bookAuthor, bookCondition,
          bookDesc, bookEdition, bookImage, bookLocation, bookMRP, bookName, bookPrice,
          bookPriceOption, btnContact, fab, iconHeart, iconShare, imageBack, layoutBookDetails,
          layoutCentre, layoutConditionEdition, binding_layoutProgressLoading, spam, txtBookId,
          txtContactAgent);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a name
    // such as one ending in id/bookDesc rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a mismatched layout fails at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
