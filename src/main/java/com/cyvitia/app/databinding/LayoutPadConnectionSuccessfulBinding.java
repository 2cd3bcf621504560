/*
 * Binds the layout_pad_connection_successful layout to its root and four child views. Both inflate
 * overloads end in bind, which searches for each child by id in a fixed order. bind builds the
 * binding only when all four are found; otherwise it throws, naming the first missing id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutPadConnectionSuccessfulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView desc;

  /**
   * The view under img_champion must be an ImageView or a subclass, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView imgChampion;

  @NonNull
  public final TextView successfulTitle;

  private LayoutPadConnectionSuccessfulBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull TextView desc, @NonNull ImageView imgChampion,
      @NonNull TextView successfulTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.desc = desc;
    this.imgChampion = imgChampion;
    this.successfulTitle = successfulTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadConnectionSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadConnectionSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. Attachment is done below, so the inflater
    // returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_pad_connection_successful, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadConnectionSuccessfulBinding bind(@NonNull View rootView) {
    // Declared before the block so the last looked-up id is available for the error message after
    // a break.
    int id;
    // The first null lookup exits the block, skipping the remaining searches and the return.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img_champion;
      ImageView imgChampion = ViewBindings.findChildViewById(rootView, id);
      if (imgChampion == null) {
        break missingId;
      }

      id = R.id.successful_title;
      TextView successfulTitle = ViewBindings.findChildViewById(rootView, id);
      if (successfulTitle == null) {
        break missingId;
      }

      // The constructor is private, so this is the only place a binding is created. The root must
      // be a ConstraintLayout for the cast to succeed.
      return new LayoutPadConnectionSuccessfulBinding((ConstraintLayout) rootView, btnNext, desc,
          imgChampion, successfulTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here rather than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
