/*
 * Binds a LinearLayout root that holds a title TextView, a TabLayout, a CustomViewPager, a Button,
 * a ConstraintLayout and a second TextView, giving callers typed access to all six. The inflate
 * overloads create the tree and call bind. Bind looks up each view in declaration order and stops
 * at the first one absent, so a holder is only created with all six present. Linking the tabs to
 * the pager and handling the button are left to callers, because the binding only holds
 * references.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.iap.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class LayoutIapAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout ctlCancel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final CustomViewPager viewpagerItemAd;

  private LayoutIapAdBinding(@NonNull LinearLayout rootView, @NonNull TextView adTitle,
      @NonNull Button btnNext, @NonNull ConstraintLayout ctlCancel, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCancel, @NonNull CustomViewPager viewpagerItemAd) {
    this.rootView = rootView;
    this.adTitle = adTitle;
    this.btnNext = btnNext;
    this.ctlCancel = ctlCancel;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.viewpagerItemAd = viewpagerItemAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes layout params only, and addView attaches, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_iap_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Six lookups run in field order, and the first failure ends the block. For example, if both
    // btn_next and tab_layout are missing, the break happens at btn_next, id stays R.id.btn_next,
    // and only that name appears in the exception.
    missingId: {
      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.btn_next;
      // The generic lookup casts to the declared type, so a view with this id of another class
      // throws ClassCastException before the null check runs.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ctl_cancel;
      ConstraintLayout ctlCancel = ViewBindings.findChildViewById(rootView, id);
      if (ctlCancel == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root's children as well, so this view is found
      // whether or not it sits inside another container.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.viewpager_item_ad;
      CustomViewPager viewpagerItemAd = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerItemAd == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The root must be a LinearLayout or
      // the cast throws.
      return new LayoutIapAdBinding((LinearLayout) rootView, adTitle, btnNext, ctlCancel, tabLayout,
          tvCancel, viewpagerItemAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
