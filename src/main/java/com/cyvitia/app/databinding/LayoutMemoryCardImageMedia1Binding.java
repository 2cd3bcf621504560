/*
 * Inflates or wraps the layout_memory_card_image_media_1 layout and keeps typed references to its
 * root ConstraintLayout, one ImageView and one ImageButton. Both inflate overloads end in bind,
 * the only caller of the private constructor, so each instance holds all three views. The root is
 * kept twice: privately for getRoot and publicly as mediaContainer.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemoryCardImageMedia1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final ImageView mediaImage1;

  @NonNull
  public final ImageButton mediaPlayImage1;

  private LayoutMemoryCardImageMedia1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mediaContainer, @NonNull ImageView mediaImage1,
      @NonNull ImageButton mediaPlayImage1) {
    this.rootView = rootView;
    this.mediaContainer = mediaContainer;
    this.mediaImage1 = mediaImage1;
    this.mediaPlayImage1 = mediaPlayImage1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryCardImageMedia1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it. When
   * attachToParent is true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static LayoutMemoryCardImageMedia1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_memory_card_image_media_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-view error.
      ConstraintLayout mediaContainer = (ConstraintLayout) rootView;

      id = R.id.media_image_1;
      ImageView mediaImage1 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage1 == null) {
        // Leaving the labelled block skips the return and reaches the error path, with id still
        // naming this view.
        break missingId;
      }

      id = R.id.media_play_image_1;
      ImageButton mediaPlayImage1 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage1 == null) {
        break missingId;
      }

      return new LayoutMemoryCardImageMedia1Binding((ConstraintLayout) rootView, mediaContainer,
          mediaImage1, mediaPlayImage1);
    }
    // id holds the last id tried, giving a name such as "com.cyvitia.app:id/media_play_image_1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
