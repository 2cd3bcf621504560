/*
 * Binds the activity_setup layout, exposing a progress bar, a scroll view and a FrameLayout
 * content area alongside the root ConstraintLayout. inflate creates the tree and passes it to
 * bind. bind looks up three child ids in a fixed order and uses the root itself as rootLayout. The
 * first id whose view is absent stops the process with a NullPointerException naming that id, so
 * any binding that is returned holds all four views.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ActivitySetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout setupContentFrame;

  private ActivitySetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingPb, @NonNull ConstraintLayout rootLayout,
      @NonNull ScrollView scrollView, @NonNull FrameLayout setupContentFrame) {
    this.rootView = rootView;
    this.loadingPb = loadingPb;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.setupContentFrame = setupContentFrame;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it happens only through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      // Assigned after the loading_pb check, so a missing progress bar is reported before a root
      // of the wrong type throws ClassCastException. rootLayout and rootView hold the same
      // reference.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This is the third and last lookup. If setup_content_frame alone is absent, id still holds
      // its value when control leaves the block.
      id = R.id.setup_content_frame;
      FrameLayout setupContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (setupContentFrame == null) {
        break missingId;
      }

      return new ActivitySetupBinding((ConstraintLayout) rootView, loadingPb, rootLayout,
          scrollView, setupContentFrame);
    }
    // Control arrives here only through a break, and id names the view that was not found;
    // getResourceName renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
