/*
 * Wraps one inflated ConstraintLayout tree so that callers reach its image view, title text view,
 * frame and root through final fields instead of repeated findViewById calls. The inflate methods
 * and direct bind calls all finish in bind, which either returns a fully populated instance or
 * throws.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemoryProfileAllsetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView babyPicIv;

  @NonNull
  public final TextView babyProfileTitleTv;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * This holds the root view under a second name, so it and rootView are always the same object.
   */
  @NonNull
  public final ConstraintLayout memoryProfileAllsetItemContainer;

  private LayoutMemoryProfileAllsetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView babyPicIv, @NonNull TextView babyProfileTitleTv,
      @NonNull FrameLayout frameLayout2,
      @NonNull ConstraintLayout memoryProfileAllsetItemContainer) {
    this.rootView = rootView;
    this.babyPicIv = babyPicIv;
    this.babyProfileTitleTv = babyProfileTitleTv;
    this.frameLayout2 = frameLayout2;
    this.memoryProfileAllsetItemContainer = memoryProfileAllsetItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryProfileAllsetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are built from the root's layout_ attributes. The caller
    // has to supply them when it later adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryProfileAllsetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_memory_profile_allset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryProfileAllsetItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The three lookups run in a fixed order and stop at the first absence. For example, if
    // baby_pic_iv is present but baby_profile_title_tv is not, id still holds
    // R.id.baby_profile_title_tv when control leaves the block. frameLayout2 is never checked in
    // that case.
    missingId: {
      id = R.id.baby_pic_iv;
      ImageView babyPicIv = ViewBindings.findChildViewById(rootView, id);
      if (babyPicIv == null) {
        break missingId;
      }

      id = R.id.baby_profile_title_tv;
      TextView babyProfileTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (babyProfileTitleTv == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for, because child lookup never matches
      // rootView itself.
      ConstraintLayout memoryProfileAllsetItemContainer = (ConstraintLayout) rootView;

      return new LayoutMemoryProfileAllsetItemBinding((ConstraintLayout) rootView, babyPicIv,
          babyProfileTitleTv, frameLayout2, memoryProfileAllsetItemContainer);
    }
    // The message names the first missing id in lookup order, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
