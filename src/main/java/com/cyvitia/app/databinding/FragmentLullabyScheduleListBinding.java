/*
 * Binds the fragment_lullaby_schedule_list layout: a ConstraintLayout root whose required children
 * are a RecyclerView, an ImageView, two TextViews and a second ConstraintLayout. inflate creates
 * the root without attaching it, adds it to the parent only on request, and hands it to bind. bind
 * resolves the five children by id in a fixed order and throws on the first one absent, so every
 * public field of a built instance refers to a found view.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentLullabyScheduleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyCtl;

  @NonNull
  public final ImageView lullabyScheduleAdd;

  @NonNull
  public final TextView lullabyScheduleEmptyLinkTv;

  @NonNull
  public final TextView lullabyScheduleEmptyMsgTv;

  /**
   * Only the reference is bound; nothing in this class sets an adapter or layout manager on the
   * list.
   */
  @NonNull
  public final RecyclerView lullabyScheduleListRv;

  private FragmentLullabyScheduleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyCtl, @NonNull ImageView lullabyScheduleAdd,
      @NonNull TextView lullabyScheduleEmptyLinkTv, @NonNull TextView lullabyScheduleEmptyMsgTv,
      @NonNull RecyclerView lullabyScheduleListRv) {
    this.rootView = rootView;
    this.emptyCtl = emptyCtl;
    this.lullabyScheduleAdd = lullabyScheduleAdd;
    this.lullabyScheduleEmptyLinkTv = lullabyScheduleEmptyLinkTv;
    this.lullabyScheduleEmptyMsgTv = lullabyScheduleEmptyMsgTv;
    this.lullabyScheduleListRv = lullabyScheduleListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLullabyScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLullabyScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lullaby_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLullabyScheduleListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order decides what is reported: if both empty_ctl and lullaby_schedule_list_rv are
    // absent, id still holds empty_ctl when the break fires, so only that name appears.
    missingId: {
      id = R.id.empty_ctl;
      ConstraintLayout emptyCtl = ViewBindings.findChildViewById(rootView, id);
      if (emptyCtl == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_add;
      ImageView lullabyScheduleAdd = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleAdd == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_empty_link_tv;
      TextView lullabyScheduleEmptyLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleEmptyLinkTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_empty_msg_tv;
      TextView lullabyScheduleEmptyMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleEmptyMsgTv == null) {
        break missingId;
      }

      id = R.id.lullaby_schedule_list_rv;
      RecyclerView lullabyScheduleListRv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyScheduleListRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout; the two
      // TextView arguments share a type, so their order must match the constructor's.
      return new FragmentLullabyScheduleListBinding((ConstraintLayout) rootView, emptyCtl,
          lullabyScheduleAdd, lullabyScheduleEmptyLinkTv, lullabyScheduleEmptyMsgTv,
          lullabyScheduleListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
