/*
 * Binds a layout with four ImageView slots and four ImageButtons under a ConstraintLayout root
 * with one guideline. Both inflate overloads route the inflated root into bind. bind resolves
 * every required child by id and constructs the binding only if all are found; otherwise it throws
 * a NullPointerException naming the first absent id. The root is held both as rootView for getRoot
 * and as mediaContainer.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * No public field can be null, because the private constructor is reached only from bind after
 * every lookup has succeeded.
 */
public final class LayoutMemoryCardImageMediaTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Refers to the same ConstraintLayout that getRoot returns, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final ImageView mediaImage1;

  @NonNull
  public final ImageView mediaImage2;

  @NonNull
  public final ImageView mediaImage3;

  @NonNull
  public final ImageView mediaImage4;

  @NonNull
  public final ImageButton mediaPlayImage1;

  @NonNull
  public final ImageButton mediaPlayImage2;

  @NonNull
  public final ImageButton mediaPlayImage3;

  @NonNull
  public final ImageButton mediaPlayImage4;

  private LayoutMemoryCardImageMediaTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout mediaContainer,
      @NonNull ImageView mediaImage1, @NonNull ImageView mediaImage2,
      @NonNull ImageView mediaImage3, @NonNull ImageView mediaImage4,
      @NonNull ImageButton mediaPlayImage1, @NonNull ImageButton mediaPlayImage2,
      @NonNull ImageButton mediaPlayImage3, @NonNull ImageButton mediaPlayImage4) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.mediaContainer = mediaContainer;
    this.mediaImage1 = mediaImage1;
    this.mediaImage2 = mediaImage2;
    this.mediaImage3 = mediaImage3;
    this.mediaImage4 = mediaImage4;
    this.mediaPlayImage1 = mediaPlayImage1;
    this.mediaPlayImage2 = mediaPlayImage2;
    this.mediaPlayImage3 = mediaPlayImage3;
    this.mediaPlayImage4 = mediaPlayImage4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryCardImageMediaTutorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so no layout parameters are
    // generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCardImageMediaTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root that bind expects; parent
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.layout_memory_card_image_media_tutorial, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCardImageMediaTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById looks only below rootView. A root
      // that is not a ConstraintLayout throws ClassCastException, but only after the guideline was
      // found.
      ConstraintLayout mediaContainer = (ConstraintLayout) rootView;

      id = R.id.media_image_1;
      ImageView mediaImage1 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage1 == null) {
        break missingId;
      }

      id = R.id.media_image_2;
      ImageView mediaImage2 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage2 == null) {
        break missingId;
      }

      id = R.id.media_image_3;
      ImageView mediaImage3 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage3 == null) {
        break missingId;
      }

      id = R.id.media_image_4;
      ImageView mediaImage4 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage4 == null) {
        break missingId;
      }

      // Image buttons are checked after all four images. With media_image_3 and media_play_image_1
      // both absent, only media_image_3 is named in the message.
      id = R.id.media_play_image_1;
      ImageButton mediaPlayImage1 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage1 == null) {
        break missingId;
      }

      id = R.id.media_play_image_2;
      ImageButton mediaPlayImage2 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage2 == null) {
        break missingId;
      }

      id = R.id.media_play_image_3;
      ImageButton mediaPlayImage3 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage3 == null) {
        break missingId;
      }

      id = R.id.media_play_image_4;
      ImageButton mediaPlayImage4 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage4 == null) {
        break missingId;
      }

      return new LayoutMemoryCardImageMediaTutorialBinding((ConstraintLayout) rootView, guideline,
          mediaContainer, mediaImage1, mediaImage2, mediaImage3, mediaImage4, mediaPlayImage1,
          mediaPlayImage2, mediaPlayImage3, mediaPlayImage4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
