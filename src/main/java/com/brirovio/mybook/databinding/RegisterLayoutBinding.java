/*
 * Holds typed references to the registration layout's eleven child views: a back image, the
 * register button, four text fields, the Google SignInButton and four text labels. Both inflate
 * methods pass the new root to bind, which looks each child up by id in field order and calls the
 * private constructor only when every one is found. Instances carry no state beyond these final
 * references.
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

import com.google.android.gms.common.SignInButton;
import com.brirovio.mybook.R;

/**
 * Binds the registration form, including the gender labels and the Google sign-in button; every
 * field is required.
 */
public final class RegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPswd;

  @NonNull
  public final EditText editUserName;

  /**
   * Typed as the Play services SignInButton, so the view with id sign_in_button must be that
   * class, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final TextView textPrivacy;

  /**
   * txtFemale and txtMale are plain TextViews kept as separate references; this class tracks no
   * selection between them.
   */
  @NonNull
  public final TextView txtFemale;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtMale;

  /**
   * Private, so bind is the only place an instance is built, and only with views it has checked
   * for null.
   */
  private RegisterLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btnRegister, @NonNull EditText editEmail, @NonNull EditText editPhone,
      @NonNull EditText editPswd, @NonNull EditText editUserName,
      @NonNull SignInButton signInButton, @NonNull TextView textPrivacy,
      @NonNull TextView txtFemale, @NonNull TextView txtLogin, @NonNull TextView txtMale) {
    this.rootView = rootView;
    this.back = back;
    this.btnRegister = btnRegister;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.editPswd = editPswd;
    this.editUserName = editUserName;
    this.signInButton = signInButton;
    this.textPrivacy = textPrivacy;
    this.txtFemale = txtFemale;
    this.txtLogin = txtLogin;
    this.txtMale = txtMale;
  }

  /**
   * Returns the LinearLayout passed to bind, typed narrower than ViewBinding's View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root element's layout_ attributes have no container to build layout
   * parameters from.
   */
  @NonNull
  public static RegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the root's layout parameters. With attachToParent true the view is
   * added before bind runs, so a failed lookup still leaves it inside parent.
   */
  @NonNull
  public static RegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterLayoutBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    // A break skips the return, so leaving the block always leads to the throw, with id set to the
    // failed lookup.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPswd;
      EditText editPswd = ViewBindings.findChildViewById(rootView, id);
      if (editPswd == null) {
        break missingId;
      }

      id = R.id.editUserName;
      EditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      // The id in the layout is sign_in_button, exposed here as the field signInButton.
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.textPrivacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.txtFemale;
      TextView txtFemale = ViewBindings.findChildViewById(rootView, id);
      if (txtFemale == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txtMale;
      TextView txtMale = ViewBindings.findChildViewById(rootView, id);
      if (txtMale == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast then requires rootView to be a
      // LinearLayout.
      return new RegisterLayoutBinding((LinearLayout) rootView, back, btnRegister, editEmail,
          editPhone, editPswd, editUserName, signInButton, textPrivacy, txtFemale, txtLogin,
          txtMale);
    }
    // For example, a missing sign-in button gives a message ending in id/sign_in_button, the
    // layout id rather than the field name. An id these resources do not know throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
