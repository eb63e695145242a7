/*
 * Holds typed references to the views of the chat message screen, so callers avoid repeated
 * findViewById calls. Callers get an instance from inflate, which inflates the layout and hands
 * its root to bind, or from bind directly on a tree that is already inflated. bind looks up each
 * required child by id in a fixed order and binds the nested toolbar through ToolbarBinding. Only
 * then does it call the private constructor, so every public field of a returned instance is
 * non-null. The first lookup that fails stops the sequence and throws an exception naming that id.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class ActivityChatMessageBinding implements ViewBinding {
  /**
   * Top of the bound tree. chatMessageRootLayout refers to this same object, taken from the root
   * by a cast rather than searched for.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chatMessageBlockUserBtn;

  @NonNull
  public final Button chatMessageCancelBtn;

  @NonNull
  public final Button chatMessageCloseExchangeBtn;

  @NonNull
  public final Button chatMessageDealDoneBtn;

  @NonNull
  public final EditText chatMessageEditText;

  @NonNull
  public final Button chatMessageFreezeExchangeBtn;

  @NonNull
  public final ListView chatMessageList;

  @NonNull
  public final LinearLayout chatMessageOptionLayout;

  @NonNull
  public final RelativeLayout chatMessageOptionsTransparentBG;

  /**
   * Same instance as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout chatMessageRootLayout;

  @NonNull
  public final LinearLayout chatMessageRootView;

  @NonNull
  public final Button chatMessageSendBtn;

  /**
   * A nested binding rather than a raw view, so the toolbar's own child views are reached through
   * toolBar's fields.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what lets each field
   * be declared non-null.
   */
  private ActivityChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button chatMessageBlockUserBtn, @NonNull Button chatMessageCancelBtn,
      @NonNull Button chatMessageCloseExchangeBtn, @NonNull Button chatMessageDealDoneBtn,
      @NonNull EditText chatMessageEditText, @NonNull Button chatMessageFreezeExchangeBtn,
      @NonNull ListView chatMessageList, @NonNull LinearLayout chatMessageOptionLayout,
      @NonNull RelativeLayout chatMessageOptionsTransparentBG,
      @NonNull RelativeLayout chatMessageRootLayout, @NonNull LinearLayout chatMessageRootView,
      @NonNull Button chatMessageSendBtn, @NonNull ToolbarBinding toolBar) {
    this.rootView = rootView;
    this.chatMessageBlockUserBtn = chatMessageBlockUserBtn;
    this.chatMessageCancelBtn = chatMessageCancelBtn;
    this.chatMessageCloseExchangeBtn = chatMessageCloseExchangeBtn;
    this.chatMessageDealDoneBtn = chatMessageDealDoneBtn;
    this.chatMessageEditText = chatMessageEditText;
    this.chatMessageFreezeExchangeBtn = chatMessageFreezeExchangeBtn;
    this.chatMessageList = chatMessageList;
    this.chatMessageOptionLayout = chatMessageOptionLayout;
    this.chatMessageOptionsTransparentBG = chatMessageOptionsTransparentBG;
    this.chatMessageRootLayout = chatMessageRootLayout;
    this.chatMessageRootView = chatMessageRootView;
    this.chatMessageSendBtn = chatMessageSendBtn;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still lets the inflater build layout params
    // suited to parent. Attaching is done separately with addView, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.chatMessageBlockUserBtn;
      Button chatMessageBlockUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageBlockUserBtn == null) {
        break missingId;
      }

      id = R.id.chatMessageCancelBtn;
      Button chatMessageCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageCancelBtn == null) {
        break missingId;
      }

      id = R.id.chatMessageCloseExchangeBtn;
      Button chatMessageCloseExchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageCloseExchangeBtn == null) {
        break missingId;
      }

      id = R.id.chatMessageDealDoneBtn;
      Button chatMessageDealDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageDealDoneBtn == null) {
        break missingId;
      }

      id = R.id.chatMessageEditText;
      EditText chatMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEditText == null) {
        break missingId;
      }

      id = R.id.chatMessageFreezeExchangeBtn;
      Button chatMessageFreezeExchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageFreezeExchangeBtn == null) {
        break missingId;
      }

      id = R.id.chatMessageList;
      ListView chatMessageList = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageList == null) {
        break missingId;
      }

      id = R.id.chatMessageOptionLayout;
      LinearLayout chatMessageOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageOptionLayout == null) {
        break missingId;
      }

      id = R.id.chatMessageOptionsTransparentBG;
      RelativeLayout chatMessageOptionsTransparentBG = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageOptionsTransparentBG == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, never the root itself,
      // so the root layout is taken by a cast instead of a lookup. A root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view
      // message.
      RelativeLayout chatMessageRootLayout = (RelativeLayout) rootView;

      id = R.id.chat_Message_rootView;
      LinearLayout chatMessageRootView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageRootView == null) {
        break missingId;
      }

      id = R.id.chatMessageSendBtn;
      Button chatMessageSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageSendBtn == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Fetched as a plain View because it is the root of the toolbar's own layout.
      // ToolbarBinding.bind then resolves that layout's children and can throw its own
      // missing-view exception.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      // Every argument has passed its null check by this point, which matches the non-null
      // contract of the fields.
      return new ActivityChatMessageBinding((RelativeLayout) rootView, chatMessageBlockUserBtn,
          chatMessageCancelBtn, chatMessageCloseExchangeBtn, chatMessageDealDoneBtn,
          chatMessageEditText, chatMessageFreezeExchangeBtn, chatMessageList,
          chatMessageOptionLayout, chatMessageOptionsTransparentBG, chatMessageRootLayout,
          chatMessageRootView, chatMessageSendBtn, binding_toolBar);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into a name of the form package:id/entry, so a missing send button is reported with
    // the entry chatMessageSendBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
