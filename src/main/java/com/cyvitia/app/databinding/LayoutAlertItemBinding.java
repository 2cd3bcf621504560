/*
 * Holds the layout_alert_item layout: a LinearLayout root with ten bound children, four text
 * views, three image views and three containers (a LinearLayout, a FrameLayout and a
 * ConstraintLayout). inflate inflates the layout and hands its root to bind, which looks up the
 * children one by one and builds the holder only when all ten were found; the first miss ends the
 * lookups and is turned into a NullPointerException carrying that child's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertContentTv;

  @NonNull
  public final ImageView alertImgIv;

  @NonNull
  public final ImageView alertPlaybackIv;

  @NonNull
  public final TextView alertSectionTitleTodayTv;

  @NonNull
  public final TextView alertSectionTitleTv;

  @NonNull
  public final TextView alertTimeTv;

  @NonNull
  public final ImageView alertTypeIv;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout contentImgFl;

  @NonNull
  public final ConstraintLayout title;

  /**
   * Private and called only from bind with views that were each checked for null, so the eleven
   * fields are never null.
   */
  private LayoutAlertItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alertContentTv,
      @NonNull ImageView alertImgIv, @NonNull ImageView alertPlaybackIv,
      @NonNull TextView alertSectionTitleTodayTv, @NonNull TextView alertSectionTitleTv,
      @NonNull TextView alertTimeTv, @NonNull ImageView alertTypeIv, @NonNull LinearLayout content,
      @NonNull FrameLayout contentImgFl, @NonNull ConstraintLayout title) {
    this.rootView = rootView;
    this.alertContentTv = alertContentTv;
    this.alertImgIv = alertImgIv;
    this.alertPlaybackIv = alertPlaybackIv;
    this.alertSectionTitleTodayTv = alertSectionTitleTodayTv;
    this.alertSectionTitleTv = alertSectionTitleTv;
    this.alertTimeTv = alertTimeTv;
    this.alertTypeIv = alertTypeIv;
    this.content = content;
    this.contentImgFl = contentImgFl;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false matters: passing parent alone only borrows its layout params, and the
    // explicit addView below does the attaching, which is why attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id; after a break that id still names the failed child, e.g.
      // if alert_content_tv and alert_img_iv are found but alert_playback_iv is not, the message
      // names alert_playback_iv and the seven later lookups are skipped.
      id = R.id.alert_content_tv;
      TextView alertContentTv = ViewBindings.findChildViewById(rootView, id);
      if (alertContentTv == null) {
        break missingId;
      }

      id = R.id.alert_img_iv;
      ImageView alertImgIv = ViewBindings.findChildViewById(rootView, id);
      if (alertImgIv == null) {
        break missingId;
      }

      id = R.id.alert_playback_iv;
      ImageView alertPlaybackIv = ViewBindings.findChildViewById(rootView, id);
      if (alertPlaybackIv == null) {
        break missingId;
      }

      id = R.id.alert_section_title_today_tv;
      TextView alertSectionTitleTodayTv = ViewBindings.findChildViewById(rootView, id);
      if (alertSectionTitleTodayTv == null) {
        break missingId;
      }

      id = R.id.alert_section_title_tv;
      TextView alertSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertSectionTitleTv == null) {
        break missingId;
      }

      id = R.id.alert_time_tv;
      TextView alertTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeTv == null) {
        break missingId;
      }

      id = R.id.alert_type_iv;
      ImageView alertTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeIv == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_img_fl;
      FrameLayout contentImgFl = ViewBindings.findChildViewById(rootView, id);
      if (contentImgFl == null) {
        break missingId;
      }

      id = R.id.title;
      // A view that exists under this id but is of another class fails at the assignment above
      // with ClassCastException rather than at this null check, because the generic result is cast
      // to the declared type.
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which holds only when bind receives the root of this
      // layout.
      return new LayoutAlertItemBinding((LinearLayout) rootView, alertContentTv, alertImgIv,
          alertPlaybackIv, alertSectionTitleTodayTv, alertSectionTitleTv, alertTimeTv, alertTypeIv,
          content, contentImgFl, title);
    }
    // getResourceName gives the id's full package:type/entry name, so the thrown message
    // identifies the view even though only an int was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
