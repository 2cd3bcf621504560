/*
 * Turns one inflated ConstraintLayout tree into typed references: a frame, an image view, three
 * text views, and the root itself. Both inflate methods end in bind, and bind can also be called
 * on a view that is already inflated. bind looks up each child id once and passes the results to
 * the private constructor. Each call to bind creates a new instance with no shared state, so every
 * inflated tree gets its own set of references.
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

public final class LayoutMemoryPremiumActivatedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageGiftBox;

  @NonNull
  public final TextView linkWhatPremium;

  /**
   * This is not a looked-up child. bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout memoryPremiumActivatedItemContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTittle;

  private LayoutMemoryPremiumActivatedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imageGiftBox,
      @NonNull TextView linkWhatPremium,
      @NonNull ConstraintLayout memoryPremiumActivatedItemContainer, @NonNull TextView tvDesc,
      @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.imageGiftBox = imageGiftBox;
    this.linkWhatPremium = linkWhatPremium;
    this.memoryPremiumActivatedItemContainer = memoryPremiumActivatedItemContainer;
    this.tvDesc = tvDesc;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryPremiumActivatedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryPremiumActivatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching because LayoutInflater returns the parent, not the new
    // view, when asked to attach. Adding the view by hand afterwards keeps root pointing at the
    // inflated tree, while a non-null parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.layout_memory_premium_activated_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryPremiumActivatedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.image_gift_box;
      ImageView imageGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftBox == null) {
        break missingId;
      }

      id = R.id.link_what_premium;
      TextView linkWhatPremium = ViewBindings.findChildViewById(rootView, id);
      if (linkWhatPremium == null) {
        break missingId;
      }

      // There is no lookup here because ViewBindings.findChildViewById searches only below
      // rootView. The root is reused through a cast, which throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      ConstraintLayout memoryPremiumActivatedItemContainer = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      return new LayoutMemoryPremiumActivatedItemBinding((ConstraintLayout) rootView, frameLayout2,
          imageGiftBox, linkWhatPremium, memoryPremiumActivatedItemContainer, tvDesc, tvTittle);
    }
    // This line is reached only through a break. getResourceName turns the recorded id into its
    // full resource name for the message, so a bad layout fails loudly here instead of returning
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
