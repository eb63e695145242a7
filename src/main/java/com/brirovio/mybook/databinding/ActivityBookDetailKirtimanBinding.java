/*
 * Binds the views of the activity_book_detail_kirtiman layout to typed fields, so callers can
 * reach them without repeated lookups. A caller can use inflate, which builds the layout and hands
 * its root to bind. A caller can also call bind directly on a view already inflated from that
 * layout. bind looks up each required child id in a fixed order and calls the private constructor
 * only when every lookup succeeds; the first missing id ends binding with an exception that names
 * it. getRoot then returns the LinearLayout at the top of the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brirovio.mybook.R;

/**
 * Implements ViewBinding so generic code can get the top view through getRoot. Every field is
 * final and set once in the constructor, so one binding always points into one inflated view tree.
 */
public final class ActivityBookDetailKirtimanBinding implements ViewBinding {
  /**
   * Top view of the bound tree, private and exposed only through getRoot. bind casts the view it
   * receives to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authorLy;

  @NonNull
  public final ImageButton backBookDetails;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final TextView bookDescription;

  @NonNull
  public final ShapeableImageView bookImage;

  @NonNull
  public final TextView bookMRP;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookPrice;

  @NonNull
  public final LinearLayout btnContact;

  @NonNull
  public final TextView catTxt;

  @NonNull
  public final LinearLayout conditionLy;

  @NonNull
  public final TextView conditionTxt;

  @NonNull
  public final TextView csBtn;

  @NonNull
  public final TextView detail1;

  @NonNull
  public final TextView detail4;

  @NonNull
  public final TextView detail6;

  @NonNull
  public final TextView detail7;

  @NonNull
  public final TextView distanceTxt;

  @NonNull
  public final LinearLayout donateIndicator;

  @NonNull
  public final ImageButton likeBooks;

  /**
   * Same object as rootView: bind does not search for it but casts the root itself. It is
   * therefore never null-checked, and getRoot() == main always holds.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView pageHeading;

  @NonNull
  public final LinearLayout rentIndicator;

  @NonNull
  public final AppCompatButton reportBook;

  @NonNull
  public final LinearLayout saleIndicator;

  @NonNull
  public final ImageButton shareBooks;

  @NonNull
  public final LinearLayout shareIndicator;

  @NonNull
  public final TextView txtBookId;

  @NonNull
  public final LinearLayout viewsLy;

  @NonNull
  public final TextView viewsTxt;

  @NonNull
  public final LinearLayout wishesLy;

  @NonNull
  public final TextView wishesTxt;

  /**
   * Private so that instances come only from bind, which has already found every argument. The
   * constructor does no checks of its own and only copies the references into the fields.
   */
  private ActivityBookDetailKirtimanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authorLy, @NonNull ImageButton backBookDetails,
      @NonNull TextView bookAuthor, @NonNull TextView bookDescription,
      @NonNull ShapeableImageView bookImage, @NonNull TextView bookMRP, @NonNull TextView bookName,
      @NonNull TextView bookPrice, @NonNull LinearLayout btnContact, @NonNull TextView catTxt,
      @NonNull LinearLayout conditionLy, @NonNull TextView conditionTxt, @NonNull TextView csBtn,
      @NonNull TextView detail1, @NonNull TextView detail4, @NonNull TextView detail6,
      @NonNull TextView detail7, @NonNull TextView distanceTxt,
      @NonNull LinearLayout donateIndicator, @NonNull ImageButton likeBooks,
      @NonNull LinearLayout main, @NonNull TextView pageHeading,
      @NonNull LinearLayout rentIndicator, @NonNull AppCompatButton reportBook,
      @NonNull LinearLayout saleIndicator, @NonNull ImageButton shareBooks,
      @NonNull LinearLayout shareIndicator, @NonNull TextView txtBookId,
      @NonNull LinearLayout viewsLy, @NonNull TextView viewsTxt, @NonNull LinearLayout wishesLy,
      @NonNull TextView wishesTxt) {
    this.rootView = rootView;
    this.authorLy = authorLy;
    this.backBookDetails = backBookDetails;
    this.bookAuthor = bookAuthor;
    this.bookDescription = bookDescription;
    this.bookImage = bookImage;
    this.bookMRP = bookMRP;
    this.bookName = bookName;
    this.bookPrice = bookPrice;
    this.btnContact = btnContact;
    this.catTxt = catTxt;
    this.conditionLy = conditionLy;
    this.conditionTxt = conditionTxt;
    this.csBtn = csBtn;
    this.detail1 = detail1;
    this.detail4 = detail4;
    this.detail6 = detail6;
    this.detail7 = detail7;
    this.distanceTxt = distanceTxt;
    this.donateIndicator = donateIndicator;
    this.likeBooks = likeBooks;
    this.main = main;
    this.pageHeading = pageHeading;
    this.rentIndicator = rentIndicator;
    this.reportBook = reportBook;
    this.saleIndicator = saleIndicator;
    this.shareBooks = shareBooks;
    this.shareIndicator = shareIndicator;
    this.txtBookId = txtBookId;
    this.viewsLy = viewsLy;
    this.viewsTxt = viewsTxt;
    this.wishesLy = wishesLy;
    this.wishesTxt = wishesTxt;
  }

  /**
   * Returns the LinearLayout passed to bind. It narrows ViewBinding's View return type, so callers
   * can use the result as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root view is built with no container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityBookDetailKirtimanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root instead of the
   * parent, and bind needs that root. A given parent only supplies layout params here. Attaching
   * is done by hand with addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityBookDetailKirtimanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_detail_kirtiman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from activity_book_detail_kirtiman, including one inflated
   * elsewhere. Lookups run in the order written and stop at the first null. For example, with both
   * bookName and wishes_txt absent, the message names only bookName because it is looked up first.
   * A view found with the wrong class throws ClassCastException at its assignment, from the cast
   * the compiler inserts for the generic return.
   */
  @NonNull
  public static ActivityBookDetailKirtimanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The labeled block works as a forward jump. Any break skips the return and falls through to
    // the throw, with id still holding the failing lookup's id.
    missingId: {
      // id is assigned before each lookup, not after it, so at any break it names exactly the view
      // that was missing.
      id = R.id.author_ly;
      LinearLayout authorLy = ViewBindings.findChildViewById(rootView, id);
      if (authorLy == null) {
        break missingId;
      }

      id = R.id.backBookDetails;
      ImageButton backBookDetails = ViewBindings.findChildViewById(rootView, id);
      if (backBookDetails == null) {
        break missingId;
      }

      id = R.id.bookAuthor;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.bookDescription;
      TextView bookDescription = ViewBindings.findChildViewById(rootView, id);
      if (bookDescription == null) {
        break missingId;
      }

      id = R.id.bookImage;
      ShapeableImageView bookImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.btnContact;
      LinearLayout btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.cat_txt;
      TextView catTxt = ViewBindings.findChildViewById(rootView, id);
      if (catTxt == null) {
        break missingId;
      }

      id = R.id.condition_ly;
      LinearLayout conditionLy = ViewBindings.findChildViewById(rootView, id);
      if (conditionLy == null) {
        break missingId;
      }

      id = R.id.condition_txt;
      TextView conditionTxt = ViewBindings.findChildViewById(rootView, id);
      if (conditionTxt == null) {
        break missingId;
      }

      id = R.id.csBtn;
      TextView csBtn = ViewBindings.findChildViewById(rootView, id);
      if (csBtn == null) {
        break missingId;
      }

      id = R.id.detail1;
      TextView detail1 = ViewBindings.findChildViewById(rootView, id);
      if (detail1 == null) {
        break missingId;
      }

      id = R.id.detail4;
      TextView detail4 = ViewBindings.findChildViewById(rootView, id);
      if (detail4 == null) {
        break missingId;
      }

      id = R.id.detail6;
      TextView detail6 = ViewBindings.findChildViewById(rootView, id);
      if (detail6 == null) {
        break missingId;
      }

      id = R.id.detail7;
      TextView detail7 = ViewBindings.findChildViewById(rootView, id);
      if (detail7 == null) {
        break missingId;
      }

      id = R.id.distanceTxt;
      TextView distanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (distanceTxt == null) {
        break missingId;
      }

      id = R.id.donate_indicator;
      LinearLayout donateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (donateIndicator == null) {
        break missingId;
      }

      id = R.id.likeBooks;
      ImageButton likeBooks = ViewBindings.findChildViewById(rootView, id);
      if (likeBooks == null) {
        break missingId;
      }

      // main is not looked up among the children; it is the root cast to LinearLayout. It cannot
      // be missing, and a root of another type throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pageHeading;
      TextView pageHeading = ViewBindings.findChildViewById(rootView, id);
      if (pageHeading == null) {
        break missingId;
      }

      id = R.id.rent_indicator;
      LinearLayout rentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rentIndicator == null) {
        break missingId;
      }

      id = R.id.reportBook;
      AppCompatButton reportBook = ViewBindings.findChildViewById(rootView, id);
      if (reportBook == null) {
        break missingId;
      }

      id = R.id.sale_indicator;
      LinearLayout saleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (saleIndicator == null) {
        break missingId;
      }

      id = R.id.shareBooks;
      ImageButton shareBooks = ViewBindings.findChildViewById(rootView, id);
      if (shareBooks == null) {
        break missingId;
      }

      id = R.id.share_indicator;
      LinearLayout shareIndicator = ViewBindings.findChildViewById(rootView, id);
      if (shareIndicator == null) {
        break missingId;
      }

      id = R.id.txtBookId;
      TextView txtBookId = ViewBindings.findChildViewById(rootView, id);
      if (txtBookId == null) {
        break missingId;
      }

      id = R.id.viewsLy;
      LinearLayout viewsLy = ViewBindings.findChildViewById(rootView, id);
      if (viewsLy == null) {
        break missingId;
      }

      id = R.id.views_txt;
      TextView viewsTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewsTxt == null) {
        break missingId;
      }

      id = R.id.wishesLy;
      LinearLayout wishesLy = ViewBindings.findChildViewById(rootView, id);
      if (wishesLy == null) {
        break missingId;
      }

      id = R.id.wishes_txt;
      TextView wishesTxt = ViewBindings.findChildViewById(rootView, id);
      if (wishesTxt == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, which meets the constructor's @NonNull
      // parameters. rootView is cast again for the private field, giving the same object as main.
      return new ActivityBookDetailKirtimanBinding((LinearLayout) rootView, authorLy,
          backBookDetails, bookAuthor, bookDescription, bookImage, bookMRP, bookName, bookPrice,
          btnContact, catTxt, conditionLy, conditionTxt, csBtn, detail1, detail4, detail6, detail7,
          distanceTxt, donateIndicator, likeBooks, main, pageHeading, rentIndicator, reportBook,
          saleIndicator, shareBooks, shareIndicator, txtBookId, viewsLy, viewsTxt, wishesLy,
          wishesTxt);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows a readable name such as one ending in id/bookName rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers need no try block. Binding a view from a
    // different layout fails here, at the first missing id, rather than later at some field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
