/*
 * Binds the all_story_row layout, a RelativeLayout root with an ImageView and a TextView child.
 * inflate takes the detached path into bind, which resolves fetchGroupStory and then groupName,
 * throwing with the resource name of the first one not found.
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

public final class AllStoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fetchGroupStory;

  @NonNull
  public final TextView groupName;

  private AllStoryRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fetchGroupStory,
      @NonNull TextView groupName) {
    this.rootView = rootView;
    this.fetchGroupStory = fetchGroupStory;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllStoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllStoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false yields a detached view that still
    // carries LayoutParams suited to that container. attachToParent true adds the view right away
    // and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.all_story_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllStoryRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first null lookup; id still identifies that view for the error below, for
    // example R.id.groupName when only fetchGroupStory was found.
    missingId: {
      id = R.id.fetchGroupStory;
      ImageView fetchGroupStory = ViewBindings.findChildViewById(rootView, id);
      if (fetchGroupStory == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      return new AllStoryRowBinding((RelativeLayout) rootView, fetchGroupStory, groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
