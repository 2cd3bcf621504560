/*
 * Wraps an inflated posts item layout in one object whose public fields give typed access to its
 * child views. The layout has a ConstraintLayout root holding mute and picture-in-picture buttons,
 * a camera state view, two images, two video views, name and timestamp labels and a frame layout.
 * Callers either inflate the layout through inflate, which always ends in bind, or hand an already
 * inflated view to bind directly. bind resolves every child by resource id before building the
 * object, so a finished instance never holds a null view, and a layout missing any of them fails
 * with an exception instead.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.memory.view.CameraStateView;
import com.dornevan.ViEAndroidGLES20;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * fixed at construction.
 */
public final class FragmentPostsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnMuteOnOff;

  @NonNull
  public final ImageButton btnPipMode;

  @NonNull
  public final CameraStateView cameraStateView;

  @NonNull
  public final ImageView freezeImage;

  @NonNull
  public final ImageView liveStreamCameraOverlay;

  @NonNull
  public final ViEAndroidGLES20 liveStreamSv;

  @NonNull
  public final TextureView liveStreamTv;

  @NonNull
  public final TextView textBabyName;

  @NonNull
  public final TextView textTimestamp;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * Only stores the references that bind has already checked for null; it does no lookups of its
   * own.
   */
  private FragmentPostsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnMuteOnOff, @NonNull ImageButton btnPipMode,
      @NonNull CameraStateView cameraStateView, @NonNull ImageView freezeImage,
      @NonNull ImageView liveStreamCameraOverlay, @NonNull ViEAndroidGLES20 liveStreamSv,
      @NonNull TextureView liveStreamTv, @NonNull TextView textBabyName,
      @NonNull TextView textTimestamp, @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.btnMuteOnOff = btnMuteOnOff;
    this.btnPipMode = btnPipMode;
    this.cameraStateView = cameraStateView;
    this.freezeImage = freezeImage;
    this.liveStreamCameraOverlay = liveStreamCameraOverlay;
    this.liveStreamSv = liveStreamSv;
    this.liveStreamTv = liveStreamTv;
    this.textBabyName = textBabyName;
    this.textTimestamp = textTimestamp;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root element's layout attributes
   * are not resolved against any container, and the view is not attached.
   */
  @NonNull
  public static FragmentPostsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so that the root's layout attributes become
    // parameters for that parent, while inflate still returns the inflated root rather than the
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_posts_item, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any view passed to bind.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found. Throws ClassCastException if
   * rootView is not a ConstraintLayout, because the root is cast when the object is built.
   */
  @NonNull
  public static FragmentPostsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Each step sets id before its lookup, so after a break the variable still holds the id that
    // failed. For example, if freeze_image is absent, the first four assignments leave id at
    // R.id.freeze_image and the message names that resource.
    missingId: {
      id = R.id.btn_mute_on_off;
      AppCompatImageButton btnMuteOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteOnOff == null) {
        break missingId;
      }

      id = R.id.btn_pip_mode;
      ImageButton btnPipMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPipMode == null) {
        break missingId;
      }

      id = R.id.camera_state_view;
      CameraStateView cameraStateView = ViewBindings.findChildViewById(rootView, id);
      if (cameraStateView == null) {
        break missingId;
      }

      id = R.id.freeze_image;
      ImageView freezeImage = ViewBindings.findChildViewById(rootView, id);
      if (freezeImage == null) {
        break missingId;
      }

      id = R.id.live_stream_camera_overlay;
      ImageView liveStreamCameraOverlay = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamCameraOverlay == null) {
        break missingId;
      }

      id = R.id.live_stream_sv;
      ViEAndroidGLES20 liveStreamSv = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamSv == null) {
        break missingId;
      }

      id = R.id.live_stream_tv;
      TextureView liveStreamTv = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamTv == null) {
        break missingId;
      }

      id = R.id.text_baby_name;
      TextView textBabyName = ViewBindings.findChildViewById(rootView, id);
      if (textBabyName == null) {
        break missingId;
      }

      id = R.id.text_timestamp;
      TextView textTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new FragmentPostsItemBinding((ConstraintLayout) rootView, btnMuteOnOff, btnPipMode,
          cameraStateView, freezeImage, liveStreamCameraOverlay, liveStreamSv, liveStreamTv,
          textBabyName, textTimestamp, videoLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
