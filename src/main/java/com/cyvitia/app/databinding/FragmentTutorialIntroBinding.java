/*
 * Binds the fragment_tutorial_intro layout: two buttons, a LinearLayout content area, a TabLayout
 * and a CustomViewPager, held beside the ConstraintLayout root. Callers reach bind either through
 * an inflate overload or with a view they already have. bind looks up the five children in a fixed
 * order and returns a binding only if all are present. Otherwise it throws a NullPointerException
 * that carries the resource name of the first absent ID.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.iap.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTutorialIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPurchaseWeb;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared as the app's CustomViewPager, so the view under viewpager_item_tutorial must be that
   * class or a subclass.
   */
  @NonNull
  public final CustomViewPager viewpagerItemTutorial;

  private FragmentTutorialIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPurchaseWeb, @NonNull LinearLayout content,
      @NonNull TabLayout tabLayout, @NonNull CustomViewPager viewpagerItemTutorial) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPurchaseWeb = btnPurchaseWeb;
    this.content = content;
    this.tabLayout = tabLayout;
    this.viewpagerItemTutorial = viewpagerItemTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the false flag keeps the returned view
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_tutorial_intro, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialIntroBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // id is updated before each lookup so that the code after this block can report which view was
    // missing.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_purchase_web;
      Button btnPurchaseWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseWeb == null) {
        break missingId;
      }

      // The search covers the root's descendants, so a content view nested deeper than a direct
      // child is still found.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager_item_tutorial;
      // The result is cast on assignment. A non-CustomViewPager view with this ID throws
      // ClassCastException instead of taking the missing-view path.
      CustomViewPager viewpagerItemTutorial = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerItemTutorial == null) {
        break missingId;
      }

      return new FragmentTutorialIntroBinding((ConstraintLayout) rootView, btnNext, btnPurchaseWeb,
          content, tabLayout, viewpagerItemTutorial);
    }
    // With all buttons present but no content view, id is R.id.content here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
