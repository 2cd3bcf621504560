/*
 * Binds the activity_babygate layout. inflate builds the tree and hands its root to bind. bind
 * resolves ten child views by id, wraps the included guide_frame view in its own
 * FrameBabygateGuideBinding, and returns a holder of all of them, or throws naming the first id it
 * could not find. The root is reachable both through getRoot and through the public rootLayout
 * field, and the holder keeps no state beyond these references.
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

public final class ActivityBabygateBinding implements ViewBinding {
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
   * Holds a nested binding rather than a View, so the guide frame's own children are reached
   * through this object.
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

  /**
   * This is the same ConstraintLayout that getRoot returns, because bind fills it by casting the
   * root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  private ActivityBabygateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BabyGateView babyGateView, @NonNull TextView bbgateDescTv,
      @NonNull EditText bbgateNameEt, @NonNull TextView bbgateNameHintTv,
      @NonNull FrameBabygateGuideBinding guideFrame, @NonNull ConstraintLayout layoutBabyGateDesc,
      @NonNull ConstraintLayout layoutBabyGateName, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout,
      @NonNull ScrollView scrollView) {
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
  public static ActivityBabygateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabygateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_babygate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabygateBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that a break leaves it holding the id that was not found.
    int id;
    // The lookups run in a fixed order and the first null ends the block. For example, a missing
    // bbgate_name_et leaves id at R.id.bbgate_name_et, and guide_frame and every later view go
    // unchecked.
    missingId: {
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
      // Fetched as a plain View because it is only handed to the nested binding. The null check
      // here means a missing include is reported under the guide_frame id.
      View guideFrame = ViewBindings.findChildViewById(rootView, id);
      if (guideFrame == null) {
        break missingId;
      }
      // Runs before the layout_baby_gate_desc lookup, so anything this call throws leaves bind
      // before the remaining ids are checked.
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

      // The root is cast instead of looked up, and the cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded and the nested guide binding was built.
      return new ActivityBabygateBinding((ConstraintLayout) rootView, babyGateView, bbgateDescTv,
          bbgateNameEt, bbgateNameHintTv, binding_guideFrame, layoutBabyGateDesc,
          layoutBabyGateName, linearLayout, progressBar, rootLayout, scrollView);
    }
    // The failing id is turned into its resource name so the NullPointerException message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
