/*
 * Binds the join-family layout, giving typed access to eight children found by id and to the root
 * ConstraintLayout. inflate builds the tree from the layout resource and passes it to bind; bind
 * can also be called on a tree inflated elsewhere. Every child is required: the first lookup that
 * returns null ends the search and raises a NullPointerException naming that id, so no half-filled
 * binding is returned. rootLayout and the private rootView hold the same object, and no field
 * changes after construction.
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

public final class ActivityJoinFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeTerms;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final LinearLayout familyHero;

  @NonNull
  public final ImageView imageHero;

  @NonNull
  public final LinearLayout joinFamilyDesc;

  @NonNull
  public final TextView joinFamilyTitle;

  @NonNull
  public final ProgressBar loadingPb;

  /**
   * Not looked up by id; bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tip;

  private ActivityJoinFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeTerms, @NonNull Button btnJoin, @NonNull LinearLayout familyHero,
      @NonNull ImageView imageHero, @NonNull LinearLayout joinFamilyDesc,
      @NonNull TextView joinFamilyTitle, @NonNull ProgressBar loadingPb,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tip) {
    this.rootView = rootView;
    this.agreeTerms = agreeTerms;
    this.btnJoin = btnJoin;
    this.familyHero = familyHero;
    this.imageHero = imageHero;
    this.joinFamilyDesc = joinFamilyDesc;
    this.joinFamilyTitle = joinFamilyTitle;
    this.loadingPb = loadingPb;
    this.rootLayout = rootLayout;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree, so the caller must attach getRoot() to a parent or window itself.
   */
  @NonNull
  public static ActivityJoinFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; it is attached afterwards by
   * addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityJoinFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_join_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinFamilyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Checks run in field order, so the reported id is the first absent one; for example, if both
    // loading_pb and tip were missing, the error names loading_pb because the block exits before
    // tip is searched.
    missingId: {
      id = R.id.agree_terms;
      TextView agreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (agreeTerms == null) {
        break missingId;
      }

      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.family_hero;
      LinearLayout familyHero = ViewBindings.findChildViewById(rootView, id);
      if (familyHero == null) {
        break missingId;
      }

      id = R.id.image_hero;
      ImageView imageHero = ViewBindings.findChildViewById(rootView, id);
      if (imageHero == null) {
        break missingId;
      }

      id = R.id.join_family_desc;
      LinearLayout joinFamilyDesc = ViewBindings.findChildViewById(rootView, id);
      if (joinFamilyDesc == null) {
        break missingId;
      }

      id = R.id.join_family_title;
      TextView joinFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinFamilyTitle == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      // The cast depends on no lookup before it; if the root is some other type it throws
      // ClassCastException here, before tip is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ActivityJoinFamilyBinding((ConstraintLayout) rootView, agreeTerms, btnJoin,
          familyHero, imageHero, joinFamilyDesc, joinFamilyTitle, loadingPb, rootLayout, tip);
    }
    // id still holds the child whose lookup came back null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
