/*
 * Holds direct references to the views of the fragment_settings_item layout, plus one data-binding
 * variable, the ItemSettingsFragment handler, so code can reach each settings row, toggle and
 * loading view without repeated lookups. The static inflate overloads build the view tree from
 * that layout and return a binding over it. The bind overloads attach a binding to a view tree
 * that already exists. Callers read the public final view fields and store the fragment through
 * setHandlers, and getHandlers then returns it from the shared mHandlers field. The concrete
 * object that inflate or bind returns supplies the body of setHandlers.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.setting.ItemSettingsFragment;
import com.cyvitia.app.v2.view.PopupWindows;

/**
 * Extending ViewDataBinding makes this part of data binding rather than a plain view holder. It
 * adds no layout logic of its own: only view fields, the handler variable and the factory methods.
 */
public abstract class FragmentSettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraOptionsRIv;

  @NonNull
  public final ImageView connectionImage;

  @NonNull
  public final LinearLayout connectionLayout;

  @NonNull
  public final TextView connectionTitle;

  @NonNull
  public final ConstraintLayout controlAutoCaptureLayout;

  @NonNull
  public final ConstraintLayout controlBabyProfileLayout;

  @NonNull
  public final ConstraintLayout controlCameraOptionLayout;

  @NonNull
  public final ConstraintLayout controlCameraTitleLayout;

  @NonNull
  public final ConstraintLayout controlConnectionLayout;

  @NonNull
  public final ConstraintLayout controlCryDetectLayout;

  @NonNull
  public final ConstraintLayout controlCuboPremiumLayout;

  @NonNull
  public final ConstraintLayout controlDangerZoneLayout;

  @NonNull
  public final ConstraintLayout controlHumidLayout;

  @NonNull
  public final ConstraintLayout controlLeaveFamilyLayout;

  @NonNull
  public final ConstraintLayout controlLeaveFamilyTitleLayout;

  @NonNull
  public final ConstraintLayout controlNightLightLayout;

  @NonNull
  public final ConstraintLayout controlResetWifiLayout;

  @NonNull
  public final ConstraintLayout controlSleepSafetyLayout;

  @NonNull
  public final ConstraintLayout controlSleepSafetyTitleLayout;

  @NonNull
  public final ConstraintLayout controlStatusLightLayout;

  @NonNull
  public final ConstraintLayout controlTemperatureLayout;

  @NonNull
  public final ConstraintLayout controlTemperatureUnitLayout;

  /**
   * debugView is typed only as View, so code that needs methods of a View subclass has to cast it.
   */
  @NonNull
  public final View debugView;

  @NonNull
  public final ConstraintLayout familySharingLayout;

  /**
   * fwUpdateInboxUnreadBadge is itself a binding, not a view, so the views of that nested layout
   * are reached through its own fields rather than through this class.
   */
  @NonNull
  public final LayoutUnreadBadgeBinding fwUpdateInboxUnreadBadge;

  @NonNull
  public final ImageView humidRIv;

  @NonNull
  public final ConstraintLayout layoutReferralCtl;

  /**
   * popUpInformation is a PopupWindows view held in the layout like any other child, so it belongs
   * to the tree this binding covers.
   */
  @NonNull
  public final PopupWindows popUpInformation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView settingAiTv;

  @NonNull
  public final TextView settingAutoCaptureHint;

  @NonNull
  public final ConstraintLayout settingAutoCaptureLockCtl;

  @NonNull
  public final ImageView settingAutoCaptureLockIv;

  /**
   * settingAutoCaptureSw is one of three SwitchCompat toggles here, alongside settingNightLightSw
   * and settingStatusLightSw; their checked state is read and set through these references.
   */
  @NonNull
  public final SwitchCompat settingAutoCaptureSw;

  @NonNull
  public final TextView settingAutoCaptureTv;

  @NonNull
  public final ImageView settingBabyProfileIv;

  @NonNull
  public final TextView settingBabyProfileTv;

  @NonNull
  public final TextView settingBabyProneDetectHint;

  @NonNull
  public final TextView settingCameraOptions;

  @NonNull
  public final TextView settingCameraTv;

  @NonNull
  public final ScrollView settingContentSv;

  @NonNull
  public final TextView settingCoughAlertOptionTv;

  @NonNull
  public final TextView settingCoughAlertTitleTv;

  @NonNull
  public final ConstraintLayout settingCoughLayout;

  @NonNull
  public final TextView settingCryAlertTitleTv;

  @NonNull
  public final TextView settingCryDetectDescTv;

  @NonNull
  public final ImageView settingCuboPremiumIv;

  @NonNull
  public final TextView settingCuboPremiumTv;

  @NonNull
  public final ImageView settingDangerZoneArrow;

  @NonNull
  public final ConstraintLayout settingDangerZoneLockCtl;

  @NonNull
  public final ImageView settingDangerZoneLockIv;

  @NonNull
  public final TextView settingDangerZoneOptionTv;

  @NonNull
  public final TextView settingDangerZoneTitleTv;

  @NonNull
  public final TextView settingHumidDescTv;

  @NonNull
  public final TextView settingHumidRangeTv;

  @NonNull
  public final TextView settingLeaveFamily;

  @NonNull
  public final SwitchCompat settingNightLightSw;

  @NonNull
  public final TextView settingNightLightTv;

  @NonNull
  public final ImageView settingSetupWifiRIv;

  @NonNull
  public final TextView settingSetupWifiTv;

  @NonNull
  public final ImageView settingShareAccountIv;

  @NonNull
  public final TextView settingShareAccountTv;

  @NonNull
  public final TextView settingSleepReportSettingsDescTv;

  @NonNull
  public final ImageView settingSleepReportSettingsIv;

  @NonNull
  public final ImageView settingSleepSafetyArrow;

  @NonNull
  public final TextView settingSleepSafetyDetectionZoneDescTv;

  @NonNull
  public final ImageView settingSleepSafetyDetectionZoneIv;

  @NonNull
  public final ConstraintLayout settingSleepSafetyLockCtl;

  @NonNull
  public final ImageView settingSleepSafetyLockIv;

  @NonNull
  public final TextView settingSleepSafetyOptionTv;

  @NonNull
  public final TextView settingSleepSafetyTitleTv;

  @NonNull
  public final SwitchCompat settingStatusLightSw;

  @NonNull
  public final TextView settingStatusLightTv;

  @NonNull
  public final TextView settingTempDescTv;

  @NonNull
  public final TextView settingTempRangeTv;

  @NonNull
  public final TextView settingTemperatureUnitTv;

  @NonNull
  public final TextView settingTemperatureUnitValueTv;

  @NonNull
  public final TextView settingWifiApTv;

  @NonNull
  public final SwipeRefreshLayout settingsSwipeRefreshLayout;

  @NonNull
  public final ConstraintLayout sleepReportSettingsLayout;

  @NonNull
  public final ConstraintLayout sleepSafetyDetectionZoneLayout;

  @NonNull
  public final LinearLayout sleepSafetyDetectionZoneLl;

  @NonNull
  public final ImageView tempRIv;

  @NonNull
  public final ImageView temperatureUnitIv;

  @NonNull
  public final ConstraintLayout viewLoading;

  /**
   * mHandlers is the layout's data variable. It stays null until setHandlers stores a value, and
   * it is protected so the concrete subclass can write it.
   */
  protected ItemSettingsFragment mHandlers;

  /**
   * Takes every view in one long positional list and stores each in the field of the same name.
   * Many parameters share a type, ConstraintLayout above all, so swapping two arguments still
   * compiles but silently binds the wrong views; callers must keep the argument order in step with
   * this parameter list.
   */
  protected FragmentSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraOptionsRIv, ImageView connectionImage, LinearLayout connectionLayout,
      TextView connectionTitle, ConstraintLayout controlAutoCaptureLayout,
      ConstraintLayout controlBabyProfileLayout, ConstraintLayout controlCameraOptionLayout,
      ConstraintLayout controlCameraTitleLayout, ConstraintLayout controlConnectionLayout,
      ConstraintLayout controlCryDetectLayout, ConstraintLayout controlCuboPremiumLayout,
      ConstraintLayout controlDangerZoneLayout, ConstraintLayout controlHumidLayout,
      ConstraintLayout controlLeaveFamilyLayout, ConstraintLayout controlLeaveFamilyTitleLayout,
      ConstraintLayout controlNightLightLayout, ConstraintLayout controlResetWifiLayout,
      ConstraintLayout controlSleepSafetyLayout, ConstraintLayout controlSleepSafetyTitleLayout,
      ConstraintLayout controlStatusLightLayout, ConstraintLayout controlTemperatureLayout,
      ConstraintLayout controlTemperatureUnitLayout, View debugView,
      ConstraintLayout familySharingLayout, LayoutUnreadBadgeBinding fwUpdateInboxUnreadBadge,
      ImageView humidRIv, ConstraintLayout layoutReferralCtl, PopupWindows popUpInformation,
      ProgressBar progressBar, TextView settingAiTv, TextView settingAutoCaptureHint,
      ConstraintLayout settingAutoCaptureLockCtl, ImageView settingAutoCaptureLockIv,
      SwitchCompat settingAutoCaptureSw, TextView settingAutoCaptureTv,
      ImageView settingBabyProfileIv, TextView settingBabyProfileTv,
      TextView settingBabyProneDetectHint, TextView settingCameraOptions, TextView settingCameraTv,
      ScrollView settingContentSv, TextView settingCoughAlertOptionTv,
      TextView settingCoughAlertTitleTv, ConstraintLayout settingCoughLayout,
      TextView settingCryAlertTitleTv, TextView settingCryDetectDescTv,
      ImageView settingCuboPremiumIv, TextView settingCuboPremiumTv,
      ImageView settingDangerZoneArrow, ConstraintLayout settingDangerZoneLockCtl,
      ImageView settingDangerZoneLockIv, TextView settingDangerZoneOptionTv,
      TextView settingDangerZoneTitleTv, TextView settingHumidDescTv, TextView settingHumidRangeTv,
      TextView settingLeaveFamily, SwitchCompat settingNightLightSw, TextView settingNightLightTv,
      ImageView settingSetupWifiRIv, TextView settingSetupWifiTv, ImageView settingShareAccountIv,
      TextView settingShareAccountTv, TextView settingSleepReportSettingsDescTv,
      ImageView settingSleepReportSettingsIv, ImageView settingSleepSafetyArrow,
      TextView settingSleepSafetyDetectionZoneDescTv, ImageView settingSleepSafetyDetectionZoneIv,
      ConstraintLayout settingSleepSafetyLockCtl, ImageView settingSleepSafetyLockIv,
      TextView settingSleepSafetyOptionTv, TextView settingSleepSafetyTitleTv,
      SwitchCompat settingStatusLightSw, TextView settingStatusLightTv, TextView settingTempDescTv,
      TextView settingTempRangeTv, TextView settingTemperatureUnitTv,
      TextView settingTemperatureUnitValueTv, TextView settingWifiApTv,
      SwipeRefreshLayout settingsSwipeRefreshLayout, ConstraintLayout sleepReportSettingsLayout,
      ConstraintLayout sleepSafetyDetectionZoneLayout, LinearLayout sleepSafetyDetectionZoneLl,
      ImageView tempRIv, ImageView temperatureUnitIv, ConstraintLayout viewLoading) {
    // The base constructor receives the binding component, the root view and the local field
    // count, which sizes the listener slots ViewDataBinding keeps for observed fields. Java
    // requires this call first, so the views are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraOptionsRIv = cameraOptionsRIv;
    this.connectionImage = connectionImage;
    this.connectionLayout = connectionLayout;
    this.connectionTitle = connectionTitle;
    this.controlAutoCaptureLayout = controlAutoCaptureLayout;
    this.controlBabyProfileLayout = controlBabyProfileLayout;
    this.controlCameraOptionLayout = controlCameraOptionLayout;
    this.controlCameraTitleLayout = controlCameraTitleLayout;
    this.controlConnectionLayout = controlConnectionLayout;
    this.controlCryDetectLayout = controlCryDetectLayout;
    this.controlCuboPremiumLayout = controlCuboPremiumLayout;
    this.controlDangerZoneLayout = controlDangerZoneLayout;
    this.controlHumidLayout = controlHumidLayout;
    this.controlLeaveFamilyLayout = controlLeaveFamilyLayout;
    this.controlLeaveFamilyTitleLayout = controlLeaveFamilyTitleLayout;
    this.controlNightLightLayout = controlNightLightLayout;
    this.controlResetWifiLayout = controlResetWifiLayout;
    this.controlSleepSafetyLayout = controlSleepSafetyLayout;
    this.controlSleepSafetyTitleLayout = controlSleepSafetyTitleLayout;
    this.controlStatusLightLayout = controlStatusLightLayout;
    this.controlTemperatureLayout = controlTemperatureLayout;
    this.controlTemperatureUnitLayout = controlTemperatureUnitLayout;
    this.debugView = debugView;
    this.familySharingLayout = familySharingLayout;
    this.fwUpdateInboxUnreadBadge = fwUpdateInboxUnreadBadge;
    this.humidRIv = humidRIv;
    this.layoutReferralCtl = layoutReferralCtl;
    this.popUpInformation = popUpInformation;
    this.progressBar = progressBar;
    this.settingAiTv = settingAiTv;
    this.settingAutoCaptureHint = settingAutoCaptureHint;
    this.settingAutoCaptureLockCtl = settingAutoCaptureLockCtl;
    this.settingAutoCaptureLockIv = settingAutoCaptureLockIv;
    this.settingAutoCaptureSw = settingAutoCaptureSw;
    this.settingAutoCaptureTv = settingAutoCaptureTv;
    this.settingBabyProfileIv = settingBabyProfileIv;
    this.settingBabyProfileTv = settingBabyProfileTv;
    this.settingBabyProneDetectHint = settingBabyProneDetectHint;
    this.settingCameraOptions = settingCameraOptions;
    this.settingCameraTv = settingCameraTv;
    this.settingContentSv = settingContentSv;
    this.settingCoughAlertOptionTv = settingCoughAlertOptionTv;
    this.settingCoughAlertTitleTv = settingCoughAlertTitleTv;
    this.settingCoughLayout = settingCoughLayout;
    this.settingCryAlertTitleTv = settingCryAlertTitleTv;
    this.settingCryDetectDescTv = settingCryDetectDescTv;
    this.settingCuboPremiumIv = settingCuboPremiumIv;
    this.settingCuboPremiumTv = settingCuboPremiumTv;
    this.settingDangerZoneArrow = settingDangerZoneArrow;
    this.settingDangerZoneLockCtl = settingDangerZoneLockCtl;
    this.settingDangerZoneLockIv = settingDangerZoneLockIv;
    this.settingDangerZoneOptionTv = settingDangerZoneOptionTv;
    this.settingDangerZoneTitleTv = settingDangerZoneTitleTv;
    this.settingHumidDescTv = settingHumidDescTv;
    this.settingHumidRangeTv = settingHumidRangeTv;
    this.settingLeaveFamily = settingLeaveFamily;
    this.settingNightLightSw = settingNightLightSw;
    this.settingNightLightTv = settingNightLightTv;
    this.settingSetupWifiRIv = settingSetupWifiRIv;
    this.settingSetupWifiTv = settingSetupWifiTv;
    this.settingShareAccountIv = settingShareAccountIv;
    this.settingShareAccountTv = settingShareAccountTv;
    this.settingSleepReportSettingsDescTv = settingSleepReportSettingsDescTv;
    this.settingSleepReportSettingsIv = settingSleepReportSettingsIv;
    this.settingSleepSafetyArrow = settingSleepSafetyArrow;
    this.settingSleepSafetyDetectionZoneDescTv = settingSleepSafetyDetectionZoneDescTv;
    this.settingSleepSafetyDetectionZoneIv = settingSleepSafetyDetectionZoneIv;
    this.settingSleepSafetyLockCtl = settingSleepSafetyLockCtl;
    this.settingSleepSafetyLockIv = settingSleepSafetyLockIv;
    this.settingSleepSafetyOptionTv = settingSleepSafetyOptionTv;
    this.settingSleepSafetyTitleTv = settingSleepSafetyTitleTv;
    this.settingStatusLightSw = settingStatusLightSw;
    this.settingStatusLightTv = settingStatusLightTv;
    this.settingTempDescTv = settingTempDescTv;
    this.settingTempRangeTv = settingTempRangeTv;
    this.settingTemperatureUnitTv = settingTemperatureUnitTv;
    this.settingTemperatureUnitValueTv = settingTemperatureUnitValueTv;
    this.settingWifiApTv = settingWifiApTv;
    this.settingsSwipeRefreshLayout = settingsSwipeRefreshLayout;
    this.sleepReportSettingsLayout = sleepReportSettingsLayout;
    this.sleepSafetyDetectionZoneLayout = sleepSafetyDetectionZoneLayout;
    this.sleepSafetyDetectionZoneLl = sleepSafetyDetectionZoneLl;
    this.tempRIv = tempRIv;
    this.temperatureUnitIv = temperatureUnitIv;
    // Once this last assignment runs, each final view field is set, and only mHandlers can still
    // be null.
    this.viewLoading = viewLoading;
  }

  public abstract void setHandlers(@Nullable ItemSettingsFragment handlers);

  /**
   * Reads the field directly and returns the handler last stored, or null if none has been set; it
   * triggers no rebinding.
   */
  @Nullable
  public ItemSettingsFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered, then
    // delegates to the four-argument overload, whose component parameter accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_settings_item, adding it to root when
    // attachToRoot is true, and returns the binding for the layout's own top view rather than for
    // root. The explicit type argument fixes the return type, so no cast is needed; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentSettingsItemBinding>inflateInternal(inflater, R.layout.fragment_settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root-level layout_ attributes have nothing to
    // resolve against, and the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the inflated tree detached from any container.
    return ViewDataBinding.<FragmentSettingsItemBinding>inflateInternal(inflater, R.layout.fragment_settings_item, null, false, component);
  }

  public static FragmentSettingsItemBinding bind(@NonNull View view) {
    // Attaches a binding to a view tree that was already built from fragment_settings_item, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's protected static bind with this layout's id, then casts the
    // general ViewDataBinding result to this type.
    return (FragmentSettingsItemBinding)bind(component, view, R.layout.fragment_settings_item);
  }
}
