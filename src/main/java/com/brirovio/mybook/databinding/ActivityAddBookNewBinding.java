/*
 * Wraps the views of the add-book screen layout in typed final fields, so callers reach each
 * widget without repeated id lookups. Control runs from either inflate overload to bind, which
 * finds every required view by id, wraps the toolbar subtree in its own ToolbarBinding, and hands
 * everything to the private constructor. If any one view is absent, bind throws a
 * NullPointerException naming that id instead of returning a partly filled object. An instance
 * only holds the view references it was given, and getRoot returns the RelativeLayout at the top
 * of the layout.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.brirovio.mybook.R;

@SuppressWarnings("StaticFieldLeak")
public final class ActivityAddBookNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the layout root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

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
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutPriceMRP;

  @NonNull
  public final LinearLayout layoutTop;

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

  /**
   * Holds a nested binding for the toolbar subtree rather than a single view, so toolbar children
   * are reached through this object's own fields.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * Only bind calls this, and it does so after every lookup has returned non-null, so no field is
   * ever null.
   */
  private ActivityAddBookNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull EditText editAuthor, @NonNull EditText editDesc, @NonNull EditText editEdition,
      @NonNull EditText editMRP, @NonNull EditText editName, @NonNull EditText editPrice,
      @NonNull ImageView imageBook, @NonNull TextInputLayout layoutAuthor,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutCondition,
      @NonNull TextInputLayout layoutDesc, @NonNull TextInputLayout layoutEdition,
      @NonNull TextInputLayout layoutName, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout layoutPriceMRP,
      @NonNull LinearLayout layoutTop, @NonNull RadioButton radioFree, @NonNull RadioButton radioNew,
      @NonNull RadioButton radioOld, @NonNull RadioButton radioRent, @NonNull RadioButton radioSell,
      @NonNull Spinner spinnerCategory, @NonNull ToolbarBinding toolBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.editAuthor = editAuthor;
    this.editDesc = editDesc;
    this.editEdition = editEdition;
    this.editMRP = editMRP;
    this.editName = editName;
    this.editPrice = editPrice;
    this.imageBook = imageBook;
    this.layoutAuthor = layoutAuthor;
    this.layoutCategory = layoutCategory;
    this.layoutCondition = layoutCondition;
    this.layoutDesc = layoutDesc;
    this.layoutEdition = layoutEdition;
    this.layoutName = layoutName;
    this.layoutPhone = layoutPhone;
    this.layoutPrice = layoutPrice;
    this.layoutPriceMRP = layoutPriceMRP;
    this.layoutTop = layoutTop;
    this.radioFree = radioFree;
    this.radioNew = radioNew;
    this.radioOld = radioOld;
    this.radioRent = radioRent;
    this.radioSell = radioSell;
    this.spinnerCategory = spinnerCategory;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflated root gets no layout params from any
   * container and must be attached by the caller, as an activity does with
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivityAddBookNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBookNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent instead of the layout root, and bind would then search and cast the wrong view; the
    // parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_add_book_new, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBookNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first missing view stops the search, so only that
      // id is reported; for example, if btnDone and editAuthor are found but editDesc is not, id
      // still holds R.id.editDesc when control leaves the block.
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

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

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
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

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // Ids written with underscores, such as radio_free, are stored in the camelCase fields
      // radioFree, radioNew and so on.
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

      id = R.id.tool_bar;
      // Fetched as a plain View because it is only passed to ToolbarBinding.bind, and that
      // resulting binding, not the view, is what gets stored.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // fails here with a ClassCastException, even after every lookup succeeded.
      return new ActivityAddBookNewBinding((RelativeLayout) rootView, btnDone, editAuthor, editDesc,
          editEdition, editMRP, editName, editPrice, imageBook, layoutAuthor, layoutCategory,
          layoutCondition, layoutDesc, layoutEdition, layoutName, layoutPhone, layoutPrice,
          layoutPriceMRP, layoutTop, radioFree, radioNew, radioOld, radioRent, radioSell,
          spinnerCategory, binding_toolBar);
    }
    // Reached only through a break, with id naming the first missing view; getResourceName turns
    // it into a readable form such as com.brirovio.mybook:id/editDesc for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
