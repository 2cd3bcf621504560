/*
 * Holds typed references to the views of the fragment_subsetting_connection layout plus one
 * handler of type SubSettingConnectionFragment, and provides static inflate and bind factories.
 * Every inflate overload funnels into ViewDataBinding.inflateInternal with that layout id and
 * every bind overload into ViewDataBinding.bind, with the component defaulting to
 * DataBindingUtil.getDefaultComponent() when none is given. The view fields are final and set once
 * in the constructor. The handler is the one mutable piece of state: setHandlers is left to a
 * subclass, and getHandlers returns mHandlers as it stands.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.setting.camera.SubSettingConnectionFragment;

public abstract class FragmentSubsettingConnectionBinding extends ViewDataBinding {
  /**
   * Outer container fields come first; every view field here is final and non-null once the
   * constructor has run.
   */
  @NonNull
  public final LinearLayout connectionContentLayout;

  @NonNull
  public final ImageView connectionImage;

  @NonNull
  public final ConstraintLayout controlConnectionLayout;

  /**
   * The history and reset sets pair an ImageView with a TextView inside their own
   * ConstraintLayout, unlike the title-and-value sets below.
   */
  @NonNull
  public final ImageView wifiConnectionHistoryIv;

  @NonNull
  public final ConstraintLayout wifiConnectionHistoryLayout;

  @NonNull
  public final TextView wifiConnectionHistoryTv;

  @NonNull
  public final ConstraintLayout wifiConnectionInfoLayout;

  /**
   * From here most views come in sets sharing a name prefix: a ConstraintLayout ending in Layout,
   * a TitleTv and a value Tv, e.g. wifiInfoIpLayout, wifiInfoIpTitleTv and wifiInfoIpTv.
   */
  @NonNull
  public final ConstraintLayout wifiConnectionQualityLayout;

  @NonNull
  public final TextView wifiConnectionQualityTitleTv;

  @NonNull
  public final TextView wifiConnectionQualityTv;

  @NonNull
  public final ImageView wifiConnectionResetIv;

  @NonNull
  public final TextView wifiConnectionResetTv;

  @NonNull
  public final ConstraintLayout wifiConnectionResetWifiLayout;

  @NonNull
  public final ConstraintLayout wifiConnectionSsidLayout;

  @NonNull
  public final TextView wifiConnectionSsidTitleTv;

  @NonNull
  public final TextView wifiConnectionSsidTv;

  /**
   * Each wifiInfo prefix (ChannelNum, Frequency, Ip, MacAddress, Noise, Strength) repeats the same
   * Layout, TitleTv and Tv triple, so adding a row means three fields and three constructor
   * parameters.
   */
  @NonNull
  public final ConstraintLayout wifiInfoChannelNumLayout;

  @NonNull
  public final TextView wifiInfoChannelNumTitleTv;

  @NonNull
  public final TextView wifiInfoChannelNumTv;

  @NonNull
  public final ConstraintLayout wifiInfoFrequencyLayout;

  @NonNull
  public final TextView wifiInfoFrequencyTitleTv;

  @NonNull
  public final TextView wifiInfoFrequencyTv;

  @NonNull
  public final ConstraintLayout wifiInfoIpLayout;

  @NonNull
  public final TextView wifiInfoIpTitleTv;

  @NonNull
  public final TextView wifiInfoIpTv;

  @NonNull
  public final ConstraintLayout wifiInfoMacAddressLayout;

  @NonNull
  public final TextView wifiInfoMacAddressTitleTv;

  @NonNull
  public final TextView wifiInfoMacAddressTv;

  @NonNull
  public final ConstraintLayout wifiInfoNoiseLayout;

  @NonNull
  public final TextView wifiInfoNoiseTitleTv;

  @NonNull
  public final TextView wifiInfoNoiseTv;

  @NonNull
  public final ConstraintLayout wifiInfoStrengthLayout;

  @NonNull
  public final TextView wifiInfoStrengthTitleTv;

  @NonNull
  public final TextView wifiInfoStrengthTv;

  /**
   * Null until a value is assigned, since the constructor leaves it alone; it is protected so the
   * subclass's setHandlers can write it.
   */
  protected SubSettingConnectionFragment mHandlers;

  /**
   * Views are matched by position, and many of the 34 view parameters share the type TextView or
   * ConstraintLayout, so a subclass that passes two of them in the wrong order still compiles but
   * binds the wrong view.
   */
  protected FragmentSubsettingConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout connectionContentLayout, ImageView connectionImage, ConstraintLayout controlConnectionLayout,
      ImageView wifiConnectionHistoryIv, ConstraintLayout wifiConnectionHistoryLayout,
      TextView wifiConnectionHistoryTv, ConstraintLayout wifiConnectionInfoLayout,
      ConstraintLayout wifiConnectionQualityLayout, TextView wifiConnectionQualityTitleTv,
      TextView wifiConnectionQualityTv, ImageView wifiConnectionResetIv, TextView wifiConnectionResetTv,
      ConstraintLayout wifiConnectionResetWifiLayout, ConstraintLayout wifiConnectionSsidLayout,
      TextView wifiConnectionSsidTitleTv, TextView wifiConnectionSsidTv,
      ConstraintLayout wifiInfoChannelNumLayout, TextView wifiInfoChannelNumTitleTv,
      TextView wifiInfoChannelNumTv, ConstraintLayout wifiInfoFrequencyLayout,
      TextView wifiInfoFrequencyTitleTv, TextView wifiInfoFrequencyTv, ConstraintLayout wifiInfoIpLayout,
      TextView wifiInfoIpTitleTv, TextView wifiInfoIpTv, ConstraintLayout wifiInfoMacAddressLayout,
      TextView wifiInfoMacAddressTitleTv, TextView wifiInfoMacAddressTv, ConstraintLayout wifiInfoNoiseLayout,
      TextView wifiInfoNoiseTitleTv, TextView wifiInfoNoiseTv, ConstraintLayout wifiInfoStrengthLayout,
      TextView wifiInfoStrengthTitleTv, TextView wifiInfoStrengthTv) {
    // _localFieldCount is forwarded untouched and sets how many observed fields the parent tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionContentLayout = connectionContentLayout;
    this.connectionImage = connectionImage;
    this.controlConnectionLayout = controlConnectionLayout;
    this.wifiConnectionHistoryIv = wifiConnectionHistoryIv;
    this.wifiConnectionHistoryLayout = wifiConnectionHistoryLayout;
    this.wifiConnectionHistoryTv = wifiConnectionHistoryTv;
    this.wifiConnectionInfoLayout = wifiConnectionInfoLayout;
    this.wifiConnectionQualityLayout = wifiConnectionQualityLayout;
    this.wifiConnectionQualityTitleTv = wifiConnectionQualityTitleTv;
    this.wifiConnectionQualityTv = wifiConnectionQualityTv;
    this.wifiConnectionResetIv = wifiConnectionResetIv;
    this.wifiConnectionResetTv = wifiConnectionResetTv;
    this.wifiConnectionResetWifiLayout = wifiConnectionResetWifiLayout;
    this.wifiConnectionSsidLayout = wifiConnectionSsidLayout;
    this.wifiConnectionSsidTitleTv = wifiConnectionSsidTitleTv;
    this.wifiConnectionSsidTv = wifiConnectionSsidTv;
    this.wifiInfoChannelNumLayout = wifiInfoChannelNumLayout;
    this.wifiInfoChannelNumTitleTv = wifiInfoChannelNumTitleTv;
    this.wifiInfoChannelNumTv = wifiInfoChannelNumTv;
    this.wifiInfoFrequencyLayout = wifiInfoFrequencyLayout;
    this.wifiInfoFrequencyTitleTv = wifiInfoFrequencyTitleTv;
    this.wifiInfoFrequencyTv = wifiInfoFrequencyTv;
    this.wifiInfoIpLayout = wifiInfoIpLayout;
    this.wifiInfoIpTitleTv = wifiInfoIpTitleTv;
    this.wifiInfoIpTv = wifiInfoIpTv;
    this.wifiInfoMacAddressLayout = wifiInfoMacAddressLayout;
    this.wifiInfoMacAddressTitleTv = wifiInfoMacAddressTitleTv;
    this.wifiInfoMacAddressTv = wifiInfoMacAddressTv;
    this.wifiInfoNoiseLayout = wifiInfoNoiseLayout;
    this.wifiInfoNoiseTitleTv = wifiInfoNoiseTitleTv;
    this.wifiInfoNoiseTv = wifiInfoNoiseTv;
    this.wifiInfoStrengthLayout = wifiInfoStrengthLayout;
    this.wifiInfoStrengthTitleTv = wifiInfoStrengthTitleTv;
    this.wifiInfoStrengthTv = wifiInfoStrengthTv;
  }

  /**
   * How the value is stored is up to the subclass; getHandlers reads mHandlers directly, so it
   * sees only what the subclass assigns there.
   */
  public abstract void setHandlers(@Nullable SubSettingConnectionFragment handlers);

  @Nullable
  public SubSettingConnectionFragment getHandlers() {
    // Returns null right after inflate or bind if no handler has been stored yet.
    return mHandlers;
  }

  @NonNull
  public static FragmentSubsettingConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies only the default component and leaves the layout choice to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubsettingConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only lends layout
    // parameters and the caller attaches the view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subsetting_connection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubsettingConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubsettingConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attaches nothing and gives LayoutInflater no parent to build the root
    // view's layout parameters from.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subsetting_connection, null, false, component);
  }

  public static FragmentSubsettingConnectionBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells ViewDataBinding.bind which layout the view belongs to, and
    // the cast narrows the library's general return type to this class.
    return (FragmentSubsettingConnectionBinding)ViewDataBinding.bind(component, view, R.layout.fragment_subsetting_connection);
  }
}
