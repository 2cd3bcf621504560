/*
 * Binds the views of a layout with nine ImageView slots and nine ImageButtons inside a
 * ConstraintLayout root, so callers reach each view through a final field instead of repeated
 * lookups. Both inflate overloads end in bind. bind looks up every required child by id in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find. The root is stored twice: as rootView behind getRoot, and as the public
 * mediaContainer field, because the container is the root itself. Once built, the binding only
 * holds references and never looks views up again.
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
 * Every public field is non-null in any instance, because bind is the only caller of the private
 * constructor and it stops at the first lookup that returns null.
 */
public final class LayoutMemoryCardImageMedia9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline children used for ConstraintLayout positioning; bind looks them up before anything
   * else, so an absent guideline is reported ahead of any image view.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * Same object as rootView: bind assigns the root itself here rather than searching for a child,
   * so writing to this field's properties changes the view getRoot returns.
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
  public final ImageView mediaImage5;

  @NonNull
  public final ImageView mediaImage6;

  @NonNull
  public final ImageView mediaImage7;

  @NonNull
  public final ImageView mediaImage8;

  @NonNull
  public final ImageView mediaImage9;

  /**
   * Typed as ImageButton rather than ImageView; findChildViewById returns an unchecked generic
   * type, so a view of another class under one of these ids fails with ClassCastException at the
   * assignment in bind, not with the missing-view message.
   */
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

  @NonNull
  public final ImageButton mediaPlayImage6;

  @NonNull
  public final ImageButton mediaPlayImage7;

  @NonNull
  public final ImageButton mediaPlayImage8;

  @NonNull
  public final ImageButton mediaPlayImage9;

  private LayoutMemoryCardImageMedia9Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ConstraintLayout mediaContainer, @NonNull ImageView mediaImage1,
      @NonNull ImageView mediaImage2, @NonNull ImageView mediaImage3,
      @NonNull ImageView mediaImage4, @NonNull ImageView mediaImage5,
      @NonNull ImageView mediaImage6, @NonNull ImageView mediaImage7,
      @NonNull ImageView mediaImage8, @NonNull ImageView mediaImage9,
      @NonNull ImageButton mediaPlayImage1, @NonNull ImageButton mediaPlayImage2,
      @NonNull ImageButton mediaPlayImage3, @NonNull ImageButton mediaPlayImage4,
      @NonNull ImageButton mediaPlayImage5, @NonNull ImageButton mediaPlayImage6,
      @NonNull ImageButton mediaPlayImage7, @NonNull ImageButton mediaPlayImage8,
      @NonNull ImageButton mediaPlayImage9) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.mediaContainer = mediaContainer;
    this.mediaImage1 = mediaImage1;
    this.mediaImage2 = mediaImage2;
    this.mediaImage3 = mediaImage3;
    this.mediaImage4 = mediaImage4;
    this.mediaImage5 = mediaImage5;
    this.mediaImage6 = mediaImage6;
    this.mediaImage7 = mediaImage7;
    this.mediaImage8 = mediaImage8;
    this.mediaImage9 = mediaImage9;
    this.mediaPlayImage1 = mediaPlayImage1;
    this.mediaPlayImage2 = mediaPlayImage2;
    this.mediaPlayImage3 = mediaPlayImage3;
    this.mediaPlayImage4 = mediaPlayImage4;
    this.mediaPlayImage5 = mediaPlayImage5;
    this.mediaPlayImage6 = mediaPlayImage6;
    this.mediaPlayImage7 = mediaPlayImage7;
    this.mediaPlayImage8 = mediaPlayImage8;
    this.mediaPlayImage9 = mediaPlayImage9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind, the same instance exposed as
    // mediaContainer.
    return rootView;
  }

  @NonNull
  public static LayoutMemoryCardImageMedia9Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout parameters are generated for the inflated root, and nothing is
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that parent without adding the view. The returned view is therefore the inflated root, which
    // bind needs; with true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.layout_memory_card_image_media_9, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the one-argument overload avoids this by
      // always passing false.
      parent.addView(root);
    }
    // Lookups run after attachment, so when a required view is absent the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCardImageMedia9Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline2;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // hands back the view already typed as the assigned variable.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // The container is the root view, so it is taken by cast rather than by lookup. A root that
      // is not a ConstraintLayout throws ClassCastException here, and only once both guidelines
      // have been found.
      ConstraintLayout mediaContainer = (ConstraintLayout) rootView;

      // Slots are checked in numbering order. If media_image_4 and media_play_image_2 are both
      // absent, the first break comes at media_image_4, and the thrown message names only that id.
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

      id = R.id.media_image_6;
      ImageView mediaImage6 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage6 == null) {
        break missingId;
      }

      id = R.id.media_image_7;
      ImageView mediaImage7 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage7 == null) {
        break missingId;
      }

      id = R.id.media_image_8;
      ImageView mediaImage8 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage8 == null) {
        break missingId;
      }

      id = R.id.media_image_9;
      ImageView mediaImage9 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage9 == null) {
        break missingId;
      }

      // Buttons are checked only after all nine images, so an absent button is reported only when
      // every image slot is present.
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

      id = R.id.media_play_image_6;
      ImageButton mediaPlayImage6 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage6 == null) {
        break missingId;
      }

      id = R.id.media_play_image_7;
      ImageButton mediaPlayImage7 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage7 == null) {
        break missingId;
      }

      id = R.id.media_play_image_8;
      ImageButton mediaPlayImage8 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage8 == null) {
        break missingId;
      }

      id = R.id.media_play_image_9;
      ImageButton mediaPlayImage9 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage9 == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's first argument; it refers to the same object
      // as mediaContainer.
      return new LayoutMemoryCardImageMedia9Binding((ConstraintLayout) rootView, guideline2,
          guideline3, mediaContainer, mediaImage1, mediaImage2, mediaImage3, mediaImage4,
          mediaImage5, mediaImage6, mediaImage7, mediaImage8, mediaImage9, mediaPlayImage1,
          mediaPlayImage2, mediaPlayImage3, mediaPlayImage4, mediaPlayImage5, mediaPlayImage6,
          mediaPlayImage7, mediaPlayImage8, mediaPlayImage9);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName gives
    // the full package:type/entry form, such as "com.cyvitia.app:id/media_image_4", which goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id surfaces as this NullPointerException, and no binding object
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
