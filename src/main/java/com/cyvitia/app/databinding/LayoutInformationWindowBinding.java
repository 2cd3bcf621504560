/*
 * Binds the inflated layout_information_window tree to typed fields: a title, three point
 * title/description pairs, info title and description, an arrow image and several section
 * containers. An inflate overload inflates the layout and passes the root to bind, or bind can be
 * given an existing tree. bind checks thirteen child ids in a fixed order, throws a
 * NullPointerException naming the first one that is absent, and otherwise builds the instance.
 * guideFrameCl is not looked up at all: it is the root itself, so guideFrameCl and getRoot()
 * return the same object.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutInformationWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downArrowIv;

  /**
   * The same object as rootView, so changing its visibility, padding or background here affects
   * the whole bound tree.
   */
  @NonNull
  public final ConstraintLayout guideFrameCl;

  @NonNull
  public final LinearLayout informationCl;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final ConstraintLayout layoutSensitivity;

  @NonNull
  public final TextView point1Desc;

  @NonNull
  public final TextView point1Title;

  @NonNull
  public final TextView point2Desc;

  @NonNull
  public final TextView point2Title;

  @NonNull
  public final TextView point3Desc;

  @NonNull
  public final TextView point3Title;

  @NonNull
  public final TextView txtInfoDesc;

  @NonNull
  public final TextView txtInfoTitle;

  @NonNull
  public final TextView txtTitle;

  private LayoutInformationWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downArrowIv, @NonNull ConstraintLayout guideFrameCl,
      @NonNull LinearLayout informationCl, @NonNull LinearLayout layoutGeneral,
      @NonNull ConstraintLayout layoutSensitivity, @NonNull TextView point1Desc,
      @NonNull TextView point1Title, @NonNull TextView point2Desc, @NonNull TextView point2Title,
      @NonNull TextView point3Desc, @NonNull TextView point3Title, @NonNull TextView txtInfoDesc,
      @NonNull TextView txtInfoTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.downArrowIv = downArrowIv;
    this.guideFrameCl = guideFrameCl;
    this.informationCl = informationCl;
    this.layoutGeneral = layoutGeneral;
    this.layoutSensitivity = layoutSensitivity;
    this.point1Desc = point1Desc;
    this.point1Title = point1Title;
    this.point2Desc = point2Desc;
    this.point2Title = point2Title;
    this.point3Desc = point3Desc;
    this.point3Title = point3Title;
    this.txtInfoDesc = txtInfoDesc;
    this.txtInfoTitle = txtInfoTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInformationWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is left detached, and its layout_*
    // attributes have no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInformationWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflate call; when attachToParent is true, the root is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_information_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInformationWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example of the ordering: if both point_2_desc and txt_title are absent, the message names
    // point_2_desc, because it is tried first and ends the lookups.
    missingId: {
      id = R.id.down_arrow_iv;
      // The result is cast to the declared type, so a view that has this id but a different class
      // fails with ClassCastException rather than the missing-id error.
      ImageView downArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (downArrowIv == null) {
        break missingId;
      }

      // guideFrameCl takes the root directly rather than through a lookup, because
      // findChildViewById searches only beneath the root and could not return it. A root that is
      // not a ConstraintLayout fails this cast with ClassCastException before any later id is
      // checked.
      ConstraintLayout guideFrameCl = (ConstraintLayout) rootView;

      id = R.id.information_cl;
      LinearLayout informationCl = ViewBindings.findChildViewById(rootView, id);
      if (informationCl == null) {
        break missingId;
      }

      id = R.id.layout_general;
      LinearLayout layoutGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneral == null) {
        break missingId;
      }

      id = R.id.layout_sensitivity;
      ConstraintLayout layoutSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensitivity == null) {
        break missingId;
      }

      id = R.id.point_1_desc;
      TextView point1Desc = ViewBindings.findChildViewById(rootView, id);
      if (point1Desc == null) {
        break missingId;
      }

      id = R.id.point_1_title;
      TextView point1Title = ViewBindings.findChildViewById(rootView, id);
      if (point1Title == null) {
        break missingId;
      }

      id = R.id.point_2_desc;
      TextView point2Desc = ViewBindings.findChildViewById(rootView, id);
      if (point2Desc == null) {
        break missingId;
      }

      id = R.id.point_2_title;
      TextView point2Title = ViewBindings.findChildViewById(rootView, id);
      if (point2Title == null) {
        break missingId;
      }

      id = R.id.point_3_desc;
      TextView point3Desc = ViewBindings.findChildViewById(rootView, id);
      if (point3Desc == null) {
        break missingId;
      }

      id = R.id.point_3_title;
      TextView point3Title = ViewBindings.findChildViewById(rootView, id);
      if (point3Title == null) {
        break missingId;
      }

      id = R.id.txt_info_desc;
      TextView txtInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoDesc == null) {
        break missingId;
      }

      id = R.id.txt_info_title;
      TextView txtInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // By this point the root has already passed the same cast at guideFrameCl, so this cast
      // cannot fail.
      return new LayoutInformationWindowBinding((ConstraintLayout) rootView, downArrowIv,
          guideFrameCl, informationCl, layoutGeneral, layoutSensitivity, point1Desc, point1Title,
          point2Desc, point2Title, point3Desc, point3Title, txtInfoDesc, txtInfoTitle, txtTitle);
    }
    // Reached only through a break, with id still holding the absent view's id; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
