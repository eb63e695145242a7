/*
 * Binds the chat_list_center_layout, a LinearLayout root with five named children, two of them the
 * chats package classes ChatCountTextView and CircularImageView. Callers either inflate the
 * layout, optionally adding it to a parent, or pass an existing root to bind. Either way, bind
 * looks up all five IDs in order and returns a binding only when each one resolves. The fields are
 * final and non-null, so holders of this binding can use them without checks.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;
import com.brirovio.mybook.chats.ChatCountTextView;
import com.brirovio.mybook.chats.CircularImageView;

public final class ChatListCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ChatCountTextView, so the view under this ID must be that class or a subclass; a
   * plain TextView there throws ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final ChatCountTextView chatListItemChatCount;

  @NonNull
  public final TextView chatListItemDateTxt;

  @NonNull
  public final TextView chatListItemIsRated;

  @NonNull
  public final TextView chatListItemProfileNameTextView;

  @NonNull
  public final CircularImageView chatListItemUserProfilePic;

  private ChatListCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ChatCountTextView chatListItemChatCount, @NonNull TextView chatListItemDateTxt,
      @NonNull TextView chatListItemIsRated, @NonNull TextView chatListItemProfileNameTextView,
      @NonNull CircularImageView chatListItemUserProfilePic) {
    this.rootView = rootView;
    this.chatListItemChatCount = chatListItemChatCount;
    this.chatListItemDateTxt = chatListItemDateTxt;
    this.chatListItemIsRated = chatListItemIsRated;
    this.chatListItemProfileNameTextView = chatListItemProfileNameTextView;
    this.chatListItemUserProfilePic = chatListItemUserProfilePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance that bind received; the cast in bind guarantees the
    // type.
    return rootView;
  }

  @NonNull
  public static ChatListCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_list_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListCenterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each of the five lookups bail out with one break instead of separate
    // throws. id holds the ID being tried, so if chatListItemChatCount and chatListItemDateTxt
    // succeed and chatListItemIsRated is missing, the message names chatListItemIsRated.
    missingId: {
      id = R.id.chatListItemChatCount;
      ChatCountTextView chatListItemChatCount = ViewBindings.findChildViewById(rootView, id);
      if (chatListItemChatCount == null) {
        break missingId;
      }

      id = R.id.chatListItemDateTxt;
      TextView chatListItemDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (chatListItemDateTxt == null) {
        break missingId;
      }

      id = R.id.chatListItemIsRated;
      TextView chatListItemIsRated = ViewBindings.findChildViewById(rootView, id);
      if (chatListItemIsRated == null) {
        break missingId;
      }

      id = R.id.chatListItemProfileNameTextView;
      TextView chatListItemProfileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatListItemProfileNameTextView == null) {
        break missingId;
      }

      id = R.id.chatListItemUserProfilePic;
      CircularImageView chatListItemUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (chatListItemUserProfilePic == null) {
        break missingId;
      }

      return new ChatListCenterLayoutBinding((LinearLayout) rootView, chatListItemChatCount,
          chatListItemDateTxt, chatListItemIsRated, chatListItemProfileNameTextView,
          chatListItemUserProfilePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
