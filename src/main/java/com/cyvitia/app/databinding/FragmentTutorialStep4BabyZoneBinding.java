/*
 * Binds the fragment_tutorial_step_4_baby_zone layout: text and image views, a BabyZoneView, a
 * settings button, several LinearLayout containers, a nested loading widget binding and a loading
 * ConstraintLayout. Both inflate overloads funnel into bind. bind looks up eleven children in a
 * fixed order and builds the binding only if every one exists. The loading widget child is turned
 * into its own LoadingWidgetBinding during that pass, so the result holds one nested binding
 * alongside plain view references.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.babyzone.view.BabyZoneView;

public final class FragmentTutorialStep4BabyZoneBinding implements ViewBinding {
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
   * The app's BabyZoneView type is enforced by the cast on assignment in bind, not by the lookup
   * itself.
   */
  @NonNull
  public final BabyZoneView babyZoneView;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout layoutBabyZoneView;

  /**
   * This holds a binding object, not a view. It wraps the view found under loading_widget.
   */
  @NonNull
  public final LoadingWidgetBinding loadingWidget;

  @NonNull
  public final ImageView rotateDetectionZoneImage;

  @NonNull
  public final LinearLayout rotateDetectionZoneLayout;

  /**
   * This is a separate ConstraintLayout found by ID under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout viewLoading;

  private FragmentTutorialStep4BabyZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView babyZoneDescTv, @NonNull ImageView babyZoneIconIv,
      @NonNull TextView babyZoneOrientation, @NonNull TextView babyZoneTitleTv,
      @NonNull BabyZoneView babyZoneView, @NonNull Button btnSettings,
      @NonNull LinearLayout content, @NonNull LinearLayout layoutBabyZoneView,
      @NonNull LoadingWidgetBinding loadingWidget, @NonNull ImageView rotateDetectionZoneImage,
      @NonNull LinearLayout rotateDetectionZoneLayout, @NonNull ConstraintLayout viewLoading) {
    this.rootView = rootView;
    this.babyZoneDescTv = babyZoneDescTv;
    this.babyZoneIconIv = babyZoneIconIv;
    this.babyZoneOrientation = babyZoneOrientation;
    this.babyZoneTitleTv = babyZoneTitleTv;
    this.babyZoneView = babyZoneView;
    this.btnSettings = btnSettings;
    this.content = content;
    this.layoutBabyZoneView = layoutBabyZoneView;
    this.loadingWidget = loadingWidget;
    this.rotateDetectionZoneImage = rotateDetectionZoneImage;
    this.rotateDetectionZoneLayout = rotateDetectionZoneLayout;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStep4BabyZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStep4BabyZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params here; false keeps the returned view the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_tutorial_step_4_baby_zone, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStep4BabyZoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // id is reassigned before every lookup, so after a break it names the child that failed. The
    // checks run in alphabetical order of their field names.
    missingId: {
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
      // A view of another class under baby_zone_view throws ClassCastException on this assignment
      // instead of reaching the missing-view error.
      BabyZoneView babyZoneView = ViewBindings.findChildViewById(rootView, id);
      if (babyZoneView == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_baby_zone_view;
      LinearLayout layoutBabyZoneView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyZoneView == null) {
        break missingId;
      }

      id = R.id.loading_widget;
      // This lookup is typed only as View because the nested binding below works from that view
      // and not from a specific widget class.
      View loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before
      // rotate_detection_zone_image is checked. Anything LoadingWidgetBinding.bind throws
      // therefore stops this bind as well.
      LoadingWidgetBinding binding_loadingWidget = LoadingWidgetBinding.bind(loadingWidget);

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

      id = R.id.view_loading;
      // This lookup searches descendants of the root. It returns the child with view_loading,
      // never rootView, even though both are ConstraintLayouts.
      ConstraintLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order. Several arguments
      // share a type, such as the three TextViews, two ImageViews and three LinearLayouts, so a
      // swap would still compile.
      return new FragmentTutorialStep4BabyZoneBinding((ConstraintLayout) rootView, babyZoneDescTv,
          babyZoneIconIv, babyZoneOrientation, babyZoneTitleTv, babyZoneView, btnSettings, content,
          layoutBabyZoneView, binding_loadingWidget, rotateDetectionZoneImage,
          rotateDetectionZoneLayout, viewLoading);
    }
    // For example, if all children up to btn_settings exist but content does not, id is
    // R.id.content and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
