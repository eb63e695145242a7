/*
 * Binds the loginsignup layout, a RelativeLayout with three TextViews: btnRegister, the sign-in
 * button and txtToRegister. bind fetches them in that order. It either returns a wrapper holding
 * all three plus the root, or throws a NullPointerException naming the first ID it did not find.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class LoginsignupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView. The view found for this ID is assigned to a TextView variable in bind, so a
   * view of an unrelated type there causes a ClassCastException at that assignment.
   */
  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView txtToRegister;

  private LoginsignupBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRegister,
      @NonNull TextView signInButton, @NonNull TextView txtToRegister) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.signInButton = signInButton;
    this.txtToRegister = txtToRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginsignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginsignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loginsignup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginsignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnRegister;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // The layout ID is sign_in_button, exposed through the field signInButton.
      id = R.id.sign_in_button;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.txtToRegister;
      TextView txtToRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtToRegister == null) {
        break missingId;
      }

      return new LoginsignupBinding((RelativeLayout) rootView, btnRegister, signInButton,
          txtToRegister);
    }
    // Reached only through a break, with id holding the failing ID. getResourceName turns it into
    // its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
