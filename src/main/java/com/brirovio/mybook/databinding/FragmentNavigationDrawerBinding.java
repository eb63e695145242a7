/*
 * Holds typed references to the views of the fragment_navigation_drawer layout, so callers reach
 * them without repeated lookups. An instance comes either from inflate, which builds the layout
 * and hands its root to bind, or from bind called on an already inflated tree. bind looks up each
 * required child by id in a fixed order. It then either passes all of them to the private
 * constructor or throws, naming the first id it could not find. The binding keeps only references
 * and holds no other state.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

/**
 * Every public field is final and set once in the constructor, so a binding always points at the
 * tree it was built from; inflating the layout again needs a new binding.
 */
public final class FragmentNavigationDrawerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete ScrollView type, so callers can use
   * scrolling methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutRegister;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView menuContactUs;

  @NonNull
  public final TextView menuContactUsBefore;

  @NonNull
  public final ImageView menuExit;

  @NonNull
  public final TextView menuFAQ;

  @NonNull
  public final TextView menuFAQBefore;

  @NonNull
  public final TextView menuFavourites;

  @NonNull
  public final TextView menuHome;

  @NonNull
  public final TextView menuInvite;

  @NonNull
  public final TextView menuInviteBefore;

  @NonNull
  public final TextView menuLogout;

  @NonNull
  public final TextView menuMyBooks;

  @NonNull
  public final TextView menuMyProfile;

  @NonNull
  public final TextView menuRate;

  @NonNull
  public final TextView menuRegister;

  @NonNull
  public final TextView menuSearch;

  @NonNull
  public final TextView menuShare;

  /**
   * Private so that bind is the only way to build a binding, which guarantees every argument was
   * found in the tree and is non-null.
   */
  private FragmentNavigationDrawerBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutRegister, @NonNull LinearLayout layoutUser,
      @NonNull ListView list, @NonNull TextView menuContactUs,
      @NonNull TextView menuContactUsBefore, @NonNull ImageView menuExit,
      @NonNull TextView menuFAQ, @NonNull TextView menuFAQBefore,
      @NonNull TextView menuFavourites, @NonNull TextView menuHome,
      @NonNull TextView menuInvite, @NonNull TextView menuInviteBefore,
      @NonNull TextView menuLogout, @NonNull TextView menuMyBooks,
      @NonNull TextView menuMyProfile, @NonNull TextView menuRate,
      @NonNull TextView menuRegister, @NonNull TextView menuSearch, @NonNull TextView menuShare) {
    this.rootView = rootView;
    this.layoutRegister = layoutRegister;
    this.layoutUser = layoutUser;
    this.list = list;
    this.menuContactUs = menuContactUs;
    this.menuContactUsBefore = menuContactUsBefore;
    this.menuExit = menuExit;
    this.menuFAQ = menuFAQ;
    this.menuFAQBefore = menuFAQBefore;
    this.menuFavourites = menuFavourites;
    this.menuHome = menuHome;
    this.menuInvite = menuInvite;
    this.menuInviteBefore = menuInviteBefore;
    this.menuLogout = menuLogout;
    this.menuMyBooks = menuMyBooks;
    this.menuMyProfile = menuMyProfile;
    this.menuRate = menuRate;
    this.menuRegister = menuRegister;
    this.menuSearch = menuSearch;
    this.menuShare = menuShare;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent until someone
   * adds it to one.
   */
  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here: the parent, if any, only supplies layout params, and attaching
    // is done below by addView, so the inflated root rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.fragment_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all 19 ids; the root itself must be a ScrollView or
   * the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentNavigationDrawerBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Any null lookup breaks out of this labelled block and falls through to the throw; the return
    // is reached only when all 19 lookups succeed.
    missingId: {
      id = R.id.layoutRegister;
      // findChildViewById searches the root's descendants, not the root itself, and the result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException.
      LinearLayout layoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.menuContactUs;
      TextView menuContactUs = ViewBindings.findChildViewById(rootView, id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menuContactUsBefore;
      TextView menuContactUsBefore = ViewBindings.findChildViewById(rootView, id);
      if (menuContactUsBefore == null) {
        break missingId;
      }

      id = R.id.menuExit;
      ImageView menuExit = ViewBindings.findChildViewById(rootView, id);
      if (menuExit == null) {
        break missingId;
      }

      id = R.id.menuFAQ;
      TextView menuFAQ = ViewBindings.findChildViewById(rootView, id);
      if (menuFAQ == null) {
        break missingId;
      }

      id = R.id.menuFAQBefore;
      TextView menuFAQBefore = ViewBindings.findChildViewById(rootView, id);
      if (menuFAQBefore == null) {
        break missingId;
      }

      id = R.id.menuFavourites;
      TextView menuFavourites = ViewBindings.findChildViewById(rootView, id);
      if (menuFavourites == null) {
        break missingId;
      }

      id = R.id.menuHome;
      TextView menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menuInvite;
      TextView menuInvite = ViewBindings.findChildViewById(rootView, id);
      if (menuInvite == null) {
        break missingId;
      }

      id = R.id.menuInviteBefore;
      TextView menuInviteBefore = ViewBindings.findChildViewById(rootView, id);
      if (menuInviteBefore == null) {
        break missingId;
      }

      id = R.id.menuLogout;
      TextView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menuMyBooks;
      TextView menuMyBooks = ViewBindings.findChildViewById(rootView, id);
      if (menuMyBooks == null) {
        break missingId;
      }

      id = R.id.menuMyProfile;
      TextView menuMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (menuMyProfile == null) {
        break missingId;
      }

      id = R.id.menuRate;
      TextView menuRate = ViewBindings.findChildViewById(rootView, id);
      if (menuRate == null) {
        break missingId;
      }

      id = R.id.menuRegister;
      TextView menuRegister = ViewBindings.findChildViewById(rootView, id);
      if (menuRegister == null) {
        break missingId;
      }

      id = R.id.menuSearch;
      TextView menuSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSearch == null) {
        break missingId;
      }

      id = R.id.menuShare;
      TextView menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }

      // The root's type is first checked by this cast, so a wrong root type shows up only after
      // every child lookup has succeeded.
      return new FragmentNavigationDrawerBinding((ScrollView) rootView, layoutRegister, layoutUser,
          list, menuContactUs, menuContactUsBefore, menuExit, menuFAQ, menuFAQBefore, menuFavourites,
          menuHome, menuInvite, menuInviteBefore, menuLogout, menuMyBooks, menuMyProfile, menuRate,
          menuRegister, menuSearch, menuShare);
    }
    // Example: if layoutRegister and layoutUser are found but list is not, id is R.id.list here
    // and the message ends with the package-qualified name, such as com.brirovio.mybook:id/list;
    // later ids are never looked up, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
