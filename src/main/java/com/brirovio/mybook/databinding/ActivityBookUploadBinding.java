/*
 * Holds typed references to the views of the activity_book_upload layout, so callers can reach
 * each text field, button, radio button and the spinner without repeated lookups. A caller either
 * inflates the layout through inflate, which then hands the new root to bind, or passes an already
 * inflated root straight to bind. bind looks up every required child by id in a fixed order and
 * wraps the included toolbar in its own ToolbarBinding. Only then does it call the private
 * constructor, so an instance exists only when every view was found. The first missing view aborts
 * binding with a NullPointerException that names its resource id.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.brirovio.mybook.R;

public final class ActivityBookUploadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout booksLayout;

  @NonNull
  public final LinearLayout booksLayoutFinal;

  @NonNull
  public final LinearLayout booksLayoutInitial;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final EditText editAuthor;

  @NonNull
  public final EditText editDesc;

  @NonNull
  public final EditText editEdition;

  @NonNull
  public final EditText editMRP;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final ImageView imageBook;

  @NonNull
  public final ImageView imageScanner;

  @NonNull
  public final TextInputLayout layoutAuthor;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutCondition;

  @NonNull
  public final TextInputLayout layoutDesc;

  @NonNull
  public final TextInputLayout layoutEdition;

  @NonNull
  public final TextInputLayout layoutName;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutPriceMRP;

  @NonNull
  public final LinearLayout layoutPriceOptions;

  @NonNull
  public final RadioButton radioFree;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioButton radioOld;

  @NonNull
  public final RadioButton radioRent;

  @NonNull
  public final RadioButton radioSell;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView textScanHeading;

  /**
   * Unlike the other fields, this holds a nested binding for the included toolbar layout, built
   * from the view with id tool_bar, so the toolbar's own child views are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * Private so that instances come only from bind, after every view has been found; each argument
   * is stored as given, one field per view.
   */
  private ActivityBookUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout booksLayout, @NonNull LinearLayout booksLayoutFinal,
      @NonNull LinearLayout booksLayoutInitial, @NonNull ImageView btnBack,
      @NonNull ImageView btnDone, @NonNull ImageView btnNext, @NonNull EditText editAuthor,
      @NonNull EditText editDesc, @NonNull EditText editEdition, @NonNull EditText editMRP,
      @NonNull EditText editName, @NonNull EditText editPrice, @NonNull ImageView imageBook,
      @NonNull ImageView imageScanner, @NonNull TextInputLayout layoutAuthor,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutCondition,
      @NonNull TextInputLayout layoutDesc, @NonNull TextInputLayout layoutEdition,
      @NonNull TextInputLayout layoutName, @NonNull LinearLayout layoutPrice,
      @NonNull LinearLayout layoutPriceMRP, @NonNull LinearLayout layoutPriceOptions,
      @NonNull RadioButton radioFree, @NonNull RadioButton radioNew, @NonNull RadioButton radioOld,
      @NonNull RadioButton radioRent, @NonNull RadioButton radioSell,
      @NonNull Spinner spinnerCategory, @NonNull TextView textScanHeading,
      @NonNull ToolbarBinding toolBar) {
    this.rootView = rootView;
    this.booksLayout = booksLayout;
    this.booksLayoutFinal = booksLayoutFinal;
    this.booksLayoutInitial = booksLayoutInitial;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.btnNext = btnNext;
    this.editAuthor = editAuthor;
    this.editDesc = editDesc;
    this.editEdition = editEdition;
    this.editMRP = editMRP;
    this.editName = editName;
    this.editPrice = editPrice;
    this.imageBook = imageBook;
    this.imageScanner = imageScanner;
    this.layoutAuthor = layoutAuthor;
    this.layoutCategory = layoutCategory;
    this.layoutCondition = layoutCondition;
    this.layoutDesc = layoutDesc;
    this.layoutEdition = layoutEdition;
    this.layoutName = layoutName;
    this.layoutPrice = layoutPrice;
    this.layoutPriceMRP = layoutPriceMRP;
    this.layoutPriceOptions = layoutPriceOptions;
    this.radioFree = radioFree;
    this.radioNew = radioNew;
    this.radioOld = radioOld;
    this.radioRent = radioRent;
    this.radioSell = radioSell;
    this.spinnerCategory = spinnerCategory;
    this.textScanHeading = textScanHeading;
    this.toolBar = toolBar;
  }

  /**
   * Returns the concrete RelativeLayout type rather than plain View, so callers can use
   * layout-specific methods without a cast; this is the view to hand to setContentView or to add
   * to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * parent, which suits an activity that passes getRoot to setContentView.
   */
  @NonNull
  public static ActivityBookUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it to build the root's layout parameters even though
   * attaching is done separately below; if attachToParent is true, parent must be non-null because
   * addView is called on it directly.
   */
  @NonNull
  public static ActivityBookUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means bind always receives the inflated
    // root itself, whereas inflating with attachment set would return the parent instead.
    View root = inflater.inflate(R.layout.activity_book_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, not only one from inflate, but the
   * root must be a RelativeLayout or the cast in the final constructor call fails with a
   * ClassCastException.
   */
  @NonNull
  public static ActivityBookUploadBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    missingId: {
      // Each id is stored in the shared variable before its lookup, so that after a break the
      // error path below reports exactly the view that failed.
      id = R.id.booksLayout;
      // findChildViewById searches the root's descendants, not the root itself, and its result
      // takes the type of the assignment target, so a view with the right id but the wrong class
      // fails here with a ClassCastException rather than a null.
      LinearLayout booksLayout = ViewBindings.findChildViewById(rootView, id);
      if (booksLayout == null) {
        break missingId;
      }

      id = R.id.booksLayoutFinal;
      LinearLayout booksLayoutFinal = ViewBindings.findChildViewById(rootView, id);
      if (booksLayoutFinal == null) {
        break missingId;
      }

      id = R.id.booksLayoutInitial;
      LinearLayout booksLayoutInitial = ViewBindings.findChildViewById(rootView, id);
      if (booksLayoutInitial == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Lookups run in this order, so if editAuthor and editDesc were both absent, only editAuthor
      // would be named in the exception, and fixing it would then reveal editDesc on the next run.
      id = R.id.editAuthor;
      EditText editAuthor = ViewBindings.findChildViewById(rootView, id);
      if (editAuthor == null) {
        break missingId;
      }

      id = R.id.editDesc;
      EditText editDesc = ViewBindings.findChildViewById(rootView, id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.editEdition;
      EditText editEdition = ViewBindings.findChildViewById(rootView, id);
      if (editEdition == null) {
        break missingId;
      }

      id = R.id.editMRP;
      EditText editMRP = ViewBindings.findChildViewById(rootView, id);
      if (editMRP == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPrice;
      EditText editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.imageBook;
      ImageView imageBook = ViewBindings.findChildViewById(rootView, id);
      if (imageBook == null) {
        break missingId;
      }

      id = R.id.imageScanner;
      ImageView imageScanner = ViewBindings.findChildViewById(rootView, id);
      if (imageScanner == null) {
        break missingId;
      }

      // The TextInputLayout wrappers are looked up separately from the EditText fields above, and
      // each one must be present on its own for binding to succeed.
      id = R.id.layoutAuthor;
      TextInputLayout layoutAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthor == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutCondition;
      LinearLayout layoutCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondition == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      TextInputLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layoutEdition;
      TextInputLayout layoutEdition = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdition == null) {
        break missingId;
      }

      id = R.id.layoutName;
      TextInputLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layoutPriceMRP;
      LinearLayout layoutPriceMRP = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceMRP == null) {
        break missingId;
      }

      id = R.id.layoutPriceOptions;
      LinearLayout layoutPriceOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceOptions == null) {
        break missingId;
      }

      // Resource ids with underscores, such as radio_free, map to camelCase field names; the R.id
      // name must match the layout, while the field name is what callers use.
      id = R.id.radio_free;
      RadioButton radioFree = ViewBindings.findChildViewById(rootView, id);
      if (radioFree == null) {
        break missingId;
      }

      id = R.id.radio_new;
      RadioButton radioNew = ViewBindings.findChildViewById(rootView, id);
      if (radioNew == null) {
        break missingId;
      }

      id = R.id.radio_old;
      RadioButton radioOld = ViewBindings.findChildViewById(rootView, id);
      if (radioOld == null) {
        break missingId;
      }

      id = R.id.radio_rent;
      RadioButton radioRent = ViewBindings.findChildViewById(rootView, id);
      if (radioRent == null) {
        break missingId;
      }

      id = R.id.radio_sell;
      RadioButton radioSell = ViewBindings.findChildViewById(rootView, id);
      if (radioSell == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.textScanHeading;
      TextView textScanHeading = ViewBindings.findChildViewById(rootView, id);
      if (textScanHeading == null) {
        break missingId;
      }

      // The included toolbar is fetched as a plain View because only its id is needed here;
      // ToolbarBinding.bind then binds the views inside it.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      // Reached only when every lookup above succeeded; the cast to RelativeLayout is the one
      // place the root's own type is checked.
      return new ActivityBookUploadBinding((RelativeLayout) rootView, booksLayout,
          booksLayoutFinal, booksLayoutInitial, btnBack, btnDone, btnNext, editAuthor, editDesc,
          editEdition, editMRP, editName, editPrice, imageBook, imageScanner, layoutAuthor,
          layoutCategory, layoutCondition, layoutDesc, layoutEdition, layoutName, layoutPrice,
          layoutPriceMRP, layoutPriceOptions, radioFree, radioNew, radioOld, radioRent, radioSell,
          spinnerCategory, textScanHeading, binding_toolBar);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object; the
    // block above returns on success, so this line runs only after a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
