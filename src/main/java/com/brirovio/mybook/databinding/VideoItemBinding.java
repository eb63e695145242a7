/*
 * Holds typed references to the views of one video item layout: the like and share images, a
 * loading ProgressBar, the likes text and a VideoView. Both inflate methods pass the new root to
 * bind, which looks up the five children in field order and builds the object only when all are
 * found.
 */
package com.brirovio.mybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirovio.mybook.R;

/**
 * Binds one reel page: the video, its loading spinner, and the like and share controls with the
 * like count.
 */
public final class VideoItemBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout. bind casts it after the lookups, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewLike;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ProgressBar progressBarLoader;

  @NonNull
  public final TextView textLikes;

  @NonNull
  public final VideoView videoView;

  private VideoItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewLike,
      @NonNull ImageView imageViewShare, @NonNull ProgressBar progressBarLoader,
      @NonNull TextView textLikes, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imageViewLike = imageViewLike;
    this.imageViewShare = imageViewShare;
    this.progressBarLoader = progressBarLoader;
    this.textLikes = textLikes;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout_ attributes are dropped. For a page inside a container, the
   * overload taking parent keeps them.
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added before bind, so if a lookup then fails the view
   * stays inside parent while the exception propagates. A null parent combined with attachToParent
   * true throws.
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a ViewPager2 page keeps the parent's layout params without being
    // attached here.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first view not found is named in the NullPointerException.
    int id;
    // A break skips the return, so leaving the block always ends in the throw naming the last
    // stored id.
    missingId: {
      id = R.id.imageViewLike;
      ImageView imageViewLike = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLike == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.progress_bar_loader;
      // The id in the layout is progress_bar_loader, exposed here as progressBarLoader.
      ProgressBar progressBarLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoader == null) {
        break missingId;
      }

      id = R.id.textLikes;
      TextView textLikes = ViewBindings.findChildViewById(rootView, id);
      if (textLikes == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoItemBinding((FrameLayout) rootView, imageViewLike, imageViewShare,
          progressBarLoader, textLikes, videoView);
    }
    // For example, a missing loader gives a message ending in id/progress_bar_loader, the layout
    // id, not the field name progressBarLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
