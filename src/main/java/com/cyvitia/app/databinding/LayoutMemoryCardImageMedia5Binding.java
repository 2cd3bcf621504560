/*
 * Inflates or wraps the layout_memory_card_image_media_5 layout and keeps typed references to its
 * root ConstraintLayout, a Guideline, five ImageViews, a TextView and five ImageButtons. Unlike
 * the smaller variants it also requires mediaMoreText, which bind checks between the images and
 * the buttons. Both inflate overloads end in bind, whose eleven ordered lookups throw on the first
 * absent id, so only a complete set reaches the private constructor. The root doubles as
 * mediaContainer.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemoryCardImageMedia5Binding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the same root here and in mediaContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView mediaImage5;

  /**
   * The only TextView in the binding. It is required, so a layout without it fails in bind even if
   * every image and button is present.
   */
  @NonNull
  public final TextView mediaMoreText;

  @NonNull
  public final ImageButton mediaPlayImage1;

  @NonNull
  public final ImageButton mediaPlayImage2;

  @NonNull
  public final ImageButton mediaPlayImage3;

  @NonNull
  public final ImageButton mediaPlayImage4;

  @NonNull
  public final ImageButton mediaPlayImage5;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LayoutMemoryCardImageMedia5Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout mediaContainer,
      @NonNull ImageView mediaImage1, @NonNull ImageView mediaImage2,
      @NonNull ImageView mediaImage3, @NonNull ImageView mediaImage4,
      @NonNull ImageView mediaImage5, @NonNull TextView mediaMoreText,
      @NonNull ImageButton mediaPlayImage1, @NonNull ImageButton mediaPlayImage2,
      @NonNull ImageButton mediaPlayImage3, @NonNull ImageButton mediaPlayImage4,
      @NonNull ImageButton mediaPlayImage5) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.mediaContainer = mediaContainer;
    this.mediaImage1 = mediaImage1;
    this.mediaImage2 = mediaImage2;
    this.mediaImage3 = mediaImage3;
    this.mediaImage4 = mediaImage4;
    this.mediaImage5 = mediaImage5;
    this.mediaMoreText = mediaMoreText;
    this.mediaPlayImage1 = mediaPlayImage1;
    this.mediaPlayImage2 = mediaPlayImage2;
    this.mediaPlayImage3 = mediaPlayImage3;
    this.mediaPlayImage4 = mediaPlayImage4;
    this.mediaPlayImage5 = mediaPlayImage5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static LayoutMemoryCardImageMedia5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to the inflater yields matching layout params without attaching; attaching
    // is left to the next lines.
    View root = inflater.inflate(R.layout.layout_memory_card_image_media_5, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia5Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks here with id left at the view just tried. The return is skipped
    // and control reaches the name lookup and throw, so ids after it are never checked.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root itself is the container, so no lookup is needed. A root of another type throws
      // ClassCastException instead of the missing-view error.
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

      id = R.id.media_image_5;
      ImageView mediaImage5 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage5 == null) {
        break missingId;
      }

      // Checked after all five images. If media_image_2 and media_more_text are both absent, id
      // stops at media_image_2 and that name is reported.
      id = R.id.media_more_text;
      TextView mediaMoreText = ViewBindings.findChildViewById(rootView, id);
      if (mediaMoreText == null) {
        break missingId;
      }

      // Buttons are checked last, so any missing image or a missing text view takes precedence in
      // the message.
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

      id = R.id.media_play_image_5;
      ImageButton mediaPlayImage5 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage5 == null) {
        break missingId;
      }

      return new LayoutMemoryCardImageMedia5Binding((ConstraintLayout) rootView, guideline,
          mediaContainer, mediaImage1, mediaImage2, mediaImage3, mediaImage4, mediaImage5,
          mediaMoreText, mediaPlayImage1, mediaPlayImage2, mediaPlayImage3, mediaPlayImage4,
          mediaPlayImage5);
    }
    // id holds the last id tried, e.g. "com.cyvitia.app:id/media_more_text" when the text view is
    // absent and all five images were found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the full resource name. For example, the message
    // ends in com.cyvitia.app:id/guideline when the guideline is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
