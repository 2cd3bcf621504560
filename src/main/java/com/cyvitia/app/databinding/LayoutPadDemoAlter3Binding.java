/*
 * Wraps the layout_pad_demo_alter_3 layout so callers reach its two images, two text views and
 * breath_bar_cl through typed fields. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks the views up one at a time and either builds the instance or throws an
 * exception naming the first id it could not find. layoutStatusBar is not a child view: bind takes
 * the root itself for it, so it is the same object that getRoot returns.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutPadDemoAlter3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout breathBarCl;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNow;

  private LayoutPadDemoAlter3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout breathBarCl, @NonNull ImageView imgIcon,
      @NonNull ImageView imgView, @NonNull ConstraintLayout layoutStatusBar,
      @NonNull TextView title, @NonNull TextView txtNow) {
    this.rootView = rootView;
    this.breathBarCl = breathBarCl;
    this.imgIcon = imgIcon;
    this.imgView = imgView;
    this.layoutStatusBar = layoutStatusBar;
    this.title = title;
    this.txtNow = txtNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadDemoAlter3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadDemoAlter3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pad_demo_alter_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadDemoAlter3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.breath_bar_cl;
      ConstraintLayout breathBarCl = ViewBindings.findChildViewById(rootView, id);
      if (breathBarCl == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null, so one call reports at most one
      // missing id even when several are absent.
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // This cast sits between the img_view and title lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before title or txt_now is checked.
      ConstraintLayout layoutStatusBar = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_now;
      TextView txtNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNow == null) {
        break missingId;
      }

      return new LayoutPadDemoAlter3Binding((ConstraintLayout) rootView, breathBarCl, imgIcon,
          imgView, layoutStatusBar, title, txtNow);
    }
    // If breath_bar_cl and title are both absent, the very first break fires. id then holds
    // R.id.breath_bar_cl, so the message names breath_bar_cl, and no later view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
