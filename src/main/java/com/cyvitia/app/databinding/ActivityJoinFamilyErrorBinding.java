/*
 * Binds the join-family error layout: a ConstraintLayout root holding an action button, a hero
 * container and image, a title and a description. inflate produces the view tree from the layout
 * resource and forwards it to bind, which resolves each child by id in field order and throws on
 * the first one absent. The resulting object only holds view references, keeps no other state, and
 * its fields never change after construction.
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

public final class ActivityJoinFamilyErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout familyHero;

  @NonNull
  public final ImageView imgHero;

  @NonNull
  public final TextView joinFamilyDesc;

  @NonNull
  public final TextView joinFamilyTitle;

  /**
   * Alias of the root: getRoot() and rootLayout return the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityJoinFamilyErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull LinearLayout familyHero, @NonNull ImageView imgHero,
      @NonNull TextView joinFamilyDesc, @NonNull TextView joinFamilyTitle,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.familyHero = familyHero;
    this.imgHero = imgHero;
    this.joinFamilyDesc = joinFamilyDesc;
    this.joinFamilyTitle = joinFamilyTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree; the caller must add getRoot() to a parent or window itself.
   */
  @NonNull
  public static ActivityJoinFamilyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent gives the root correct layout params; attachment happens only
   * through addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityJoinFamilyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_join_family_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinFamilyErrorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Order of checks is btn_action, family_hero, img_hero, join_family_desc, join_family_title;
    // the error reports whichever of these fails first, even if later ones are missing too.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.family_hero;
      LinearLayout familyHero = ViewBindings.findChildViewById(rootView, id);
      if (familyHero == null) {
        break missingId;
      }

      id = R.id.img_hero;
      ImageView imgHero = ViewBindings.findChildViewById(rootView, id);
      if (imgHero == null) {
        break missingId;
      }

      id = R.id.join_family_desc;
      TextView joinFamilyDesc = ViewBindings.findChildViewById(rootView, id);
      if (joinFamilyDesc == null) {
        break missingId;
      }

      id = R.id.join_family_title;
      TextView joinFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinFamilyTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root of another type throws ClassCastException
      // here rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityJoinFamilyErrorBinding((ConstraintLayout) rootView, btnAction, familyHero,
          imgHero, joinFamilyDesc, joinFamilyTitle, rootLayout);
    }
    // Only reached via break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
