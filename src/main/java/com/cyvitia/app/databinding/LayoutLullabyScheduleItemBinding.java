/*
 * Gives typed access to the views of one lullaby schedule item whose root is a ConstraintLayout.
 * Callers either inflate the layout through one of the two inflate overloads or hand an already
 * inflated root to bind. Both paths end in bind, which looks up each child by resource ID and
 * passes the results to the private constructor. Lookup stops at the first absent ID and throws a
 * NullPointerException naming it, so an instance exists only when every field is non-null. All
 * fields are final and set once, so a binding always refers to the one view tree it was built
 * from.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.lullaby.widget.LullabyScheduleWeekLayout;

public final class LayoutLullabyScheduleItemBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerH1;

  @NonNull
  public final ConstraintLayout lullabyScheduleAiCtl;

  @NonNull
  public final TextView lullabyScheduleAiTv;

  @NonNull
  public final TextView lullabyScheduleEditTv;

  @NonNull
  public final View lullabyScheduleItemBottomSpace;

  @NonNull
  public final CardView lullabyScheduleItemCv;

  @NonNull
  public final View lullabyScheduleItemTopSpace;

  @NonNull
  public final ImageView lullabyScheduleMusicIv;

  @NonNull
  public final TextView lullabyScheduleNameTv;

  @NonNull
  public final TextView lullabySchedulePlayTimeTv;

  @NonNull
  public final TextView lullabyScheduleSongNameTv;

  @NonNull
  public final SwitchCompat lullabyScheduleSw;

  @NonNull
  public final TextView lullabyScheduleTimeTv;

  /**
   * App-specific widget type. bind assigns the lookup result straight to this type, so if the
   * layout declares a different view class under this ID, bind fails with a ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final LullabyScheduleWeekLayout lullabyScheduleWeekLayout;

  @NonNull
  public static LayoutLullabyScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater builds no layout params for the root, so width and
    // height set on the layout's root element are not applied until some container adds the view
    // with its own params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLullabyScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so inflate returns the item root itself rather than the parent, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_lullaby_schedule_item, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private LayoutLullabyScheduleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerH1, @NonNull ConstraintLayout lullabyScheduleAiCtl,
      @NonNull TextView lullabyScheduleAiTv, @NonNull TextView lullabyScheduleEditTv,
      @NonNull View lullabyScheduleItemBottomSpace, @NonNull CardView lullabyScheduleItemCv,
      @NonNull View lullabyScheduleItemTopSpace, @NonNull ImageView lullabyScheduleMusicIv,
      @NonNull TextView lullabyScheduleNameTv, @NonNull TextView lullabySchedulePlayTimeTv,
      @NonNull TextView lullabyScheduleSongNameTv, @NonNull SwitchCompat lullabyScheduleSw,
      @NonNull TextView lullabyScheduleTimeTv,
      @NonNull LullabyScheduleWeekLayout lullabyScheduleWeekLayout) {
    this.rootView = rootView;
    this.dividerH1 = dividerH1;
    this.lullabyScheduleAiCtl = lullabyScheduleAiCtl;
    this.lullabyScheduleAiTv = lullabyScheduleAiTv;
    this.lullabyScheduleEditTv = lullabyScheduleEditTv;
    this.lullabyScheduleItemBottomSpace = lullabyScheduleItemBottomSpace;
    this.lullabyScheduleItemCv = lullabyScheduleItemCv;
    this.lullabyScheduleItemTopSpace = lullabyScheduleItemTopSpace;
    this.lullabyScheduleMusicIv = lullabyScheduleMusicIv;
    this.lullabyScheduleNameTv = lullabyScheduleNameTv;
    this.lullabySchedulePlayTimeTv = lullabySchedulePlayTimeTv;
    this.lullabyScheduleSongNameTv = lullabyScheduleSongNameTv;
    this.lullabyScheduleSw = lullabyScheduleSw;
    this.lullabyScheduleTimeTv = lullabyScheduleTimeTv;
    this.lullabyScheduleWeekLayout = lullabyScheduleWeekLayout;
  }

  @NonNull
  public static LayoutLullabyScheduleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first ID not found and skips the remaining lookups. For example, if divider_h1
    // is found but lullaby_schedule_ai_ctl is not, id equals R.id.lullaby_schedule_ai_ctl when
    // control reaches the exception below.
    missingId: {
      id = R.id.divider_h1;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when the ID is absent.
      View dividerH1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerH1 == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_ai_ctl;
      ConstraintLayout lullabyScheduleAiCtl = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleAiCtl == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_ai_tv;
      TextView lullabyScheduleAiTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleAiTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_edit_tv;
      TextView lullabyScheduleEditTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleEditTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_item_bottom_space;
      View lullabyScheduleItemBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleItemBottomSpace == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_item_cv;
      CardView lullabyScheduleItemCv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleItemCv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_item_top_space;
      View lullabyScheduleItemTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleItemTopSpace == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_music_iv;
      ImageView lullabyScheduleMusicIv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleMusicIv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_name_tv;
      TextView lullabyScheduleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleNameTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_play_time_tv;
      TextView lullabySchedulePlayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabySchedulePlayTimeTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_song_name_tv;
      TextView lullabyScheduleSongNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleSongNameTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_sw;
      SwitchCompat lullabyScheduleSw = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleSw == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_time_tv;
      TextView lullabyScheduleTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleTimeTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_week_layout;
      LullabyScheduleWeekLayout lullabyScheduleWeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleWeekLayout == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeeded. The cast requires the root passed to
      // bind to be a ConstraintLayout; any other type throws ClassCastException here even though
      // every child was found.
      return new LayoutLullabyScheduleItemBinding((ConstraintLayout) rootView, dividerH1,
          lullabyScheduleAiCtl, lullabyScheduleAiTv, lullabyScheduleEditTv,
          lullabyScheduleItemBottomSpace, lullabyScheduleItemCv, lullabyScheduleItemTopSpace,
          lullabyScheduleMusicIv, lullabyScheduleNameTv, lullabySchedulePlayTimeTv,
          lullabyScheduleSongNameTv, lullabyScheduleSw, lullabyScheduleTimeTv,
          lullabyScheduleWeekLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message
    // identifies the missing view. The exception type is NullPointerException whichever lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
