/*
 * Binds activity_sub_setting, exposing its FrameLayout content area and the root ConstraintLayout,
 * which appears twice, as the private rootView and as rootLayout. inflate creates the tree and
 * bind validates the single required child before building the instance.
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

public final class ActivitySubSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivitySubSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivitySubSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching is done explicitly below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sub_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubSettingBinding bind(@NonNull View rootView) {
    int id;
    // Only content_frame is required, so a single null check stands in for the labeled-block
    // pattern and throws at once with its resource name.
    id = R.id.content_frame;
    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
    if (contentFrame == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast after the lookup, so a missing content_frame is reported first; a root of another type
    // then fails with ClassCastException.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new ActivitySubSettingBinding((ConstraintLayout) rootView, contentFrame, rootLayout);
  }
}
