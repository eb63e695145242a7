/*
 * Binds the contact-user screen layout to typed fields. These are text views for name, city, email
 * and two phone entries, their heading labels and icons, the user image, two buttons and a nested
 * toolbar binding. inflate inflates the layout without attaching it and passes the root to bind.
 * bind resolves nineteen ids in a fixed order and builds the instance through the private
 * constructor only when all of them are found. A missing view aborts the sequence at the first gap
 * with a NullPointerException that carries that id's resource name.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class ActivityContactUserBinding implements ViewBinding {
  /**
   * The inflated root itself. getRoot returns it typed as RelativeLayout, which depends on the
   * cast in bind succeeding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnMoreBooks;

  @NonNull
  public final TextView cityHeading;

  @NonNull
  public final TextView emailHeading;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconPhone;

  @NonNull
  public final ImageView iconPhone2;

  @NonNull
  public final ImageView iconSms;

  @NonNull
  public final ImageView iconSms2;

  @NonNull
  public final ImageView imageUser;

  /**
   * The layout's element at this id must be a RelativeLayout. Another type makes the typed
   * assignment in bind fail with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final RelativeLayout layoutPhone2;

  @NonNull
  public final TextView phoneHeading;

  @NonNull
  public final TextView phoneHeading2;

  /**
   * Held as a nested binding, so the toolbar's children are reached through this object and not
   * through fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPhone2;

  /**
   * Called only from bind once all nineteen lookups have returned non-null views.
   */
  private ActivityContactUserBinding(@NonNull RelativeLayout rootView, @NonNull Button btnChat,
      @NonNull Button btnMoreBooks, @NonNull TextView cityHeading, @NonNull TextView emailHeading,
      @NonNull ImageView iconEmail, @NonNull ImageView iconPhone, @NonNull ImageView iconPhone2,
      @NonNull ImageView iconSms, @NonNull ImageView iconSms2, @NonNull ImageView imageUser,
      @NonNull RelativeLayout layoutPhone2, @NonNull TextView phoneHeading,
      @NonNull TextView phoneHeading2, @NonNull ToolbarBinding toolBar, @NonNull TextView txtCity,
      @NonNull TextView txtEmail, @NonNull TextView txtName, @NonNull TextView txtPhone,
      @NonNull TextView txtPhone2) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnMoreBooks = btnMoreBooks;
    this.cityHeading = cityHeading;
    this.emailHeading = emailHeading;
    this.iconEmail = iconEmail;
    this.iconPhone = iconPhone;
    this.iconPhone2 = iconPhone2;
    this.iconSms = iconSms;
    this.iconSms2 = iconSms2;
    this.imageUser = imageUser;
    this.layoutPhone2 = layoutPhone2;
    this.phoneHeading = phoneHeading;
    this.phoneHeading2 = phoneHeading2;
    this.toolBar = toolBar;
    this.txtCity = txtCity;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtPhone2 = txtPhone2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so XML root layout params are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build fitting layout params, and keeps attachToRoot
    // false so the returned view is the layout root that bind expects. The actual attach is done
    // by addView.
    View root = inflater.inflate(R.layout.activity_contact_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnMoreBooks;
      Button btnMoreBooks = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreBooks == null) {
        break missingId;
      }

      id = R.id.cityHeading;
      TextView cityHeading = ViewBindings.findChildViewById(rootView, id);
      if (cityHeading == null) {
        break missingId;
      }

      id = R.id.emailHeading;
      TextView emailHeading = ViewBindings.findChildViewById(rootView, id);
      if (emailHeading == null) {
        break missingId;
      }

      id = R.id.iconEmail;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.iconPhone;
      ImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.iconPhone2;
      ImageView iconPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone2 == null) {
        break missingId;
      }

      id = R.id.iconSms;
      ImageView iconSms = ViewBindings.findChildViewById(rootView, id);
      if (iconSms == null) {
        break missingId;
      }

      id = R.id.iconSms2;
      ImageView iconSms2 = ViewBindings.findChildViewById(rootView, id);
      if (iconSms2 == null) {
        break missingId;
      }

      id = R.id.imageUser;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.layoutPhone2;
      RelativeLayout layoutPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone2 == null) {
        break missingId;
      }

      id = R.id.phoneHeading;
      TextView phoneHeading = ViewBindings.findChildViewById(rootView, id);
      if (phoneHeading == null) {
        break missingId;
      }

      id = R.id.phoneHeading2;
      TextView phoneHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (phoneHeading2 == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Looked up as a plain View and handed to ToolbarBinding.bind, which checks the toolbar
      // layout's own children and may throw for them.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      // The toolbar is bound before txtCity. So a layout missing both reports tool_bar, and a
      // layout whose toolbar lacks a child fails inside ToolbarBinding.bind before txtCity is ever
      // checked.
      id = R.id.txtCity;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtPhone2;
      TextView txtPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone2 == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the cast of rootView is the only step that
      // can still fail.
      return new ActivityContactUserBinding((RelativeLayout) rootView, btnChat, btnMoreBooks,
          cityHeading, emailHeading, iconEmail, iconPhone, iconPhone2, iconSms, iconSms2, imageUser,
          layoutPhone2, phoneHeading, phoneHeading2, binding_toolBar, txtCity, txtEmail, txtName,
          txtPhone, txtPhone2);
    }
    // Reached only by a break, with id left on the failed lookup. For a missing chat button the
    // message ends with a name of the form package:id/btnChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
