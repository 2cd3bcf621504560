/*
 * Wraps the inflated danger zone setting layout and holds direct references to its views, so
 * callers reach them without repeated lookups. inflate builds the view tree and hands its root to
 * bind. bind finds each required child by id, binds the nested guide frame through
 * FrameBabygateGuideBinding, and only then constructs the instance. If any required child is
 * absent, bind throws instead of returning a partial object. All fields are final and set once in
 * the private constructor, so a binding always points at one view tree.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.babygate.view.BabyGateView;

public final class FragmentSubsettingDangerZnoeSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; rootLayout refers to the same ConstraintLayout
   * object, because bind casts rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BabyGateView babyGateView;

  @NonNull
  public final TextView bbgateDescTv;

  @NonNull
  public final EditText bbgateNameEt;

  @NonNull
  public final TextView bbgateNameHintTv;

  /**
   * Nested binding for the included guide frame rather than a plain View, so its own children are
   * reached through that binding's fields.
   */
  @NonNull
  public final FrameBabygateGuideBinding guideFrame;

  @NonNull
  public final ConstraintLayout layoutBabyGateDesc;

  @NonNull
  public final ConstraintLayout layoutBabyGateName;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private FragmentSubsettingDangerZnoeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BabyGateView babyGateView, @NonNull TextView bbgateDescTv,
      @NonNull EditText bbgateNameEt, @NonNull TextView bbgateNameHintTv,
      @NonNull FrameBabygateGuideBinding guideFrame,
      @NonNull ConstraintLayout layoutBabyGateDesc, @NonNull ConstraintLayout layoutBabyGateName,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.babyGateView = babyGateView;
    this.bbgateDescTv = bbgateDescTv;
    this.bbgateNameEt = bbgateNameEt;
    this.bbgateNameHintTv = bbgateNameHintTv;
    this.guideFrame = guideFrame;
    this.layoutBabyGateDesc = layoutBabyGateDesc;
    this.layoutBabyGateName = layoutBabyGateName;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsettingDangerZnoeSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsettingDangerZnoeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. That way root is the layout's own
    // top view, not parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_subsetting_danger_znoe_setting, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one not found. rootView must be
   * the layout's top ConstraintLayout, since it is cast to that type for both rootView and
   * rootLayout.
   */
  @NonNull
  public static FragmentSubsettingDangerZnoeSettingBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a miss, it still holds the failing id when
      // control jumps past the block.
      id = R.id.babyGateView;
      BabyGateView babyGateView = ViewBindings.findChildViewById(rootView, id);
      if (babyGateView == null) {
        break missingId;
      }

      id = R.id.bbgate_desc_tv;
      TextView bbgateDescTv = ViewBindings.findChildViewById(rootView, id);
      if (bbgateDescTv == null) {
        break missingId;
      }

      id = R.id.bbgate_name_et;
      EditText bbgateNameEt = ViewBindings.findChildViewById(rootView, id);
      if (bbgateNameEt == null) {
        break missingId;
      }

      id = R.id.bbgate_name_hint_tv;
      TextView bbgateNameHintTv = ViewBindings.findChildViewById(rootView, id);
      if (bbgateNameHintTv == null) {
        break missingId;
      }

      id = R.id.guide_frame;
      View guideFrame = ViewBindings.findChildViewById(rootView, id);
      if (guideFrame == null) {
        break missingId;
      }
      // Runs only after the null check, so FrameBabygateGuideBinding.bind is never handed a null
      // view.
      FrameBabygateGuideBinding binding_guideFrame = FrameBabygateGuideBinding.bind(guideFrame);

      id = R.id.layout_baby_gate_desc;
      ConstraintLayout layoutBabyGateDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyGateDesc == null) {
        break missingId;
      }

      id = R.id.layout_baby_gate_name;
      ConstraintLayout layoutBabyGateName = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyGateName == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // There is no lookup here because rootLayout is the root itself, so it cannot be missing and
      // id is not updated.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentSubsettingDangerZnoeSettingBinding((ConstraintLayout) rootView,
          babyGateView, bbgateDescTv, bbgateNameEt, bbgateNameHintTv, binding_guideFrame,
          layoutBabyGateDesc, layoutBabyGateName, linearLayout, progressBar, rootLayout,
          scrollView);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry (for example
    // scroll_view when that view is missing), so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
