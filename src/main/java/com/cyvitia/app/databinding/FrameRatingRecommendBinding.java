/*
 * Binds the frame_rating_recommend layout. inflate creates the view tree and passes its root to
 * bind. bind looks up the required children by id and casts the root to ConstraintLayout. It
 * either returns a binding with every field set or throws and names the first id it could not
 * find, so fields never need null checks.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FrameRatingRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, while later is a TextView, so the two fields are not interchangeable even
   * though both sit in the same layout.
   */
  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView title;

  /**
   * Private, reachable only from bind once all four children have been found.
   */
  private FrameRatingRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirm,
      @NonNull TextView description, @NonNull TextView later, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.description = description;
    this.later = later;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRatingRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent only supplies layout params, and addView runs
   * afterward only when asked, which requires parent to be non-null.
   */
  @NonNull
  public static FrameRatingRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_rating_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameRatingRecommendBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.confirm;
      // The generic lookup casts to Button, so another view class under confirm throws
      // ClassCastException instead of reaching the null check.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Three arguments share the TextView type, so their order must match the constructor's
      // parameters or the fields would point at the wrong views.
      return new FrameRatingRecommendBinding((ConstraintLayout) rootView, confirm, description,
          later, title);
    }
    // id holds the id whose lookup failed. If description is absent, confirm passed, and the
    // message names description's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
