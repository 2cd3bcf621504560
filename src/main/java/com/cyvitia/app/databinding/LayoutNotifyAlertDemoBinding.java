/*
 * Binds the layout_notify_alert_demo layout, whose LinearLayout root holds a ConstraintLayout
 * named alert, an image, and time and title texts. The inflate overloads inflate that layout and
 * pass its root to bind. bind looks up the four children by id and builds the binding through the
 * private constructor, or throws if any child is absent.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutNotifyAlertDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout alert;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private LayoutNotifyAlertDemoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alert, @NonNull ImageView image, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alert = alert;
    this.image = image;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyAlertDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyAlertDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent in place of the layout root, which bind casts
    // to LinearLayout; attachment, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_notify_alert_demo, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyAlertDemoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view. For example,
    // a layout without title passes alert, image and time, then breaks with id equal to
    // R.id.title.
    missingId: {
      id = R.id.alert;
      ConstraintLayout alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      return new LayoutNotifyAlertDemoBinding((LinearLayout) rootView, alert, image, time, title);
    }
    // getResourceName turns the numeric id into package:type/name form, so the message shows the
    // name used in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
