/*
 * Inflates or wraps the layout_memory_card_image_media_3 layout and keeps typed references to its
 * root ConstraintLayout, a Guideline, three ImageViews and three ImageButtons. The inflate
 * overloads funnel into bind, which checks seven child ids one after another and throws on the
 * first that is absent. Only a full set reaches the private constructor. The root is reachable
 * both through getRoot and through the public mediaContainer field.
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

public final class LayoutMemoryCardImageMedia3Binding implements ViewBinding {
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

  /**
   * Looked up only after all three images, so a missing image is reported ahead of a missing
   * button.
   */
  @NonNull
  public final ImageButton mediaPlayImage1;

  @NonNull
  public final ImageButton mediaPlayImage2;

  @NonNull
  public final ImageButton mediaPlayImage3;

  private LayoutMemoryCardImageMedia3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout mediaContainer,
      @NonNull ImageView mediaImage1, @NonNull ImageView mediaImage2,
      @NonNull ImageView mediaImage3, @NonNull ImageButton mediaPlayImage1,
      @NonNull ImageButton mediaPlayImage2, @NonNull ImageButton mediaPlayImage3) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.mediaContainer = mediaContainer;
    this.mediaImage1 = mediaImage1;
    this.mediaImage2 = mediaImage2;
    this.mediaImage3 = mediaImage3;
    this.mediaPlayImage1 = mediaPlayImage1;
    this.mediaPlayImage2 = mediaPlayImage2;
    this.mediaPlayImage3 = mediaPlayImage3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutMemoryCardImageMedia3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the view is added only after
    // inflation. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_memory_card_image_media_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set. That skips the
    // return below and lands on the resource-name lookup and the throw.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // No search here: the root itself serves as the container, so the cast throws
      // ClassCastException if the layout root is another type.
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

      // Example: if only media_image_3 is absent, the guideline and the first two images pass, id
      // becomes media_image_3, and that name ends up in the exception.
      id = R.id.media_image_3;
      ImageView mediaImage3 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage3 == null) {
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

      id = R.id.media_play_image_3;
      ImageButton mediaPlayImage3 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage3 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new LayoutMemoryCardImageMedia3Binding((ConstraintLayout) rootView, guideline,
          mediaContainer, mediaImage1, mediaImage2, mediaImage3, mediaPlayImage1, mediaPlayImage2,
          mediaPlayImage3);
    }
    // id holds the last id tried, e.g. "com.cyvitia.app:id/media_play_image_3" if only the third
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
