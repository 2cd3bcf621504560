/*
 * Binds the activity_babyzone layout, whose root must be a ConstraintLayout holding a
 * fragment_container FrameLayout and an included guide_frame. bind finds both by id, wraps
 * guide_frame in a FrameBabyzoneGuideBinding, and returns the holder. inflate creates the tree
 * first and then delegates to bind.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ActivityBabyzoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout found by id, distinct from the root view.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameBabyzoneGuideBinding guideFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityBabyzoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameBabyzoneGuideBinding guideFrame,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.guideFrame = guideFrame;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyzoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_babyzone, parent, false);
    // Attachment is manual because the inflater was told not to attach; a true flag therefore
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyzoneBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id still set to the lookup that failed. fragment_container is checked
    // before guide_frame, so it is the one reported if both are missing.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide_frame;
      View guideFrame = ViewBindings.findChildViewById(rootView, id);
      if (guideFrame == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it never receives a null view.
      FrameBabyzoneGuideBinding binding_guideFrame = FrameBabyzoneGuideBinding.bind(guideFrame);

      // Same object as rootView, obtained by a cast that fails for any root that is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityBabyzoneBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_guideFrame, rootLayout);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
