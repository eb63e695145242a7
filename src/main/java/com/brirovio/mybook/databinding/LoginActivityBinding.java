/*
 * Binds login_activity: a back ImageView, a login Button, phone and password EditTexts and a
 * forgot-password TextView under a RelativeLayout root. Both inflate overloads inflate detached,
 * attach to the parent only when asked, then call bind. bind resolves the five children in order
 * and throws a NullPointerException naming the first missing ID.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are final and set once in the private constructor, so for the wrapper's lifetime
   * they keep pointing at the views bind found.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPswd;

  @NonNull
  public final TextView txtForgotPassword;

  private LoginActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull Button btnLogin, @NonNull EditText editPhone, @NonNull EditText editPswd,
      @NonNull TextView txtForgotPassword) {
    this.rootView = rootView;
    this.back = back;
    this.btnLogin = btnLogin;
    this.editPhone = editPhone;
    this.editPswd = editPswd;
    this.txtForgotPassword = txtForgotPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Passing true would return
    // the parent instead, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id holds the ID of the missing child. If editPswd is absent, back, btnLogin
    // and editPhone are found, the block exits at editPswd, and txtForgotPassword is never looked
    // up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      return new LoginActivityBinding((RelativeLayout) rootView, back, btnLogin, editPhone,
          editPswd, txtForgotPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
