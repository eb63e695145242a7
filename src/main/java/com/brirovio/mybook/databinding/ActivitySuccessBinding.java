/*
 * Gives typed access to the activity_success layout: a RelativeLayout root holding a Button, an
 * ImageView, a LinearLayout and two TextViews, each reached through a final public field. Both
 * inflate methods build the view tree detached and pass it to bind. bind finds each of the five
 * children by ID in declaration order, then either constructs the binding or throws, naming the
 * first missing ID.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class ActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button here, while ActivitySmbloginBinding types a view with the same ID name as
   * TextView. The field type follows this layout, and a view of an incompatible class under this
   * ID fails with ClassCastException in bind.
   */
  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView imageSuccess;

  @NonNull
  public final LinearLayout layoutCentre;

  @NonNull
  public final TextView txtSuccessHeading;

  @NonNull
  public final TextView txtSuccessMessage;

  private ActivitySuccessBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull ImageView imageSuccess, @NonNull LinearLayout layoutCentre,
      @NonNull TextView txtSuccessHeading, @NonNull TextView txtSuccessMessage) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imageSuccess = imageSuccess;
    this.layoutCentre = layoutCentre;
    this.txtSuccessHeading = txtSuccessHeading;
    this.txtSuccessMessage = txtSuccessMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply layout parameters suited to
    // that parent while leaving the attaching to the lines below.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.imageSuccess;
      ImageView imageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccess == null) {
        break missingId;
      }

      id = R.id.layoutCentre;
      LinearLayout layoutCentre = ViewBindings.findChildViewById(rootView, id);
      if (layoutCentre == null) {
        break missingId;
      }

      id = R.id.txtSuccessHeading;
      TextView txtSuccessHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccessHeading == null) {
        break missingId;
      }

      id = R.id.txtSuccessMessage;
      TextView txtSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccessMessage == null) {
        break missingId;
      }

      return new ActivitySuccessBinding((RelativeLayout) rootView, btnDone, imageSuccess,
          layoutCentre, txtSuccessHeading, txtSuccessMessage);
    }
    // Reached only through a break; id then holds the first of the five IDs that had no matching
    // view, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
