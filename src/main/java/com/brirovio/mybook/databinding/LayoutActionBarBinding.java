/*
 * Binds layout_action_bar, a RelativeLayout holding a menu ImageView and a title TextView. bind
 * treats the root itself as customActionbarRelativeLayoutMain and looks up only icon_menu and
 * title as children. The wrapper therefore carries two references to the same root object.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class LayoutActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so changes through either field
   * affect the one view.
   */
  @NonNull
  public final RelativeLayout customActionbarRelativeLayoutMain;

  @NonNull
  public final ImageView iconMenu;

  @NonNull
  public final TextView title;

  private LayoutActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customActionbarRelativeLayoutMain, @NonNull ImageView iconMenu,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.customActionbarRelativeLayoutMain = customActionbarRelativeLayoutMain;
    this.iconMenu = iconMenu;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout customActionbarRelativeLayoutMain = (RelativeLayout) rootView;

    int id;
    missingId: {
      // A missing icon_menu ends the block right here. The title lookup never runs, and the error
      // names icon_menu.
      id = R.id.icon_menu;
      ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
      if (iconMenu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutActionBarBinding((RelativeLayout) rootView,
          customActionbarRelativeLayoutMain, iconMenu, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
