/*
 * Binds the frame_rating_rate layout to typed fields. inflate turns the layout into views and
 * passes the root to bind. bind looks up each required child by id, casts the root to
 * ConstraintLayout, and returns a binding whose fields are all set, or it throws. Callers can
 * therefore read any field without a null check.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FrameRatingRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView later;

  /**
   * Typed as RatingBar, so callers can use rating-specific methods without a cast.
   */
  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only path that creates instances, and it calls this only after all five
   * children are found.
   */
  private FrameRatingRateBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirm,
      @NonNull TextView description, @NonNull TextView later, @NonNull RatingBar rating,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.description = description;
    this.later = later;
    this.rating = rating;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRatingRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the parent only shapes layout params, and attaching happens
   * by hand; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FrameRatingRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_rating_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameRatingRateBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.rating;
      // The generic lookup casts to RatingBar, so a different view class under the rating id
      // throws ClassCastException here, before the null check.
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens last, so a non-ConstraintLayout root fails with ClassCastException
      // only after every child has been found.
      return new FrameRatingRateBinding((ConstraintLayout) rootView, confirm, description, later,
          rating, title);
    }
    // id is the last value assigned before the break. For example, if only title is missing, the
    // four earlier lookups pass and the message names title's full package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
