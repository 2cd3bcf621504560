/*
 * Declares the data binding for the general settings item layout. It is a ViewDataBinding with
 * final fields for its account, pairing, referral, support, help, privacy, terms and rate rows, a
 * scroll view, and a nested LayoutUnreadBadgeBinding. The class is abstract, and its static
 * inflate and bind methods create instances through ViewDataBinding's own inflation and lookup by
 * layout id, casting the result to this type. The handlers variable is an ItemGeneralFragment held
 * in mHandlers, and setting it is left to subclasses through the abstract setHandlers. Overloads
 * without a component use DataBindingUtil's default component.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.setting.ItemGeneralFragment;

public abstract class FragmentSettingsGeneralItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout controlAccountLayout;

  @NonNull
  public final ConstraintLayout controlDeleteFamilyAccountLayout;

  @NonNull
  public final Space controlLeaveFamilySpaceLayout;

  @NonNull
  public final ConstraintLayout controlPairLayout;

  @NonNull
  public final ConstraintLayout layoutReferralCtl;

  @NonNull
  public final TextView settingAboutTitleTv;

  @NonNull
  public final ImageView settingAccountIv;

  @NonNull
  public final TextView settingAccountTitleTv;

  @NonNull
  public final TextView settingAccountTv;

  @NonNull
  public final ScrollView settingContentSv;

  @NonNull
  public final ImageView settingHelpIv;

  @NonNull
  public final TextView settingHelpTv;

  @NonNull
  public final ImageView settingPrivacyIv;

  @NonNull
  public final TextView settingPrivacyTv;

  @NonNull
  public final ImageView settingRateIv;

  @NonNull
  public final TextView settingRateTv;

  @NonNull
  public final ImageView settingSetupWifiRIv;

  @NonNull
  public final TextView settingSetupWifiTv;

  @NonNull
  public final ImageView settingSupportIv;

  @NonNull
  public final TextView settingSupportTitleTv;

  @NonNull
  public final TextView settingSupportTv;

  @NonNull
  public final ImageView settingTermsIv;

  @NonNull
  public final TextView settingTermsTv;

  /**
   * Unlike the other fields, this holds a binding object rather than a view, so the badge's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutUnreadBadgeBinding supportInboxUnreadBadge;

  /**
   * Null until set; getHandlers returns whatever a subclass has stored here.
   */
  protected ItemGeneralFragment mHandlers;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged, along with the component and root.
   * Every view reference arrives already resolved and is stored as given.
   */
  protected FragmentSettingsGeneralItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout controlAccountLayout,
      ConstraintLayout controlDeleteFamilyAccountLayout, Space controlLeaveFamilySpaceLayout,
      ConstraintLayout controlPairLayout, ConstraintLayout layoutReferralCtl,
      TextView settingAboutTitleTv, ImageView settingAccountIv, TextView settingAccountTitleTv,
      TextView settingAccountTv, ScrollView settingContentSv, ImageView settingHelpIv,
      TextView settingHelpTv, ImageView settingPrivacyIv, TextView settingPrivacyTv,
      ImageView settingRateIv, TextView settingRateTv, ImageView settingSetupWifiRIv,
      TextView settingSetupWifiTv, ImageView settingSupportIv, TextView settingSupportTitleTv,
      TextView settingSupportTv, ImageView settingTermsIv, TextView settingTermsTv,
      LayoutUnreadBadgeBinding supportInboxUnreadBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlAccountLayout = controlAccountLayout;
    this.controlDeleteFamilyAccountLayout = controlDeleteFamilyAccountLayout;
    this.controlLeaveFamilySpaceLayout = controlLeaveFamilySpaceLayout;
    this.controlPairLayout = controlPairLayout;
    this.layoutReferralCtl = layoutReferralCtl;
    this.settingAboutTitleTv = settingAboutTitleTv;
    this.settingAccountIv = settingAccountIv;
    this.settingAccountTitleTv = settingAccountTitleTv;
    this.settingAccountTv = settingAccountTv;
    this.settingContentSv = settingContentSv;
    this.settingHelpIv = settingHelpIv;
    this.settingHelpTv = settingHelpTv;
    this.settingPrivacyIv = settingPrivacyIv;
    this.settingPrivacyTv = settingPrivacyTv;
    this.settingRateIv = settingRateIv;
    this.settingRateTv = settingRateTv;
    this.settingSetupWifiRIv = settingSetupWifiRIv;
    this.settingSetupWifiTv = settingSetupWifiTv;
    this.settingSupportIv = settingSupportIv;
    this.settingSupportTitleTv = settingSupportTitleTv;
    this.settingSupportTv = settingSupportTv;
    this.settingTermsIv = settingTermsIv;
    this.settingTermsTv = settingTermsTv;
    this.supportInboxUnreadBadge = supportInboxUnreadBadge;
  }

  /**
   * Abstract, so getHandlers reflects a new value only if the implementation assigns mHandlers.
   */
  public abstract void setHandlers(@Nullable ItemGeneralFragment handlers);

  @Nullable
  public ItemGeneralFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentSettingsGeneralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with DataBindingUtil.getDefaultComponent(), so the
    // non-deprecated entry points differ from it only in how the component is chosen.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsGeneralItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Applies this binding to an already inflated view, using the default component.
   */
  public static FragmentSettingsGeneralItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsGeneralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_settings_general_item and returns a ViewDataBinding, hence
    // the cast.
    return (FragmentSettingsGeneralItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_general_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsGeneralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent and attach false, so the returned root is detached.
    return (FragmentSettingsGeneralItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_general_item, null, false, component);
  }

  @Deprecated
  public static FragmentSettingsGeneralItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's id. The cast assumes the view was
    // inflated from fragment_settings_general_item.
    return (FragmentSettingsGeneralItemBinding)bind(component, view, R.layout.fragment_settings_general_item);
  }
}
