/*
 * Holds typed references to the request form's views: the banner ad, the done button, five text
 * fields, two radio buttons and a nested ToolbarBinding for the included toolbar. Both inflate
 * methods pass the new root to bind, which checks the ten children in field order and builds the
 * object only when each is present. The toolbar is checked twice: first for presence by its id,
 * then by ToolbarBinding.bind, which casts it to Toolbar.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.brirovio.mybook.R;

/**
 * Binds the request book form, its condition radio buttons, the banner ad and the included toolbar;
 * all fields are non-null once bind succeeds.
 */
public final class ActivityRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adViewContact;

  @NonNull
  public final Button btnRequestDone;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPincode;

  @NonNull
  public final EditText editPublisher;

  @NonNull
  public final EditText editRequestAuthorName;

  @NonNull
  public final EditText editRequestBookName;

  /**
   * Held as two separate references. Whether checking one clears the other depends on how the
   * layout groups them, which this binding does not expose.
   */
  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioButton radioOld;

  /**
   * A nested binding, not a view; the Toolbar itself is reached through toolBar.getRoot().
   */
  @NonNull
  public final ToolbarBinding toolBar;

  private ActivityRequestBinding(@NonNull LinearLayout rootView, @NonNull AdView adViewContact,
      @NonNull Button btnRequestDone, @NonNull EditText editName, @NonNull EditText editPincode,
      @NonNull EditText editPublisher, @NonNull EditText editRequestAuthorName,
      @NonNull EditText editRequestBookName, @NonNull RadioButton radioNew,
      @NonNull RadioButton radioOld, @NonNull ToolbarBinding toolBar) {
    this.rootView = rootView;
    this.adViewContact = adViewContact;
    this.btnRequestDone = btnRequestDone;
    this.editName = editName;
    this.editPincode = editPincode;
    this.editPublisher = editPublisher;
    this.editRequestAuthorName = editRequestAuthorName;
    this.editRequestBookName = editRequestBookName;
    this.radioNew = radioNew;
    this.radioOld = radioOld;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout parameters for the root. With attachToParent true the
   * view is added before bind, so a failed lookup still leaves it inside parent.
   */
  @NonNull
  public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.activity_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    // A break skips the return, so leaving this block always ends in the throw below, with id
    // holding the failed lookup's id.
    missingId: {
      id = R.id.adViewContact;
      AdView adViewContact = ViewBindings.findChildViewById(rootView, id);
      if (adViewContact == null) {
        break missingId;
      }

      id = R.id.btnRequestDone;
      Button btnRequestDone = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestDone == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPincode;
      EditText editPincode = ViewBindings.findChildViewById(rootView, id);
      if (editPincode == null) {
        break missingId;
      }

      id = R.id.editPublisher;
      EditText editPublisher = ViewBindings.findChildViewById(rootView, id);
      if (editPublisher == null) {
        break missingId;
      }

      id = R.id.editRequestAuthorName;
      EditText editRequestAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (editRequestAuthorName == null) {
        break missingId;
      }

      id = R.id.editRequestBookName;
      EditText editRequestBookName = ViewBindings.findChildViewById(rootView, id);
      if (editRequestBookName == null) {
        break missingId;
      }

      // The layout ids use underscores, as radio_new, radio_old and tool_bar do, while the fields
      // are camel case. The R.id constant must match the layout, not the field name.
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

      id = R.id.tool_bar;
      // The included toolbar is found as a plain View and then bound by ToolbarBinding.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind never receives null. Its cast
      // to Toolbar can still throw ClassCastException, which escapes without the missing-id
      // message.
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      // The cast of rootView comes last, so a root that is not a LinearLayout fails with
      // ClassCastException only after every child was found.
      return new ActivityRequestBinding((LinearLayout) rootView, adViewContact, btnRequestDone,
          editName, editPincode, editPublisher, editRequestAuthorName, editRequestBookName,
          radioNew, radioOld, binding_toolBar);
    }
    // For example, a missing radio_new gives a message ending in id/radio_new, the layout id
    // rather than the field name radioNew.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
