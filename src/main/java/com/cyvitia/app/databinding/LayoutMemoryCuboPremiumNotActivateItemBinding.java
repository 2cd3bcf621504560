/*
 * Binds a ConstraintLayout item made of a button, a description text, an image, a title text and a
 * FrameLayout child. Both inflate overloads hand the inflated root to bind. bind looks the five
 * children up by id and either constructs the binding or throws a NullPointerException naming the
 * first absent id. The root is kept twice: as rootView for getRoot, and as
 * memoryCuboPremiumNotActivateItemContainer.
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

/**
 * Fields are non-null in any instance; only bind calls the private constructor, and only after
 * every lookup returned a view.
 */
public final class LayoutMemoryCuboPremiumNotActivateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cuboPremiumBtn;

  @NonNull
  public final TextView cuboPremiumDescTv;

  @NonNull
  public final ImageView cuboPremiumIv;

  @NonNull
  public final TextView cuboPremiumTitleTv;

  /**
   * FrameLayout child found by the frameLayout2 id; bind checks it last among the children, so its
   * absence is reported only when the other four are present.
   */
  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Same object as rootView; bind fills it with the root rather than with a lookup.
   */
  @NonNull
  public final ConstraintLayout memoryCuboPremiumNotActivateItemContainer;

  private LayoutMemoryCuboPremiumNotActivateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cuboPremiumBtn, @NonNull TextView cuboPremiumDescTv,
      @NonNull ImageView cuboPremiumIv, @NonNull TextView cuboPremiumTitleTv,
      @NonNull FrameLayout frameLayout2,
      @NonNull ConstraintLayout memoryCuboPremiumNotActivateItemContainer) {
    this.rootView = rootView;
    this.cuboPremiumBtn = cuboPremiumBtn;
    this.cuboPremiumDescTv = cuboPremiumDescTv;
    this.cuboPremiumIv = cuboPremiumIv;
    this.cuboPremiumTitleTv = cuboPremiumTitleTv;
    this.frameLayout2 = frameLayout2;
    this.memoryCuboPremiumNotActivateItemContainer = memoryCuboPremiumNotActivateItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryCuboPremiumNotActivateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCuboPremiumNotActivateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns the item root that bind expects; parent
    // only shapes layout parameters.
    View root = inflater.inflate(R.layout.layout_memory_cubo_premium_not_activate_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCuboPremiumNotActivateItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in the order button, description, image, title, frame. If the
      // description and the frame are both absent, only cubo_premium_desc_tv is named.
      id = R.id.cubo_premium_btn;
      Button cuboPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (cuboPremiumBtn == null) {
        break missingId;
      }

      id = R.id.cubo_premium_desc_tv;
      TextView cuboPremiumDescTv = ViewBindings.findChildViewById(rootView, id);
      if (cuboPremiumDescTv == null) {
        break missingId;
      }

      id = R.id.cubo_premium_iv;
      ImageView cuboPremiumIv = ViewBindings.findChildViewById(rootView, id);
      if (cuboPremiumIv == null) {
        break missingId;
      }

      id = R.id.cubo_premium_title_tv;
      TextView cuboPremiumTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cuboPremiumTitleTv == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // findChildViewById does not match rootView itself, so the container is taken by cast. This
      // cast runs only once every child was found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout memoryCuboPremiumNotActivateItemContainer = (ConstraintLayout) rootView;

      return new LayoutMemoryCuboPremiumNotActivateItemBinding((ConstraintLayout) rootView,
          cuboPremiumBtn, cuboPremiumDescTv, cuboPremiumIv, cuboPremiumTitleTv, frameLayout2,
          memoryCuboPremiumNotActivateItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
