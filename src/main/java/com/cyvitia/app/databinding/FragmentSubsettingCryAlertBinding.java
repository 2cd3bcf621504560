/*
 * Declares the typed view fields and the fragment variable for the cry-alert settings layout,
 * along with the static factories that create such a binding. Each inflate and bind overload hands
 * R.layout.fragment_subsetting_cry_alert to ViewDataBinding, which builds the binding object.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The protected
 * constructor sets the view fields once, while fragment stays writable by subclasses through the
 * abstract setFragment.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.setting.general.SubSettingCryAlertFragment;

/**
 * Only holds view references and the fragment; subclasses supply the binding logic.
 */
public abstract class FragmentSubsettingCryAlertBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout alertSoundCtl;
    @NonNull
    public final LinearLayout alertSoundLl;
    @NonNull
    public final TextView alertSoundNameTv;
    @NonNull
    public final LinearLayout cryAlertOptionLl;
    @NonNull
    public final LinearLayout cryAlertSensitivityLl;
    @NonNull
    public final SwitchCompat cryAlertSw;
    @NonNull
    public final ConstraintLayout cryDetectSensitivityAlertOptionLayout;
    @NonNull
    public final ImageView cryDetectSensitivityIv;
    @NonNull
    public final ConstraintLayout cryDetectSensitivityLayout;
    @NonNull
    public final TextView cryDetectSensitivityTv;
    @NonNull
    public final ConstraintLayout loadingCtl;
    @NonNull
    public final ImageView nextIv;
    @NonNull
    public final ImageView optionAlwaysAlertIv;
    @NonNull
    public final ImageView optionBabyInCribIv;
    @NonNull
    public final ScrollView settingContentSv;
    @NonNull
    public final TextView settingCryDetectSensitivityTitleTv;
    /**
     * Null until setFragment runs; getFragment returns it as it is. It is protected so the
     * concrete binding can assign it.
     */
    protected SubSettingCryAlertFragment fragment;

    /**
     * Receives the views already cast by the caller, with parameters in the same order as the
     * fields. _localFieldCount is the number of observable fields the binding tracks.
     */
    protected FragmentSubsettingCryAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout alertSoundCtl, LinearLayout alertSoundLl, TextView alertSoundNameTv, LinearLayout cryAlertOptionLl, LinearLayout cryAlertSensitivityLl, SwitchCompat cryAlertSw, ConstraintLayout cryDetectSensitivityAlertOptionLayout, ImageView cryDetectSensitivityIv, ConstraintLayout cryDetectSensitivityLayout, TextView cryDetectSensitivityTv, ConstraintLayout loadingCtl, ImageView nextIv, ImageView optionAlwaysAlertIv, ImageView optionBabyInCribIv, ScrollView settingContentSv, TextView settingCryDetectSensitivityTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertSoundCtl = alertSoundCtl;
        this.alertSoundLl = alertSoundLl;
        this.alertSoundNameTv = alertSoundNameTv;
        this.cryAlertOptionLl = cryAlertOptionLl;
        this.cryAlertSensitivityLl = cryAlertSensitivityLl;
        this.cryAlertSw = cryAlertSw;
        this.cryDetectSensitivityAlertOptionLayout = cryDetectSensitivityAlertOptionLayout;
        this.cryDetectSensitivityIv = cryDetectSensitivityIv;
        this.cryDetectSensitivityLayout = cryDetectSensitivityLayout;
        this.cryDetectSensitivityTv = cryDetectSensitivityTv;
        this.loadingCtl = loadingCtl;
        this.nextIv = nextIv;
        this.optionAlwaysAlertIv = optionAlwaysAlertIv;
        this.optionBabyInCribIv = optionBabyInCribIv;
        this.settingContentSv = settingContentSv;
        this.settingCryDetectSensitivityTitleTv = settingCryDetectSensitivityTitleTv;
    }

    /**
     * FragmentSubsettingCryAlertBindingImpl stores the value in fragment, marks it dirty and
     * requests a rebind.
     */
    public abstract void setFragment(@Nullable com.cyvitia.app.v2.features.setting.general.SubSettingCryAlertFragment fragment);

    @Nullable
    public com.cyvitia.app.v2.features.setting.general.SubSettingCryAlertFragment getFragment() {
        return fragment;
    }

    @NonNull
    public static FragmentSubsettingCryAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubsettingCryAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSubsettingCryAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns whatever binding ViewDataBinding creates for this layout, cast to this type.
        return (FragmentSubsettingCryAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subsetting_cry_alert, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSubsettingCryAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot set to false, so the
        // returned root view is not attached anywhere.
        return (FragmentSubsettingCryAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subsetting_cry_alert, null, false, component);
    }

    public static FragmentSubsettingCryAlertBinding bind(@NonNull View view) {
        // Binds a view of this layout that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSubsettingCryAlertBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the binding that is created matches this layout.
        return (FragmentSubsettingCryAlertBinding) ViewDataBinding.bind(component, view, R.layout.fragment_subsetting_cry_alert);
    }
}
