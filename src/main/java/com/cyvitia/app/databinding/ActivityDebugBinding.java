/*
 * Binds the activity_debug layout. bind looks up seven child views by id, including a
 * CameraStateView, a ViEAndroidGLES20, a TextureView, a progress bar, a timestamp TextView and a
 * nested video_ctl ConstraintLayout, and returns them in one holder. inflate builds the tree and
 * delegates to bind. The root itself is exposed twice, through getRoot and through the layoutDebug
 * field.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.memory.view.CameraStateView;
import com.dornevan.ViEAndroidGLES20;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraStateView cameraStateView;

  @NonNull
  public final RelativeLayout debugContentLayout;

  /**
   * Not looked up: bind fills this with the root cast to ConstraintLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutDebug;

  @NonNull
  public final ViEAndroidGLES20 liveStreamSv;

  @NonNull
  public final TextureView liveStreamTv;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView textTimestamp;

  /**
   * Unlike layoutDebug, this is a separate ConstraintLayout found by id beneath the root.
   */
  @NonNull
  public final ConstraintLayout videoCtl;

  private ActivityDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraStateView cameraStateView, @NonNull RelativeLayout debugContentLayout,
      @NonNull ConstraintLayout layoutDebug, @NonNull ViEAndroidGLES20 liveStreamSv,
      @NonNull TextureView liveStreamTv, @NonNull ProgressBar progressIndicator,
      @NonNull TextView textTimestamp, @NonNull ConstraintLayout videoCtl) {
    this.rootView = rootView;
    this.cameraStateView = cameraStateView;
    this.debugContentLayout = debugContentLayout;
    this.layoutDebug = layoutDebug;
    this.liveStreamSv = liveStreamSv;
    this.liveStreamTv = liveStreamTv;
    this.progressIndicator = progressIndicator;
    this.textTimestamp = textTimestamp;
    this.videoCtl = videoCtl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only shapes layout parameters. A true
    // attachToParent calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Left holding the id of the failed lookup when the labeled block is exited early.
    int id;
    // The first null lookup breaks out, so only the first missing view is reported. For example,
    // if live_stream_tv is absent, camera_state_view, debug_content_layout and live_stream_sv have
    // already been found, and progress_indicator, text_timestamp and video_ctl are never searched.
    missingId: {
      id = R.id.camera_state_view;
      CameraStateView cameraStateView = ViewBindings.findChildViewById(rootView, id);
      if (cameraStateView == null) {
        break missingId;
      }

      id = R.id.debug_content_layout;
      RelativeLayout debugContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugContentLayout == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot break out. It throws ClassCastException straight
      // away if the root is not a ConstraintLayout, before live_stream_sv is checked.
      ConstraintLayout layoutDebug = (ConstraintLayout) rootView;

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

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.text_timestamp;
      TextView textTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      id = R.id.video_ctl;
      ConstraintLayout videoCtl = ViewBindings.findChildViewById(rootView, id);
      if (videoCtl == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityDebugBinding((ConstraintLayout) rootView, cameraStateView,
          debugContentLayout, layoutDebug, liveStreamSv, liveStreamTv, progressIndicator,
          textTimestamp, videoCtl);
    }
    // The resource name of the failing id is appended to the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
