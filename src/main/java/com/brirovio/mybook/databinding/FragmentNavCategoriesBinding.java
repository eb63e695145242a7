package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

/**
 * Binds the sub-categories layout: a ComposeView for the grid and the included category header,
 * bound as ActionbarCategoryBinding (heading and iconLeft).
 */
public final class FragmentNavCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ComposeView is located like any other view. bind sets no Compose content.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Here tool_bar is bound as ActionbarCategoryBinding, unlike the ToolbarBinding field of the
   * same name in other bindings. The include at this id must match that layout.
   */
  @NonNull
  public final ActionbarCategoryBinding toolBar;

  private FragmentNavCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull ActionbarCategoryBinding toolBar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater drops the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.fragment_nav_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavCategoriesBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to report its id.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The include carries the id tool_bar; its own views are then checked by
      // ActionbarCategoryBinding.bind.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Failures inside ActionbarCategoryBinding.bind propagate as thrown and are not reported
      // through the missingId path.
      ActionbarCategoryBinding binding_toolBar = ActionbarCategoryBinding.bind(toolBar);

      return new FragmentNavCategoriesBinding((LinearLayout) rootView, composeView,
          binding_toolBar);
    }
    // Reports composeView or tool_bar, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
