/*
 * Binds the fragment_lullaby_schedule_setting layout, a ConstraintLayout root with a SwitchCompat,
 * an EditText, several TextViews and ConstraintLayouts, an ImageView, four plain View dividers and
 * a LullabyScheduleWeekLayout. inflate creates the root unattached, attaches it only when asked,
 * and passes it to bind. bind resolves each child by id in declaration order, keeping the current
 * id in a shared local so the first absent view can be named in the exception. A built instance
 * holds every reference as a final field set once in the private constructor.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.lullaby.widget.LullabyScheduleWeekLayout;

public final class FragmentLullabyScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four dividers are held as plain View, so any view class under these ids passes bind, and
   * only View members are reachable through these fields.
   */
  @NonNull
  public final View dividerH1;

  @NonNull
  public final View dividerH2;

  @NonNull
  public final View dividerH3;

  @NonNull
  public final View dividerH4;

  @NonNull
  public final TextView lullabyScheduleAiDesc;

  /**
   * Typed as SwitchCompat, so the view under this id must be that class or a subclass; anything
   * else makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat lullabyScheduleAiSw;

  @NonNull
  public final TextView lullabyScheduleAiTitle;

  @NonNull
  public final ConstraintLayout lullabyScheduleDeleteCtl;

  @NonNull
  public final ImageView lullabyScheduleDeleteIv;

  @NonNull
  public final TextView lullabyScheduleDeleteTv;

  @NonNull
  public final ConstraintLayout lullabyScheduleItemCv;

  /**
   * The only editable input in this binding; reading its text is left to callers, as this class
   * only stores the reference.
   */
  @NonNull
  public final EditText lullabyScheduleNameEt;

  @NonNull
  public final TextView lullabySchedulePlayTimeTv;

  @NonNull
  public final TextView lullabyScheduleRepeatTitle;

  /**
   * Held as a TextView, so the layout may use a TextView or any subclass for this control.
   */
  @NonNull
  public final TextView lullabyScheduleSaveBtn;

  @NonNull
  public final ConstraintLayout lullabyScheduleSongNameCtl;

  @NonNull
  public final TextView lullabyScheduleSongNameTitle;

  @NonNull
  public final TextView lullabyScheduleSongNameTv;

  @NonNull
  public final TextView lullabyScheduleStartTimeTv;

  /**
   * Uses the app's own widget class, so the layout must declare exactly that class or a subclass
   * under this id for bind to succeed.
   */
  @NonNull
  public final LullabyScheduleWeekLayout lullabyScheduleWeekLayout;

  /**
   * Stores references without checks; bind is the only caller and passes only non-null views, in
   * the same order as the parameters here.
   */
  private FragmentLullabyScheduleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerH1, @NonNull View dividerH2, @NonNull View dividerH3,
      @NonNull View dividerH4, @NonNull TextView lullabyScheduleAiDesc,
      @NonNull SwitchCompat lullabyScheduleAiSw, @NonNull TextView lullabyScheduleAiTitle,
      @NonNull ConstraintLayout lullabyScheduleDeleteCtl, @NonNull ImageView lullabyScheduleDeleteIv,
      @NonNull TextView lullabyScheduleDeleteTv, @NonNull ConstraintLayout lullabyScheduleItemCv,
      @NonNull EditText lullabyScheduleNameEt, @NonNull TextView lullabySchedulePlayTimeTv,
      @NonNull TextView lullabyScheduleRepeatTitle, @NonNull TextView lullabyScheduleSaveBtn,
      @NonNull ConstraintLayout lullabyScheduleSongNameCtl,
      @NonNull TextView lullabyScheduleSongNameTitle, @NonNull TextView lullabyScheduleSongNameTv,
      @NonNull TextView lullabyScheduleStartTimeTv,
      @NonNull LullabyScheduleWeekLayout lullabyScheduleWeekLayout) {
    this.rootView = rootView;
    this.dividerH1 = dividerH1;
    this.dividerH2 = dividerH2;
    this.dividerH3 = dividerH3;
    this.dividerH4 = dividerH4;
    this.lullabyScheduleAiDesc = lullabyScheduleAiDesc;
    this.lullabyScheduleAiSw = lullabyScheduleAiSw;
    this.lullabyScheduleAiTitle = lullabyScheduleAiTitle;
    this.lullabyScheduleDeleteCtl = lullabyScheduleDeleteCtl;
    this.lullabyScheduleDeleteIv = lullabyScheduleDeleteIv;
    this.lullabyScheduleDeleteTv = lullabyScheduleDeleteTv;
    this.lullabyScheduleItemCv = lullabyScheduleItemCv;
    this.lullabyScheduleNameEt = lullabyScheduleNameEt;
    this.lullabySchedulePlayTimeTv = lullabySchedulePlayTimeTv;
    this.lullabyScheduleRepeatTitle = lullabyScheduleRepeatTitle;
    this.lullabyScheduleSaveBtn = lullabyScheduleSaveBtn;
    this.lullabyScheduleSongNameCtl = lullabyScheduleSongNameCtl;
    this.lullabyScheduleSongNameTitle = lullabyScheduleSongNameTitle;
    this.lullabyScheduleSongNameTv = lullabyScheduleSongNameTv;
    this.lullabyScheduleStartTimeTv = lullabyScheduleStartTimeTv;
    this.lullabyScheduleWeekLayout = lullabyScheduleWeekLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLullabyScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLullabyScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; the optional addView
    // below attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lullaby_schedule_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLullabyScheduleSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if divider_h1 through lullaby_schedule_ai_desc are found but
    // lullaby_schedule_ai_sw is absent, id holds R.id.lullaby_schedule_ai_sw at the break and the
    // later lookups never run.
    missingId: {
      id = R.id.divider_h1;
      View dividerH1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerH1 == null) {
        break missingId;
      }

      id = R.id.divider_h2;
      View dividerH2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerH2 == null) {
        break missingId;
      }

      id = R.id.divider_h3;
      View dividerH3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerH3 == null) {
        break missingId;
      }

      id = R.id.divider_h4;
      View dividerH4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerH4 == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_ai_desc;
      TextView lullabyScheduleAiDesc = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleAiDesc == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_ai_sw;
      SwitchCompat lullabyScheduleAiSw = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleAiSw == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_ai_title;
      TextView lullabyScheduleAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleAiTitle == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_delete_ctl;
      // Container views such as this ConstraintLayout are required like leaf views, so removing
      // one from the layout makes bind throw even if its children remain.
      ConstraintLayout lullabyScheduleDeleteCtl = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleDeleteCtl == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_delete_iv;
      ImageView lullabyScheduleDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleDeleteIv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_delete_tv;
      TextView lullabyScheduleDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleDeleteTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_item_cv;
      ConstraintLayout lullabyScheduleItemCv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleItemCv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_name_et;
      EditText lullabyScheduleNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleNameEt == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_play_time_tv;
      TextView lullabySchedulePlayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabySchedulePlayTimeTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_repeat_title;
      TextView lullabyScheduleRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleRepeatTitle == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_save_btn;
      TextView lullabyScheduleSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleSaveBtn == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_song_name_ctl;
      ConstraintLayout lullabyScheduleSongNameCtl = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleSongNameCtl == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_song_name_title;
      TextView lullabyScheduleSongNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleSongNameTitle == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_song_name_tv;
      TextView lullabyScheduleSongNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleSongNameTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_start_time_tv;
      TextView lullabyScheduleStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleStartTimeTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_week_layout;
      // The generic lookup returns whatever view has this id; assigning it to
      // LullabyScheduleWeekLayout throws ClassCastException if that view is of another class,
      // before the null check is reached.
      LullabyScheduleWeekLayout lullabyScheduleWeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleWeekLayout == null) {
        break missingId;
      }

      // All arguments are positional and many share the TextView type, so a reordering here would
      // compile yet wire fields to the wrong views; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentLullabyScheduleSettingBinding((ConstraintLayout) rootView, dividerH1,
          dividerH2, dividerH3, dividerH4, lullabyScheduleAiDesc, lullabyScheduleAiSw,
          lullabyScheduleAiTitle, lullabyScheduleDeleteCtl, lullabyScheduleDeleteIv,
          lullabyScheduleDeleteTv, lullabyScheduleItemCv, lullabyScheduleNameEt,
          lullabySchedulePlayTimeTv, lullabyScheduleRepeatTitle, lullabyScheduleSaveBtn,
          lullabyScheduleSongNameCtl, lullabyScheduleSongNameTitle, lullabyScheduleSongNameTv,
          lullabyScheduleStartTimeTv, lullabyScheduleWeekLayout);
    }
    // getResourceName converts the stored int id into its full resource name, e.g.
    // <package>:id/lullaby_schedule_ai_sw, so the NullPointerException message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
