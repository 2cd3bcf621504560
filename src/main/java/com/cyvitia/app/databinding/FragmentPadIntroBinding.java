/*
 * Binds the pad intro layout: bind finds six required children by id under the root and stores
 * them in public final fields, and the inflate overloads build the view tree from
 * R.layout.fragment_pad_intro before handing it to bind. Lookups run in field order and stop at
 * the first miss, which becomes a NullPointerException naming that id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentPadIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout imgClosed;

  @NonNull
  public final TextView linkMatIntro;

  @NonNull
  public final TextView padIntroTitle;

  private FragmentPadIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull TextView desc, @NonNull ImageView img, @NonNull LinearLayout imgClosed,
      @NonNull TextView linkMatIntro, @NonNull TextView padIntroTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.desc = desc;
    this.img = img;
    this.imgClosed = imgClosed;
    this.linkMatIntro = linkMatIntro;
    this.padIntroTitle = padIntroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's root; parent, when given,
    // only lends layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pad_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the failed lookup, which skips the
    // constructor call.
    missingId: {
      id = R.id.btn_next;
      // Returns null when rootView has no descendant with this id; a descendant of another type
      // raises ClassCastException instead.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_closed;
      LinearLayout imgClosed = ViewBindings.findChildViewById(rootView, id);
      if (imgClosed == null) {
        break missingId;
      }

      id = R.id.link_mat_intro;
      TextView linkMatIntro = ViewBindings.findChildViewById(rootView, id);
      if (linkMatIntro == null) {
        break missingId;
      }

      id = R.id.pad_intro_title;
      TextView padIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (padIntroTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new FragmentPadIntroBinding((ConstraintLayout) rootView, btnNext, desc, img, imgClosed,
          linkMatIntro, padIntroTitle);
    }
    // For example, if img_closed is absent, the first four lookups pass and the message names the
    // img_closed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
