/*
 * Binds the children of the activity_auth layout to typed final fields. Both inflate overloads
 * inflate the layout detached, optionally add it to the parent, and hand the root to bind. bind
 * checks eight children by id in field-name order and constructs the binding only if all of them
 * are found. Otherwise it throws a NullPointerException naming the first missing resource, and the
 * root must be a ConstraintLayout.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * The private constructor means only bind creates instances, so every field of an instance is
 * non-null.
 */
public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view under btn_cancel must be a TextView or a subclass of it,
   * such as Button, for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imageHero;

  @NonNull
  public final TextView linkDesc;

  @NonNull
  public final LinearLayout linkHero;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the root. bind fills it by casting rootView rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull Button btnLink, @NonNull Button btnOk, @NonNull ImageView imageHero,
      @NonNull TextView linkDesc, @NonNull LinearLayout linkHero, @NonNull TextView linkTitle,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLink = btnLink;
    this.btnOk = btnOk;
    this.imageHero = imageHero;
    this.linkDesc = linkDesc;
    this.linkHero = linkHero;
    this.linkTitle = linkTitle;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching separately keeps root, not parent, as
    // the view handed to bind.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so a break leaves id naming the first view that was
    // not found.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_link;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.image_hero;
      ImageView imageHero = ViewBindings.findChildViewById(rootView, id);
      if (imageHero == null) {
        break missingId;
      }

      id = R.id.link_desc;
      TextView linkDesc = ViewBindings.findChildViewById(rootView, id);
      if (linkDesc == null) {
        break missingId;
      }

      id = R.id.link_hero;
      LinearLayout linkHero = ViewBindings.findChildViewById(rootView, id);
      if (linkHero == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No id is set for this cast, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view NullPointerException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityAuthBinding((ConstraintLayout) rootView, btnCancel, btnLink, btnOk,
          imageHero, linkDesc, linkHero, linkTitle, progressBar, rootLayout);
    }
    // For example, a missing btn_ok resolves to com.cyvitia.app:id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
