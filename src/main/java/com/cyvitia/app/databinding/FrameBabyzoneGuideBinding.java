/*
 * Wraps the frame_babyzone_guide layout so callers reach its views through typed fields instead of
 * their own lookups. inflate builds the view tree from the layout and hands its root to bind. bind
 * finds each required child by id and returns a binding with every field set, or it throws. The
 * root must be a ConstraintLayout, and guideFrameCl is that same root object rather than a
 * separate child.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FrameBabyzoneGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout babyZoneGuideCl;

  @NonNull
  public final ImageView babyZoneIv;

  @NonNull
  public final TextView babyZoneTv;

  @NonNull
  public final ImageView downArrowIv;

  @NonNull
  public final Button gotItBtn;

  /**
   * Holds the same object as rootView and getRoot(), because bind takes it from the root by a cast
   * and not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout guideFrameCl;

  @NonNull
  public final ConstraintLayout layoutBabyZoneGuide;

  /**
   * Private, so instances come only from bind, and only after every required view has been found.
   */
  private FrameBabyzoneGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout babyZoneGuideCl, @NonNull ImageView babyZoneIv,
      @NonNull TextView babyZoneTv, @NonNull ImageView downArrowIv, @NonNull Button gotItBtn,
      @NonNull ConstraintLayout guideFrameCl, @NonNull ConstraintLayout layoutBabyZoneGuide) {
    this.rootView = rootView;
    this.babyZoneGuideCl = babyZoneGuideCl;
    this.babyZoneIv = babyZoneIv;
    this.babyZoneTv = babyZoneTv;
    this.downArrowIv = downArrowIv;
    this.gotItBtn = gotItBtn;
    this.guideFrameCl = guideFrameCl;
    this.layoutBabyZoneGuide = layoutBabyZoneGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBabyzoneGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params for the root. The root is then attached by hand if asked. When attachToParent is
   * true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FrameBabyzoneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_babyzone_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBabyzoneGuideBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.baby_zone_guide_cl;
      ConstraintLayout babyZoneGuideCl = ViewBindings.findChildViewById(rootView, id);
      if (babyZoneGuideCl == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type, so a view of another class under this id
      // throws ClassCastException here instead of reaching the null check.
      id = R.id.baby_zone_iv;
      ImageView babyZoneIv = ViewBindings.findChildViewById(rootView, id);
      if (babyZoneIv == null) {
        break missingId;
      }

      id = R.id.baby_zone_tv;
      TextView babyZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (babyZoneTv == null) {
        break missingId;
      }

      id = R.id.down_arrow_iv;
      ImageView downArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (downArrowIv == null) {
        break missingId;
      }

      id = R.id.got_it_btn;
      Button gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the frame is the root itself; a failure on the
      // next lookup still reports layout_baby_zone_guide.
      ConstraintLayout guideFrameCl = (ConstraintLayout) rootView;

      id = R.id.layout_baby_zone_guide;
      ConstraintLayout layoutBabyZoneGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyZoneGuide == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a ConstraintLayout fails
      // with ClassCastException at this point.
      return new FrameBabyzoneGuideBinding((ConstraintLayout) rootView, babyZoneGuideCl, babyZoneIv,
          babyZoneTv, downArrowIv, gotItBtn, guideFrameCl, layoutBabyZoneGuide);
    }
    // id still holds the value set just before the failed lookup. For example, if got_it_btn is
    // absent, the four earlier lookups succeeded and the message carries got_it_btn's full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
