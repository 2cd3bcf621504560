/*
 * Wraps the inflated fragment_timeline_item layout in an object that holds typed references to its
 * root and five child views. Both inflate overloads end in bind, and callers may also pass an
 * already inflated view straight to bind. bind looks up each child by ID in a fixed order. It
 * returns a binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.memory.view.CameraStateView;
import com.dornevan.ViEAndroidGLES20;

public final class FragmentTimelineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraStateView cameraStateView;

  /**
   * This is the same instance as rootView, because bind casts the root into this field instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextureView liveStreamTv;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ViEAndroidGLES20 surfaceView;

  @NonNull
  public final TextView textLiveTimestamp;

  private FragmentTimelineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraStateView cameraStateView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextureView liveStreamTv, @NonNull ProgressBar progressIndicator,
      @NonNull ViEAndroidGLES20 surfaceView, @NonNull TextView textLiveTimestamp) {
    this.rootView = rootView;
    this.cameraStateView = cameraStateView;
    this.constraintLayout = constraintLayout;
    this.liveStreamTv = liveStreamTv;
    this.progressIndicator = progressIndicator;
    this.surfaceView = surfaceView;
    this.textLiveTimestamp = textLiveTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the view is inflated without parent
    // layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root and not the parent.
    // When a parent is given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_timeline_item, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.camera_state_view;
      CameraStateView cameraStateView = ViewBindings.findChildViewById(rootView, id);
      if (cameraStateView == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException once camera_state_view has been found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.live_stream_tv;
      TextureView liveStreamTv = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamTv == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.surface_view;
      // The generic lookup is cast to ViEAndroidGLES20 on assignment, so a view of another class
      // under surface_view throws ClassCastException, not the missing-view error.
      ViEAndroidGLES20 surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.text_live_timestamp;
      TextView textLiveTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textLiveTimestamp == null) {
        break missingId;
      }

      return new FragmentTimelineItemBinding((ConstraintLayout) rootView, cameraStateView,
          constraintLayout, liveStreamTv, progressIndicator, surfaceView, textLiveTimestamp);
    }
    // id still holds the last ID tried. For example, if the root has camera_state_view but lacks
    // live_stream_tv, the message names live_stream_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
