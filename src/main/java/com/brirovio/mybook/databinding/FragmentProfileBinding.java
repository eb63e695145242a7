/*
 * Binds the views of the fragment_profile layout, a ScrollView root holding 18 required children,
 * to typed final fields. inflate creates the layout and passes the root to bind; bind resolves
 * each child id in turn and builds the binding only when all are present. The first missing id
 * stops the walk and is reported in a NullPointerException. No state is kept beyond the view
 * references.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

/**
 * Field types follow the layout: editBtn and the five imageSocial buttons are AppCompat widgets,
 * the rows are LinearLayouts, and usernameView is a plain TextView.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * getRoot returns this same reference typed as ScrollView, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout donate;

  @NonNull
  public final AppCompatButton editBtn;

  @NonNull
  public final AppCompatImageButton imageSocial1;

  @NonNull
  public final AppCompatImageButton imageSocial2;

  @NonNull
  public final AppCompatImageButton imageSocial3;

  @NonNull
  public final AppCompatImageButton imageSocial4;

  @NonNull
  public final AppCompatImageButton imageSocial5;

  @NonNull
  public final LinearLayout logOut;

  @NonNull
  public final LinearLayout profileFAQ;

  @NonNull
  public final LinearLayout profileFeedback;

  @NonNull
  public final LinearLayout profileInvite;

  @NonNull
  public final LinearLayout profileLocation;

  @NonNull
  public final LinearLayout profileMyFav;

  @NonNull
  public final LinearLayout profilePrivacy;

  @NonNull
  public final LinearLayout profileTerms;

  @NonNull
  public final LinearLayout profileTouch;

  @NonNull
  public final LinearLayout requestBook;

  @NonNull
  public final TextView usernameView;

  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull LinearLayout donate,
      @NonNull AppCompatButton editBtn, @NonNull AppCompatImageButton imageSocial1,
      @NonNull AppCompatImageButton imageSocial2, @NonNull AppCompatImageButton imageSocial3,
      @NonNull AppCompatImageButton imageSocial4, @NonNull AppCompatImageButton imageSocial5,
      @NonNull LinearLayout logOut, @NonNull LinearLayout profileFAQ,
      @NonNull LinearLayout profileFeedback, @NonNull LinearLayout profileInvite,
      @NonNull LinearLayout profileLocation, @NonNull LinearLayout profileMyFav,
      @NonNull LinearLayout profilePrivacy, @NonNull LinearLayout profileTerms,
      @NonNull LinearLayout profileTouch, @NonNull LinearLayout requestBook,
      @NonNull TextView usernameView) {
    this.rootView = rootView;
    this.donate = donate;
    this.editBtn = editBtn;
    this.imageSocial1 = imageSocial1;
    this.imageSocial2 = imageSocial2;
    this.imageSocial3 = imageSocial3;
    this.imageSocial4 = imageSocial4;
    this.imageSocial5 = imageSocial5;
    this.logOut = logOut;
    this.profileFAQ = profileFAQ;
    this.profileFeedback = profileFeedback;
    this.profileInvite = profileInvite;
    this.profileLocation = profileLocation;
    this.profileMyFav = profileMyFav;
    this.profilePrivacy = profilePrivacy;
    this.profileTerms = profileTerms;
    this.profileTouch = profileTouch;
    this.requestBook = requestBook;
    this.usernameView = usernameView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root then carries no
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching; attaching is done separately so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ScrollView whose subtree contains all 18 ids below; otherwise
   * the call throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it still holds the id that was not found.
    int id;
    // A break from anywhere in this block skips the return and lands on the error path after it.
    missingId: {
      id = R.id.donate;
      LinearLayout donate = ViewBindings.findChildViewById(rootView, id);
      if (donate == null) {
        break missingId;
      }

      id = R.id.editBtn;
      // The result is cast to AppCompatButton at assignment, so a view with this id of another
      // class fails with ClassCastException rather than a null.
      AppCompatButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.imageSocial1;
      // The five social buttons are looked up one by one in numeric order; if imageSocial3 is
      // absent, the error names imageSocial3 even when 4 and 5 are also missing.
      AppCompatImageButton imageSocial1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSocial1 == null) {
        break missingId;
      }

      id = R.id.imageSocial2;
      AppCompatImageButton imageSocial2 = ViewBindings.findChildViewById(rootView, id);
      if (imageSocial2 == null) {
        break missingId;
      }

      id = R.id.imageSocial3;
      AppCompatImageButton imageSocial3 = ViewBindings.findChildViewById(rootView, id);
      if (imageSocial3 == null) {
        break missingId;
      }

      id = R.id.imageSocial4;
      AppCompatImageButton imageSocial4 = ViewBindings.findChildViewById(rootView, id);
      if (imageSocial4 == null) {
        break missingId;
      }

      id = R.id.imageSocial5;
      AppCompatImageButton imageSocial5 = ViewBindings.findChildViewById(rootView, id);
      if (imageSocial5 == null) {
        break missingId;
      }

      id = R.id.logOut;
      LinearLayout logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.profileFAQ;
      LinearLayout profileFAQ = ViewBindings.findChildViewById(rootView, id);
      if (profileFAQ == null) {
        break missingId;
      }

      id = R.id.profileFeedback;
      LinearLayout profileFeedback = ViewBindings.findChildViewById(rootView, id);
      if (profileFeedback == null) {
        break missingId;
      }

      id = R.id.profileInvite;
      LinearLayout profileInvite = ViewBindings.findChildViewById(rootView, id);
      if (profileInvite == null) {
        break missingId;
      }

      id = R.id.profileLocation;
      LinearLayout profileLocation = ViewBindings.findChildViewById(rootView, id);
      if (profileLocation == null) {
        break missingId;
      }

      id = R.id.profileMyFav;
      LinearLayout profileMyFav = ViewBindings.findChildViewById(rootView, id);
      if (profileMyFav == null) {
        break missingId;
      }

      id = R.id.profilePrivacy;
      LinearLayout profilePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (profilePrivacy == null) {
        break missingId;
      }

      id = R.id.profileTerms;
      LinearLayout profileTerms = ViewBindings.findChildViewById(rootView, id);
      if (profileTerms == null) {
        break missingId;
      }

      id = R.id.profileTouch;
      LinearLayout profileTouch = ViewBindings.findChildViewById(rootView, id);
      if (profileTouch == null) {
        break missingId;
      }

      id = R.id.requestBook;
      LinearLayout requestBook = ViewBindings.findChildViewById(rootView, id);
      if (requestBook == null) {
        break missingId;
      }

      id = R.id.usernameView;
      TextView usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all 18 children were found.
      return new FragmentProfileBinding((ScrollView) rootView, donate, editBtn, imageSocial1,
          imageSocial2, imageSocial3, imageSocial4, imageSocial5, logOut, profileFAQ,
          profileFeedback, profileInvite, profileLocation, profileMyFav, profilePrivacy,
          profileTerms, profileTouch, requestBook, usernameView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, e.g.
    // com.brirovio.mybook:id/usernameView when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException carrying the id name, not by returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
