/*
 * Holds direct references to the views of the subscription screen so callers can reach them
 * without repeated id lookups. A caller either calls inflate, which inflates
 * R.layout.fragment_subscription and passes the new hierarchy to bind, or calls bind on a
 * hierarchy it already has. bind finds each required child by id in a fixed order and wraps four
 * included sub-layouts in their own binding types. Only after every lookup succeeds does it call
 * the private constructor, so an instance never holds a null view. The first id that cannot be
 * found ends the lookups with a NullPointerException that names that resource.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.iap.CustomViewPager;

/**
 * Every field is final and is set once in the constructor from the values bind found.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final TextView btnFaq;

  /**
   * The names do not match the ids: content holds the view with id content_, and content1 holds
   * the view with id content, as bind shows.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout content1;

  @NonNull
  public final TextView iapCsLink;

  @NonNull
  public final TextView iapStatus;

  @NonNull
  public final TextView iapStatusTitle;

  /**
   * Each included sub-layout is stored as its own binding object, built by that type's bind on the
   * include's root view, so its children are reached through these fields.
   */
  @NonNull
  public final LayoutIapPremiumProgramBinding layoutPremiumProgram;

  @NonNull
  public final LayoutIapSubscribedStateBinding layoutSubscribeState;

  @NonNull
  public final LayoutIapUltimateEntryBinding layoutUltimateEntry;

  @NonNull
  public final LayoutIapUltimateMoreInfoBinding layoutUltimateInfo;

  @NonNull
  public final TextView linkPolicy;

  @NonNull
  public final TextView linkTerm;

  @NonNull
  public final LinearLayout lyCs;

  @NonNull
  public final LinearLayout lyMemberState;

  @NonNull
  public final LinearLayout lyPremiumFeature;

  @NonNull
  public final LinearLayout lyTerm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View view2;

  @NonNull
  public final CustomViewPager viewpagerItemDescription;

  @NonNull
  public final CustomViewPager viewpagerItemFeature;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomArea, @NonNull TextView btnFaq,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout content1,
      @NonNull TextView iapCsLink, @NonNull TextView iapStatus, @NonNull TextView iapStatusTitle,
      @NonNull LayoutIapPremiumProgramBinding layoutPremiumProgram,
      @NonNull LayoutIapSubscribedStateBinding layoutSubscribeState,
      @NonNull LayoutIapUltimateEntryBinding layoutUltimateEntry,
      @NonNull LayoutIapUltimateMoreInfoBinding layoutUltimateInfo, @NonNull TextView linkPolicy,
      @NonNull TextView linkTerm, @NonNull LinearLayout lyCs, @NonNull LinearLayout lyMemberState,
      @NonNull LinearLayout lyPremiumFeature, @NonNull LinearLayout lyTerm,
      @NonNull ProgressBar progressBar, @NonNull View view2,
      @NonNull CustomViewPager viewpagerItemDescription,
      @NonNull CustomViewPager viewpagerItemFeature) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.btnFaq = btnFaq;
    this.content = content;
    this.content1 = content1;
    this.iapCsLink = iapCsLink;
    this.iapStatus = iapStatus;
    this.iapStatusTitle = iapStatusTitle;
    this.layoutPremiumProgram = layoutPremiumProgram;
    this.layoutSubscribeState = layoutSubscribeState;
    this.layoutUltimateEntry = layoutUltimateEntry;
    this.layoutUltimateInfo = layoutUltimateInfo;
    this.linkPolicy = linkPolicy;
    this.linkTerm = linkTerm;
    this.lyCs = lyCs;
    this.lyMemberState = lyMemberState;
    this.lyPremiumFeature = lyPremiumFeature;
    this.lyTerm = lyTerm;
    this.progressBar = progressBar;
    this.view2 = view2;
    this.viewpagerItemDescription = viewpagerItemDescription;
    this.viewpagerItemFeature = viewpagerItemFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so LayoutInflater returns the inflated root
    // and not the parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // The attaching is done here instead, so parent must be non-null whenever attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind walks the new hierarchy, so a layout that lacks any required id throws here even though
    // inflation succeeded.
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed.
    missingId: {
      // The checks run in this order and stop at the first null. If btn_faq and link_term were
      // both absent, only btn_faq would be reported.
      id = R.id.bottom_area;
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      TextView btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.content_;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.iap_cs_link;
      TextView iapCsLink = ViewBindings.findChildViewById(rootView, id);
      if (iapCsLink == null) {
        break missingId;
      }

      id = R.id.iap_status;
      TextView iapStatus = ViewBindings.findChildViewById(rootView, id);
      if (iapStatus == null) {
        break missingId;
      }

      id = R.id.iap_status_title;
      TextView iapStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (iapStatusTitle == null) {
        break missingId;
      }

      id = R.id.layout_premium_program;
      View layoutPremiumProgram = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumProgram == null) {
        break missingId;
      }
      // The view found under an include's id is that sub-layout's root, and it is handed to that
      // layout's binding type instead of being stored as a plain View.
      LayoutIapPremiumProgramBinding binding_layoutPremiumProgram = LayoutIapPremiumProgramBinding.bind(layoutPremiumProgram);

      id = R.id.layout_subscribe_state;
      View layoutSubscribeState = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribeState == null) {
        break missingId;
      }
      LayoutIapSubscribedStateBinding binding_layoutSubscribeState = LayoutIapSubscribedStateBinding.bind(layoutSubscribeState);

      id = R.id.layout_ultimate_entry;
      View layoutUltimateEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutUltimateEntry == null) {
        break missingId;
      }
      LayoutIapUltimateEntryBinding binding_layoutUltimateEntry = LayoutIapUltimateEntryBinding.bind(layoutUltimateEntry);

      id = R.id.layout_ultimate_info;
      View layoutUltimateInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUltimateInfo == null) {
        break missingId;
      }
      LayoutIapUltimateMoreInfoBinding binding_layoutUltimateInfo = LayoutIapUltimateMoreInfoBinding.bind(layoutUltimateInfo);

      id = R.id.link_policy;
      TextView linkPolicy = ViewBindings.findChildViewById(rootView, id);
      if (linkPolicy == null) {
        break missingId;
      }

      id = R.id.link_term;
      TextView linkTerm = ViewBindings.findChildViewById(rootView, id);
      if (linkTerm == null) {
        break missingId;
      }

      id = R.id.ly_cs;
      LinearLayout lyCs = ViewBindings.findChildViewById(rootView, id);
      if (lyCs == null) {
        break missingId;
      }

      id = R.id.ly_member_state;
      LinearLayout lyMemberState = ViewBindings.findChildViewById(rootView, id);
      if (lyMemberState == null) {
        break missingId;
      }

      id = R.id.ly_premium_feature;
      LinearLayout lyPremiumFeature = ViewBindings.findChildViewById(rootView, id);
      if (lyPremiumFeature == null) {
        break missingId;
      }

      id = R.id.ly_term;
      LinearLayout lyTerm = ViewBindings.findChildViewById(rootView, id);
      if (lyTerm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type is accepted for view_2.
      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is assigned here without a check, so a view
      // of another type under this id fails with a ClassCastException at this assignment.
      id = R.id.viewpager_item_description;
      CustomViewPager viewpagerItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerItemDescription == null) {
        break missingId;
      }

      id = R.id.viewpager_item_feature;
      CustomViewPager viewpagerItemFeature = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerItemFeature == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, bottomArea, btnFaq,
          content, content1, iapCsLink, iapStatus, iapStatusTitle, binding_layoutPremiumProgram,
          binding_layoutSubscribeState, binding_layoutUltimateEntry, binding_layoutUltimateInfo,
          linkPolicy, linkTerm, lyCs, lyMemberState, lyPremiumFeature, lyTerm, progressBar, view2,
          viewpagerItemDescription, viewpagerItemFeature);
    }
    // The message ends in the full resource name, for example "Missing required view with ID:
    // com.cyvitia.app:id/btn_faq".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
