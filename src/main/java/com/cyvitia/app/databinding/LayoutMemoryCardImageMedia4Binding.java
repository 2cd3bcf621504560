/*
 * Inflates or wraps the layout_memory_card_image_media_4 layout and keeps typed references to its
 * root ConstraintLayout, a Guideline, four ImageViews and four ImageButtons. Callers get a binding
 * from either inflate overload or by calling bind on a view that is already inflated. Every path
 * passes through bind's nine ordered lookups, which throw on the first absent id, so a returned
 * binding never holds a missing view. mediaContainer is the root itself.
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

public final class LayoutMemoryCardImageMedia4Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as mediaContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root like the other children, and bind rejects a layout that lacks it.
   */
  @NonNull
  public final Guideline guideline;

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

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private LayoutMemoryCardImageMedia4Binding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from one and stays unattached until
   * the caller adds it.
   */
  @NonNull
  public static LayoutMemoryCardImageMedia4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_memory_card_image_media_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so an inflated layout missing any required id throws here.
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia4Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id set to that view. This skips the return and
    // reaches the throw, so later ids are never checked.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Cast rather than searched: the container is the root, and a root of another type throws
      // ClassCastException here.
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

      // Buttons come after all four images, so if media_image_4 and media_play_image_1 are both
      // absent, the exception names media_image_4.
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

      return new LayoutMemoryCardImageMedia4Binding((ConstraintLayout) rootView, guideline,
          mediaContainer, mediaImage1, mediaImage2, mediaImage3, mediaImage4, mediaPlayImage1,
          mediaPlayImage2, mediaPlayImage3, mediaPlayImage4);
    }
    // id holds the last id tried, e.g. "com.cyvitia.app:id/media_image_4" when the fourth image is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
