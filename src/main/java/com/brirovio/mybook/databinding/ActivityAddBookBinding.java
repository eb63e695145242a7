/*
 * Binds the add-book screen: inflates activity_add_book, looks up twenty-five child views by id
 * under a RelativeLayout root, and keeps them in final public fields, one of them a nested
 * ToolbarBinding for the tool_bar view. The inflate overloads build the view and pass it to bind,
 * which checks every id in a fixed order and throws NullPointerException naming the first one it
 * cannot find. Callers then reach the views through the fields and the root through getRoot.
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

public final class ActivityAddBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field is final and set once by the constructor, so a binding keeps pointing at the same
   * views for as long as it lives.
   */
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

  /**
   * layoutAuthor, layoutDesc, layoutEdition and layoutName are TextInputLayout while the other
   * layout fields are LinearLayout; each view in the layout must match the type its lookup
   * expects, or the assignment in bind throws ClassCastException.
   */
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

  /**
   * The free, sell and rent radio buttons are looked up one by one; no grouping between them is
   * expressed in this class.
   */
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
   * Holds a binding, not a view: bind wraps the tool_bar view with ToolbarBinding.bind, so access
   * goes through the nested binding's members.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAddBookBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull EditText editAuthor, @NonNull EditText editDesc, @NonNull EditText editEdition,
      @NonNull EditText editMRP, @NonNull EditText editName, @NonNull EditText editPrice,
      @NonNull ImageView imageBook, @NonNull TextInputLayout layoutAuthor,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutCondition,
      @NonNull TextInputLayout layoutDesc, @NonNull TextInputLayout layoutEdition,
      @NonNull TextInputLayout layoutName, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout layoutPriceMRP,
      @NonNull LinearLayout layoutTop, @NonNull RadioButton radioFree,
      @NonNull RadioButton radioNew, @NonNull RadioButton radioOld, @NonNull RadioButton radioRent,
      @NonNull RadioButton radioSell, @NonNull Spinner spinnerCategory,
      @NonNull ToolbarBinding toolBar) {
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

  @NonNull
  public static ActivityAddBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only when asked, so bind always receives the layout's
    // own root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBookBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; when a lookup fails the labelled block is left by
    // break and this value becomes the reported name.
    int id;
    missingId: {
      // Twenty-five lookups follow in a fixed order, btnDone first and tool_bar last; the first
      // null ends the search.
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

      // Resource ids here use snake_case (radio_free) while fields use camelCase (radioFree), so
      // an exception message shows the snake_case name.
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

      // Fetched as a plain View because it is handed to ToolbarBinding.bind rather than stored
      // directly.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // This call sits outside the break checks, so anything ToolbarBinding.bind throws leaves
      // this method unchanged, without the missing-id message below.
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      // All twenty-five views are non-null here; the root is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityAddBookBinding((RelativeLayout) rootView, btnDone, editAuthor, editDesc,
          editEdition, editMRP, editName, editPrice, imageBook, layoutAuthor, layoutCategory,
          layoutCondition, layoutDesc, layoutEdition, layoutName, layoutPhone, layoutPrice,
          layoutPriceMRP, layoutTop, radioFree, radioNew, radioOld, radioRent, radioSell,
          spinnerCategory, binding_toolBar);
    }
    // Example: if the first 23 views are found and spinnerCategory is not, id equals
    // R.id.spinnerCategory and the message names spinnerCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
