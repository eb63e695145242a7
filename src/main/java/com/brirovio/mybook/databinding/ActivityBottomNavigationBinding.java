/*
 * Gives typed access to the activity_bottom_navigation layout: a bottom app bar, a floating action
 * button and a bottom navigation view inside a CoordinatorLayout root that is also exposed as
 * container. bind looks up the three children by id and fails with a NullPointerException that
 * names the first missing one.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brirovio.mybook.R;

public final class ActivityBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * The same object that getRoot returns; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityBottomNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull CoordinatorLayout container,
      @NonNull FloatingActionButton fab, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.container = container;
    this.fab = fab;
    this.navView = navView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this root even when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomNavigationBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    missingId: {
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      // Taken from the root by a cast because findChildViewById searches only descendants; id
      // still holds bottomAppBar's value here, which does no harm since this step has no break.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The layout id nav_view maps to the field navView; the R.id name must match the layout
      // exactly.
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; rootView and container receive the same
      // reference.
      return new ActivityBottomNavigationBinding((CoordinatorLayout) rootView, bottomAppBar,
          container, fab, navView);
    }
    // Runs only after a break and reports, by full resource name, the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
