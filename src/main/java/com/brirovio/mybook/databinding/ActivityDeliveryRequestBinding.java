/*
 * Binds the delivery-request form layout to typed fields: five text inputs, six LinearLayout
 * containers, a done button and a nested toolbar. inflate inflates the layout without attaching it
 * and passes the root to bind. bind resolves thirteen ids in a fixed order and calls the private
 * constructor only when every lookup returns a view. The first id not found ends the sequence with
 * a NullPointerException that names it, so callers never receive a binding with an unset field.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class ActivityDeliveryRequestBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to RelativeLayout in its final step.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  /**
   * Bound as EditText. An element of another type at this id makes the typed assignment in bind
   * throw ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editBookId;

  @NonNull
  public final EditText editPin;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final EditText editUserPhone;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutBookId;

  /**
   * The only container among the six whose name matches no input field of this class.
   */
  @NonNull
  public final LinearLayout layoutContactMessage;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutPinCode;

  /**
   * A nested binding, giving access to the toolbar layout's own children through its fields.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * Reached only from bind once all thirteen lookups have succeeded.
   */
  private ActivityDeliveryRequestBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull EditText editAddress, @NonNull EditText editBookId, @NonNull EditText editPin,
      @NonNull EditText editUserName, @NonNull EditText editUserPhone,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutBookId,
      @NonNull LinearLayout layoutContactMessage, @NonNull LinearLayout layoutName,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout layoutPinCode,
      @NonNull ToolbarBinding toolBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.editAddress = editAddress;
    this.editBookId = editBookId;
    this.editPin = editPin;
    this.editUserName = editUserName;
    this.editUserPhone = editUserPhone;
    this.layoutAddress = layoutAddress;
    this.layoutBookId = layoutBookId;
    this.layoutContactMessage = layoutContactMessage;
    this.layoutName = layoutName;
    this.layoutPhone = layoutPhone;
    this.layoutPinCode = layoutPinCode;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so XML root layout params are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and keeps attachToRoot false, so the returned
    // view is the layout root bind needs. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_delivery_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if btnDone and editPin are both absent, the message names
      // btnDone.
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.editAddress;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editBookId;
      EditText editBookId = ViewBindings.findChildViewById(rootView, id);
      if (editBookId == null) {
        break missingId;
      }

      id = R.id.editPin;
      EditText editPin = ViewBindings.findChildViewById(rootView, id);
      if (editPin == null) {
        break missingId;
      }

      id = R.id.editUserName;
      EditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.editUserPhone;
      EditText editUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (editUserPhone == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutBookId;
      LinearLayout layoutBookId = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookId == null) {
        break missingId;
      }

      id = R.id.layoutContactMessage;
      LinearLayout layoutContactMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactMessage == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutPinCode;
      LinearLayout layoutPinCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCode == null) {
        break missingId;
      }

      // The toolbar is the last lookup here, so any failure inside ToolbarBinding.bind surfaces
      // only after every form view has been found.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      // All locals are non-null at this point. The remaining risk is the cast of rootView.
      return new ActivityDeliveryRequestBinding((RelativeLayout) rootView, btnDone, editAddress,
          editBookId, editPin, editUserName, editUserPhone, layoutAddress, layoutBookId,
          layoutContactMessage, layoutName, layoutPhone, layoutPinCode, binding_toolBar);
    }
    // id still holds the failed lookup. getResourceName gives a name like package:id/editPin for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
