/*
 * Binds the activity_transparent layout, whose RelativeLayout root contains five LinearLayouts and
 * a plain View, each found by ID in bind. The root itself is exposed twice: privately as rootView
 * for getRoot, and publicly as layoutParent, which bind takes from the root without a lookup.
 * inflate builds the tree detached, optionally adds it to a parent, and hands it to bind, which
 * throws on the first missing child.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class ActivityTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final LinearLayout layoutContactAll;

  @NonNull
  public final LinearLayout layoutMessage;

  /**
   * Refers to the same object as rootView, so changes made through layoutParent affect the view
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutPay;

  @NonNull
  public final LinearLayout layoutWhatsApp;

  /**
   * Typed as plain View, so any view class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View viewTransparent;

  private ActivityTransparentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutCall, @NonNull LinearLayout layoutContactAll,
      @NonNull LinearLayout layoutMessage, @NonNull RelativeLayout layoutParent,
      @NonNull LinearLayout layoutPay, @NonNull LinearLayout layoutWhatsApp,
      @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.layoutCall = layoutCall;
    this.layoutContactAll = layoutContactAll;
    this.layoutMessage = layoutMessage;
    this.layoutParent = layoutParent;
    this.layoutPay = layoutPay;
    this.layoutWhatsApp = layoutWhatsApp;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layoutCall;
      LinearLayout layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.layoutContactAll;
      LinearLayout layoutContactAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactAll == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // Taken from the root as is rather than searched by ID, so no null check is needed. A root
      // that is not a RelativeLayout throws ClassCastException at this line, before layoutPay is
      // examined.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layoutPay;
      LinearLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = R.id.layoutWhatsApp;
      LinearLayout layoutWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsApp == null) {
        break missingId;
      }

      id = R.id.viewTransparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      return new ActivityTransparentBinding((RelativeLayout) rootView, layoutCall,
          layoutContactAll, layoutMessage, layoutParent, layoutPay, layoutWhatsApp,
          viewTransparent);
    }
    // Only child lookups break out of the block, so id names whichever of the six child IDs failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
