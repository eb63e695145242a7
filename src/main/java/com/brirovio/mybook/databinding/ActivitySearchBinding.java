/*
 * Holds typed references to the search layout's views: the search button, the author and book
 * fields, the distance seek bar, its text label and a nested ToolbarBinding for the included
 * toolbar. Both inflate methods pass the new root to bind, which looks up the six children in
 * order and builds the object only when all are present.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;
import com.brirovio.mybook.widgets.DiscreteSeekBar;

/**
 * Binds the search screen: book and author fields, the distance seek bar with its label, the search
 * button and the included toolbar.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText editSearchAuthorName;

  @NonNull
  public final EditText editSearchBookName;

  /**
   * Typed as the app's DiscreteSeekBar, so the view under this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DiscreteSeekBar seekBarSearch;

  /**
   * A nested binding; the Toolbar view is toolBar.getRoot().
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView txtDistance;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText editSearchAuthorName, @NonNull EditText editSearchBookName,
      @NonNull DiscreteSeekBar seekBarSearch, @NonNull ToolbarBinding toolBar,
      @NonNull TextView txtDistance) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.editSearchAuthorName = editSearchAuthorName;
    this.editSearchBookName = editSearchBookName;
    this.seekBarSearch = seekBarSearch;
    this.toolBar = toolBar;
    this.txtDistance = txtDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the root receives layout parameters from it. With attachToParent true
   * it is added before bind, so a failed lookup leaves it in parent.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the returned root is this layout and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // A break skips the return, so leaving the block always ends in the throw, naming the id last
    // stored.
    missingId: {
      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.editSearchAuthorName;
      EditText editSearchAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (editSearchAuthorName == null) {
        break missingId;
      }

      id = R.id.editSearchBookName;
      EditText editSearchBookName = ViewBindings.findChildViewById(rootView, id);
      if (editSearchBookName == null) {
        break missingId;
      }

      id = R.id.seekBarSearch;
      DiscreteSeekBar seekBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSearch == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Found as a plain View because it is an included layout; ToolbarBinding.bind then checks its
      // root.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs before txtDistance is looked up, so a toolbar root that is not a Toolbar throws
      // ClassCastException even when txtDistance is also missing.
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      // Only reached once all six are found; rootView must be a LinearLayout or this cast throws.
      return new ActivitySearchBinding((LinearLayout) rootView, btnSearch, editSearchAuthorName,
          editSearchBookName, seekBarSearch, binding_toolBar, txtDistance);
    }
    // For example, a missing seek bar gives a message ending in id/seekBarSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
