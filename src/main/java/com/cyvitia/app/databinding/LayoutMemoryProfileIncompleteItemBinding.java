/*
 * Exposes the views of one inflated ConstraintLayout tree as typed final fields: an image view, a
 * button, two text views, a frame, and the root under a second name. Either inflate method creates
 * the tree and then delegates to bind. Calling bind directly reuses a tree that already exists.
 * Every field is resolved before the private constructor runs, so an instance never has an unset
 * view.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemoryProfileIncompleteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView babyPicIv;

  @NonNull
  public final Button babyProfileBtn;

  @NonNull
  public final TextView babyProfileDescTv;

  @NonNull
  public final TextView babyProfileTitleTv;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ConstraintLayout memoryProfileIncompleteItemContainer;

  /**
   * The constructor is private, so bind is the only way to build an instance. Arguments are
   * positional, and their order must match the call at the end of bind.
   */
  private LayoutMemoryProfileIncompleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView babyPicIv, @NonNull Button babyProfileBtn,
      @NonNull TextView babyProfileDescTv, @NonNull TextView babyProfileTitleTv,
      @NonNull FrameLayout frameLayout2,
      @NonNull ConstraintLayout memoryProfileIncompleteItemContainer) {
    this.rootView = rootView;
    this.babyPicIv = babyPicIv;
    this.babyProfileBtn = babyProfileBtn;
    this.babyProfileDescTv = babyProfileDescTv;
    this.babyProfileTitleTv = babyProfileTitleTv;
    this.frameLayout2 = frameLayout2;
    this.memoryProfileIncompleteItemContainer = memoryProfileIncompleteItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryProfileIncompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryProfileIncompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_memory_profile_incomplete_item, parent, false);
    // The parent is dereferenced only when attachToParent is true. Attaching after inflation keeps
    // root pointing at the inflated view instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryProfileIncompleteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Five child lookups run in order. For example, if baby_pic_iv is found but baby_profile_btn
    // is not, the block exits with id equal to R.id.baby_profile_btn. The message then names the
    // button, even if later views are also absent.
    missingId: {
      id = R.id.baby_pic_iv;
      ImageView babyPicIv = ViewBindings.findChildViewById(rootView, id);
      if (babyPicIv == null) {
        break missingId;
      }

      id = R.id.baby_profile_btn;
      // findChildViewById infers its return type from this variable. If the view carrying this id
      // is not a Button, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      Button babyProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (babyProfileBtn == null) {
        break missingId;
      }

      id = R.id.baby_profile_desc_tv;
      TextView babyProfileDescTv = ViewBindings.findChildViewById(rootView, id);
      if (babyProfileDescTv == null) {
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

      // No id is assigned here because nothing is looked up. If the cast fails, the error is a
      // ClassCastException, not the missing-view message.
      ConstraintLayout memoryProfileIncompleteItemContainer = (ConstraintLayout) rootView;

      return new LayoutMemoryProfileIncompleteItemBinding((ConstraintLayout) rootView, babyPicIv,
          babyProfileBtn, babyProfileDescTv, babyProfileTitleTv, frameLayout2,
          memoryProfileIncompleteItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
