/*
 * Wraps the payment layout in an object holding typed references to fourteen child views: a back
 * image, the pay button, nine text fields, a heading, the address container and the shipping
 * header text. Both inflate methods build the tree and hand its root to bind, and bind can also
 * take a tree built elsewhere. bind looks up each child by id and calls the private constructor
 * only when all are found; otherwise it throws.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

/**
 * Binds the payment form. The shipping header and the address block are hidden by the screen when
 * no book is being paid for; every view is still required here.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot. bind casts whatever root it is given to
   * LinearLayout, so a layout whose root element is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backPayments;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final EditText editAmount;

  @NonNull
  public final EditText editArea;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFlatNumber;

  @NonNull
  public final EditText editLandmark;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPinCode;

  @NonNull
  public final EditText editStreet;

  @NonNull
  public final TextView headingPayment;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final TextView txtShippingHeader;

  /**
   * Private, so bind is the only place an instance is built, and it passes only views it has
   * already checked for null.
   */
  private ActivityPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backPayments,
      @NonNull Button btnPay, @NonNull EditText editAmount, @NonNull EditText editArea,
      @NonNull EditText editEmail, @NonNull EditText editFlatNumber, @NonNull EditText editLandmark,
      @NonNull EditText editName, @NonNull EditText editPhone, @NonNull EditText editPinCode,
      @NonNull EditText editStreet, @NonNull TextView headingPayment,
      @NonNull LinearLayout layoutAddress, @NonNull TextView txtShippingHeader) {
    this.rootView = rootView;
    this.backPayments = backPayments;
    this.btnPay = btnPay;
    this.editAmount = editAmount;
    this.editArea = editArea;
    this.editEmail = editEmail;
    this.editFlatNumber = editFlatNumber;
    this.editLandmark = editLandmark;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editPinCode = editPinCode;
    this.editStreet = editStreet;
    this.headingPayment = headingPayment;
    this.layoutAddress = layoutAddress;
    this.txtShippingHeader = txtShippingHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has nothing to build layout parameters from, and the root
   * element's layout_ attributes are dropped until the view is added to a container.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout parameters for the root. The view is added before bind
   * runs, so if a lookup then fails, the root stays inside parent while the exception propagates.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view; attaching is done separately so that bind always
    // receives this layout's root.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView, not rootView itself. It works on any tree carrying these
   * ids, whether freshly inflated or already on screen.
   */
  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first view not found is named in the NullPointerException.
    int id;
    // Each successful lookup falls through to the next. A break skips the return, so leaving the
    // block always ends in the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.backPayments;
      // The target type is inferred from the assignment, so a view that has this id but is not an
      // ImageView throws ClassCastException here instead of reaching the null check.
      ImageView backPayments = ViewBindings.findChildViewById(rootView, id);
      if (backPayments == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.editAmount;
      EditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.editArea;
      EditText editArea = ViewBindings.findChildViewById(rootView, id);
      if (editArea == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFlatNumber;
      EditText editFlatNumber = ViewBindings.findChildViewById(rootView, id);
      if (editFlatNumber == null) {
        break missingId;
      }

      id = R.id.editLandmark;
      EditText editLandmark = ViewBindings.findChildViewById(rootView, id);
      if (editLandmark == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPinCode;
      EditText editPinCode = ViewBindings.findChildViewById(rootView, id);
      if (editPinCode == null) {
        break missingId;
      }

      id = R.id.editStreet;
      EditText editStreet = ViewBindings.findChildViewById(rootView, id);
      if (editStreet == null) {
        break missingId;
      }

      id = R.id.headingPayment;
      TextView headingPayment = ViewBindings.findChildViewById(rootView, id);
      if (headingPayment == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.txtShippingHeader;
      TextView txtShippingHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingHeader == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast of rootView is the last check,
      // so a root of the wrong type is reported as ClassCastException rather than as a missing id.
      return new ActivityPaymentBinding((LinearLayout) rootView, backPayments, btnPay, editAmount,
          editArea, editEmail, editFlatNumber, editLandmark, editName, editPhone, editPinCode,
          editStreet, headingPayment, layoutAddress, txtShippingHeader);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing editArea yields a
    // message ending in id/editArea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
