/*
 * Holds typed references to the views of the layout_notify_alert layout: a LinearLayout root with
 * alert and mute frames, their two background images, an image, and time and title texts. Both
 * inflate overloads inflate that layout and pass the root to bind. bind finds each required child
 * by id and is the only caller of the private constructor, so every returned instance has all
 * seven views non-null. A missing child makes bind throw instead of returning a partial binding.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutNotifyAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout alert;

  @NonNull
  public final ImageView alertBackgroundIv;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout mute;

  @NonNull
  public final ImageView muteBackgroundIv;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking each argument is non-null, and the fields are final, so a
   * binding never switches to other views later.
   */
  private LayoutNotifyAlertBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout alert,
      @NonNull ImageView alertBackgroundIv, @NonNull ImageView image, @NonNull FrameLayout mute,
      @NonNull ImageView muteBackgroundIv, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertBackgroundIv = alertBackgroundIv;
    this.image = image;
    this.mute = mute;
    this.muteBackgroundIv = muteBackgroundIv;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is not attached, so
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, because true would make the inflater return
    // parent instead of the layout root that bind needs. parent still supplies layout parameters,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_notify_alert, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it names the first view not found.
    // Checks run in a fixed order, so with both image and title missing the error names image.
    missingId: {
      id = R.id.alert;
      FrameLayout alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.alert_background_iv;
      ImageView alertBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (alertBackgroundIv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mute;
      FrameLayout mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.mute_background_iv;
      ImageView muteBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (muteBackgroundIv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new LayoutNotifyAlertBinding((LinearLayout) rootView, alert, alertBackgroundIv, image,
          mute, muteBackgroundIv, time, title);
    }
    // For example, a missing title gives "Missing required view with ID:
    // com.cyvitia.app:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
