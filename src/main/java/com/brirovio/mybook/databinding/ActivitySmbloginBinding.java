/*
 * Gives typed access to the activity_smblogin layout. Each of its sixteen child views with an ID
 * is held in a final public field, alongside the RelativeLayout root that getRoot returns. Both
 * inflate methods create the view tree without attaching it during inflation, optionally add it to
 * a parent, and pass it to bind; callers that already have the root can call bind directly. bind
 * resolves the children in a fixed order and calls the private constructor only once all of them
 * are found, so no field is null on a constructed binding.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

public final class ActivitySmbloginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final EditText editPhoneNumber;

  /**
   * etDigit1 through etDigit6 are six separate EditText fields, each resolved by its own lookup in
   * bind, in numeric order.
   */
  @NonNull
  public final EditText etDigit1;

  @NonNull
  public final EditText etDigit2;

  @NonNull
  public final EditText etDigit3;

  @NonNull
  public final EditText etDigit4;

  @NonNull
  public final EditText etDigit5;

  @NonNull
  public final EditText etDigit6;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout layoutOtp;

  @NonNull
  public final LinearLayout layoutPhoneNumber;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView txtCallsUpdate;

  /**
   * Private and called only from bind after every lookup has succeeded, so it stores the views
   * without checking them again.
   */
  private ActivitySmbloginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDone,
      @NonNull EditText editPhoneNumber, @NonNull EditText etDigit1, @NonNull EditText etDigit2,
      @NonNull EditText etDigit3, @NonNull EditText etDigit4, @NonNull EditText etDigit5,
      @NonNull EditText etDigit6, @NonNull TextView heading, @NonNull LinearLayout layoutOtp,
      @NonNull LinearLayout layoutPhoneNumber, @NonNull ProgressBar progress,
      @NonNull TextView textNote, @NonNull TextView textPrivacy, @NonNull TextView textSkip,
      @NonNull TextView txtCallsUpdate) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.editPhoneNumber = editPhoneNumber;
    this.etDigit1 = etDigit1;
    this.etDigit2 = etDigit2;
    this.etDigit3 = etDigit3;
    this.etDigit4 = etDigit4;
    this.etDigit5 = etDigit5;
    this.etDigit6 = etDigit6;
    this.heading = heading;
    this.layoutOtp = layoutOtp;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.progress = progress;
    this.textNote = textNote;
    this.textPrivacy = textPrivacy;
    this.textSkip = textSkip;
    this.txtCallsUpdate = txtCallsUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmbloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root stays detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmbloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // rather than the layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_smblogin, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmbloginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break missingId skips the return and falls through to the throw below, and lookups
    // stop at the first missing view. Example: if btnDone and editPhoneNumber are found but
    // etDigit1 is not, id still equals R.id.etDigit1 and the message names that resource.
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etDigit1;
      EditText etDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit1 == null) {
        break missingId;
      }

      id = R.id.etDigit2;
      EditText etDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit2 == null) {
        break missingId;
      }

      id = R.id.etDigit3;
      EditText etDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit3 == null) {
        break missingId;
      }

      id = R.id.etDigit4;
      EditText etDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit4 == null) {
        break missingId;
      }

      id = R.id.etDigit5;
      EditText etDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit5 == null) {
        break missingId;
      }

      id = R.id.etDigit6;
      EditText etDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit6 == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutOtp;
      LinearLayout layoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtp == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      LinearLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.textPrivacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.textSkip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.txtCallsUpdate;
      TextView txtCallsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtCallsUpdate == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivitySmbloginBinding((RelativeLayout) rootView, btnDone, editPhoneNumber,
          etDigit1, etDigit2, etDigit3, etDigit4, etDigit5, etDigit6, heading, layoutOtp,
          layoutPhoneNumber, progress, textNote, textPrivacy, textSkip, txtCallsUpdate);
    }
    // getResourceName turns the numeric ID into its full resource name, which is readable in a
    // crash report where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
