/*
 * Binds the newer contact-user screen layout, which carries an AdView banner, chat and more-books
 * buttons, city text, two icons and a nested toolbar. inflate inflates the layout and hands its
 * root to bind. bind resolves eight ids in order and builds the instance only when every one is
 * found. Otherwise it throws with the resource name of the first missing id.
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

import com.google.android.gms.ads.AdView;
import com.brirovio.mybook.R;

public final class ActivityContactUserNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Google Mobile Ads AdView. The element at this id must be an AdView, or the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AdView adViewContact;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnMoreBooks;

  @NonNull
  public final TextView cityHeading;

  @NonNull
  public final ImageView iconReport;

  @NonNull
  public final ImageView iconWhatsApp;

  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView txtCity;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private ActivityContactUserNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView adViewContact, @NonNull Button btnChat, @NonNull Button btnMoreBooks,
      @NonNull TextView cityHeading, @NonNull ImageView iconReport, @NonNull ImageView iconWhatsApp,
      @NonNull ToolbarBinding toolBar, @NonNull TextView txtCity) {
    this.rootView = rootView;
    this.adViewContact = adViewContact;
    this.btnChat = btnChat;
    this.btnMoreBooks = btnMoreBooks;
    this.cityHeading = cityHeading;
    this.iconReport = iconReport;
    this.iconWhatsApp = iconWhatsApp;
    this.toolBar = toolBar;
    this.txtCity = txtCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUserNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned and bound. Attaching, if
    // requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_contact_user_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUserNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      // The ad view is the first lookup, so a layout without it is reported before any other
      // missing view.
      id = R.id.adViewContact;
      AdView adViewContact = ViewBindings.findChildViewById(rootView, id);
      if (adViewContact == null) {
        break missingId;
      }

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

      id = R.id.iconReport;
      ImageView iconReport = ViewBindings.findChildViewById(rootView, id);
      if (iconReport == null) {
        break missingId;
      }

      id = R.id.iconWhatsApp;
      ImageView iconWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (iconWhatsApp == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Bound through ToolbarBinding, whose own lookups can throw before txtCity is checked.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      id = R.id.txtCity;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      return new ActivityContactUserNewBinding((RelativeLayout) rootView, adViewContact, btnChat,
          btnMoreBooks, cityHeading, iconReport, iconWhatsApp, binding_toolBar, txtCity);
    }
    // id still holds the lookup that broke out of the block, and getResourceName renders it as
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
