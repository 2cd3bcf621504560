/*
 * Binds the baby zone screen layout to typed fields: title, description and orientation TextViews,
 * an icon ImageView, a custom BabyZoneView with its LinearLayout container, a settings Button, a
 * loading ProgressBar, and a rotate-detection-zone image and container. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves ten children by id in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. The eleventh field,
 * scrollView, is the root itself, so it needs no lookup and exposes the same object that getRoot
 * returns.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.babyzone.view.BabyZoneView;

public final class FragmentBabyzoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView babyZoneDescTv;

  @NonNull
  public final ImageView babyZoneIconIv;

  @NonNull
  public final TextView babyZoneOrientation;

  @NonNull
  public final TextView babyZoneTitleTv;

  /**
   * Typed as the app's own view class, so the layout must declare that class with this id or the
   * assignment in bind fails.
   */
  @NonNull
  public final BabyZoneView babyZoneView;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final LinearLayout layoutBabyZoneView;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final ImageView rotateDetectionZoneImage;

  @NonNull
  public final LinearLayout rotateDetectionZoneLayout;

  /**
   * Refers to the same ConstraintLayout as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  /**
   * Private; bind is the only caller and passes only views it has checked are non-null.
   */
  private FragmentBabyzoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView babyZoneDescTv, @NonNull ImageView babyZoneIconIv,
      @NonNull TextView babyZoneOrientation, @NonNull TextView babyZoneTitleTv,
      @NonNull BabyZoneView babyZoneView, @NonNull Button btnSettings,
      @NonNull LinearLayout layoutBabyZoneView, @NonNull ProgressBar loadingPb,
      @NonNull ImageView rotateDetectionZoneImage, @NonNull LinearLayout rotateDetectionZoneLayout,
      @NonNull ConstraintLayout scrollView) {
    this.rootView = rootView;
    this.babyZoneDescTv = babyZoneDescTv;
    this.babyZoneIconIv = babyZoneIconIv;
    this.babyZoneOrientation = babyZoneOrientation;
    this.babyZoneTitleTv = babyZoneTitleTv;
    this.babyZoneView = babyZoneView;
    this.btnSettings = btnSettings;
    this.layoutBabyZoneView = layoutBabyZoneView;
    this.loadingPb = loadingPb;
    this.rotateDetectionZoneImage = rotateDetectionZoneImage;
    this.rotateDetectionZoneLayout = rotateDetectionZoneLayout;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentBabyzoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller is left to add the root to a container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBabyzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; false leaves it detached until the addView
    // below, which runs only when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_babyzone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyzoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Ten lookups run in this order; when several views are missing, the error names the
      // earliest, so a layout without both baby_zone_desc_tv and loading_pb reports
      // baby_zone_desc_tv.
      id = R.id.baby_zone_desc_tv;
      TextView babyZoneDescTv = ViewBindings.findChildViewById(rootView, id);
      if (babyZoneDescTv == null) {
        break missingId;
      }

      id = R.id.baby_zone_icon_iv;
      ImageView babyZoneIconIv = ViewBindings.findChildViewById(rootView, id);
      if (babyZoneIconIv == null) {
        break missingId;
      }

      id = R.id.baby_zone_orientation;
      TextView babyZoneOrientation = ViewBindings.findChildViewById(rootView, id);
      if (babyZoneOrientation == null) {
        break missingId;
      }

      id = R.id.baby_zone_title_tv;
      TextView babyZoneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (babyZoneTitleTv == null) {
        break missingId;
      }

      id = R.id.baby_zone_view;
      // findChildViewById returns the declared type, so a view with this id of another class
      // raises ClassCastException here rather than the missing-view error.
      BabyZoneView babyZoneView = ViewBindings.findChildViewById(rootView, id);
      if (babyZoneView == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.layout_baby_zone_view;
      LinearLayout layoutBabyZoneView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyZoneView == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.rotate_detection_zone_image;
      ImageView rotateDetectionZoneImage = ViewBindings.findChildViewById(rootView, id);
      if (rotateDetectionZoneImage == null) {
        break missingId;
      }

      id = R.id.rotate_detection_zone_layout;
      LinearLayout rotateDetectionZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateDetectionZoneLayout == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById skips the root and would not find a view whose id
      // belongs to the root.
      ConstraintLayout scrollView = (ConstraintLayout) rootView;

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it passes the
      // same object for rootView and scrollView.
      return new FragmentBabyzoneBinding((ConstraintLayout) rootView, babyZoneDescTv,
          babyZoneIconIv, babyZoneOrientation, babyZoneTitleTv, babyZoneView, btnSettings,
          layoutBabyZoneView, loadingPb, rotateDetectionZoneImage, rotateDetectionZoneLayout,
          scrollView);
    }
    // id holds the lookup that failed, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
