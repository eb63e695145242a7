/*
 * Wraps the chat_list_item_layout, whose root is a SwapableLayout; the binding exposes no child
 * views, so it carries only that root.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirovio.mybook.R;
import com.brirovio.mybook.chats.SwapableLayout;

public final class ChatListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final SwapableLayout rootView;

  private ChatListItemLayoutBinding(@NonNull SwapableLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwapableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the cast in bind receives the layout's own root, not the parent
    // that inflate would return if it attached.
    View root = inflater.inflate(R.layout.chat_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemLayoutBinding bind(@NonNull View rootView) {
    // This is the only check before the cast; a root of another class fails with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatListItemLayoutBinding((SwapableLayout) rootView);
  }
}
