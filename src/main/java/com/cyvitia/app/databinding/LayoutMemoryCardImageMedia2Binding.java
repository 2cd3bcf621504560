/*
 * Inflates or wraps the layout_memory_card_image_media_2 layout and keeps typed references to its
 * root ConstraintLayout, a Guideline, two ImageViews and two ImageButtons. Both inflate overloads
 * end in bind. It checks five child ids in a fixed order and is the only caller of the private
 * constructor, so every instance holds all of its views. mediaContainer and getRoot return the
 * same root object.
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

public final class LayoutMemoryCardImageMedia2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper found under the root. It is required like the visible views, so a
   * layout without it cannot be bound.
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
  public final ImageButton mediaPlayImage1;

  @NonNull
  public final ImageButton mediaPlayImage2;

  /**
   * Private, and reached only from bind after all five lookups succeed.
   */
  private LayoutMemoryCardImageMedia2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout mediaContainer,
      @NonNull ImageView mediaImage1, @NonNull ImageView mediaImage2,
      @NonNull ImageButton mediaPlayImage1, @NonNull ImageButton mediaPlayImage2) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.mediaContainer = mediaContainer;
    this.mediaImage1 = mediaImage1;
    this.mediaImage2 = mediaImage2;
    this.mediaPlayImage1 = mediaPlayImage1;
    this.mediaPlayImage2 = mediaPlayImage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryCardImageMedia2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it, while attachment is left to the
    // next step. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_memory_card_image_media_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The guideline is checked before the root is cast, so its absence is reported before a
      // non-ConstraintLayout root would cause a ClassCastException.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      ConstraintLayout mediaContainer = (ConstraintLayout) rootView;

      // Check order decides the report. If media_image_1 and media_play_image_2 are both absent,
      // id stops at media_image_1 and that name is thrown.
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

      // Reached only when all five lookups returned views; the root is cast again for the rootView
      // field.
      return new LayoutMemoryCardImageMedia2Binding((ConstraintLayout) rootView, guideline,
          mediaContainer, mediaImage1, mediaImage2, mediaPlayImage1, mediaPlayImage2);
    }
    // id holds the last id tried, e.g. "com.cyvitia.app:id/media_image_2" when the second image is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
