package com.cyvitia.app.feature.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.feature.memory.view.DetachableVerticalOverScrollBounceEffectDecorator
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.view.PopupWindows
import me.everything.android.ui.overscroll.IOverScrollStateListener
import me.everything.android.ui.overscroll.OverScrollBounceEffectDecoratorBase
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter

@SuppressLint("ValidFragment")
class ItemSettingsFragment : BaseFragment() {

    private lateinit var overScrollStateListener: IOverScrollStateListener
    @JvmField
    var deviceId: String? = null
    private lateinit var scrollView: ScrollView
    private lateinit var switchStatusLight: SwitchCompat
    private lateinit var switchNightLight: SwitchCompat
    private lateinit var switchAutoCapture: SwitchCompat
    private lateinit var dangerZoneLayout: ConstraintLayout
    private lateinit var sleepSafetyDetectionLayout: ConstraintLayout
    private lateinit var coughSettingLayout: ConstraintLayout
    private lateinit var cryDetectLayout: ConstraintLayout
    private lateinit var infoPopUpLayout: PopupWindows
    private lateinit var debugView: View
    private lateinit var padAlertLayout: ConstraintLayout
    private lateinit var padSettingsLayout: ConstraintLayout
    private lateinit var padTutorialLayout: ConstraintLayout
    private lateinit var lySetSensitivity: ConstraintLayout
    private lateinit var infoSensitivityLayout: ConstraintLayout
    private lateinit var ctlSmartTempSettings: ConstraintLayout
    private lateinit var ctlAddSmartTemp: ConstraintLayout
    private lateinit var tvAddSmartTempHint: TextView
    private lateinit var ctlSmartTempAlerts: ConstraintLayout
    private lateinit var ctlSleepSafetyDetectionLock: ConstraintLayout
    private lateinit var ivSleepSafetyDetectionLock: ImageView
    private lateinit var ctlDangerZoneLock: ConstraintLayout
    private lateinit var ivDangerZoneLock: ImageView
    private lateinit var ctlAutoCaptureLock: ConstraintLayout
    private lateinit var ivAutoCaptureLock: ImageView
    private lateinit var startForResult : ActivityResultLauncher<Intent>

    @SuppressLint("ClickableViewAccessibility")
    private lateinit var switchTouchListener: View.OnTouchListener

    override fun initListener(view: View) {
        // Returning true consumes the long press, so it never falls through to a normal click.
        debugView.setOnLongClickListener {
            true
        }
        val recyclerViewDecor = object : ScrollViewOverScrollDecorAdapter(scrollView) {}
        val bounceDecorator: OverScrollBounceEffectDecoratorBase = DetachableVerticalOverScrollBounceEffectDecorator(recyclerViewDecor)

        // Swipe-to-refresh is enabled only while the scroll view sits at the very top, so pulling
        // down mid-list scrolls instead of refreshing. Returning false leaves the touch to the
        // scroll view.
        scrollView.setOnTouchListener { _, _ ->
            swipeRefreshLayout.isEnabled = scrollView.scrollY == 0
            false
        }
        // overScrollStateListener and the other lateinit views must be assigned before
        // initListener runs, or this throws UninitializedPropertyAccessException.
        bounceDecorator.setOverScrollStateListener(overScrollStateListener)

        swipeRefreshLayout.setOnRefreshListener {
            // Each pull sends a local broadcast carrying this fragment's deviceId, which may be
            // null.
            val mIntent = Intent("LOAD_SETTINGS_FRAGMENT")
            mIntent.putExtra("device_id", deviceId)
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(mIntent)
            // The spinner is stopped as soon as the broadcast is sent, so it never waits on the
            // reload to finish.
            swipeRefreshLayout.isRefreshing = false
        }
        switchStatusLight.setOnClick(compositeDisposable) { onSwitchStatusLight() }
        switchNightLight.setOnClick(compositeDisposable) { onSwitchNightLight() }
        switchAutoCapture.setOnClick(compositeDisposable) { onSwitchAutoCapture() }

        sleepSafetyDetectionLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showSleepSafetyAlertSettings(bundle, baseActivity)
        }
        dangerZoneLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showDangerZoneAlertSettings(bundle, baseActivity)
        }
        cryDetectLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showCryAlertSettings(bundle, baseActivity)
        }
        coughSettingLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showCoughAlertSettings(bundle, baseActivity)
        }
        padSettingsLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            // Only the mat settings screen checks connectivity first. The other rows navigate even
            // when offline.
            if (isNetworkConnected) {
                NavigatorUtils.showMatSettings(bundle, baseActivity)
            } else {
                showNoInternetDialog()
            }
        }
        padTutorialLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showMatTutorial(bundle, baseActivity)
        }
        padAlertLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showSSPAlertSettings(bundle, baseActivity)
        }
        infoSensitivityLayout.setOnClick(compositeDisposable) {
            // A click can still arrive after the fragment has detached; without a context the
            // popup is skipped.
            if (context == null) return@setOnClick
            infoPopUpLayout.setInfoPadSensitivity()
            infoPopUpLayout.toggle(true)
        }
        lySetSensitivity.setOnClick(compositeDisposable) {
            showMatSensitivityDialog()
        }

        // The shared touch listener is set in addition to the click handlers above, so both run on
        // each switch.
        switchStatusLight.setOnTouchListener(switchTouchListener)
        switchNightLight.setOnTouchListener(switchTouchListener)
        switchAutoCapture.setOnTouchListener(switchTouchListener)

        // Tutorial and settings are opened with startForResult so their result comes back to this
        // fragment; the alerts screen is not.
        ctlAddSmartTemp.setOnClick(compositeDisposable) {
            NavigatorUtils.showSmartTempTutorial(
                Bundle().apply {
                    putString("device_id", deviceId)
                },
                baseActivity, startForResult
            )
        }
        ctlSmartTempAlerts.setOnClick(compositeDisposable) {
            NavigatorUtils.showSmartTempAlerts(
                Bundle().apply {
                    putString("device_id", deviceId)
                },
                baseActivity
            )
        }
        ctlSmartTempSettings.setOnClick(compositeDisposable) {
            NavigatorUtils.showSmartTempSettings(
                Bundle().apply {
                    putString("device_id", deviceId)
                },
                baseActivity,
                startForResult
            )
        }
        tvAddSmartTempHint.setText(
            SpannableUtils.spannableWithTag(
                getString(R.string.settings_add_smart_temp_description_android),
                R.color.linkGreen, object : ClickableSpan() {
                    override fun onClick(view: View) {
                        goAddSmartTempFAQ()
                    }
                }))
        // Without LinkMovementMethod the ClickableSpan would render but never receive taps.
        tvAddSmartTempHint.movementMethod = LinkMovementMethod.getInstance()

        // Locked rows swallow clicks
        ctlSleepSafetyDetectionLock.setOnClickListener { }
        ctlDangerZoneLock.setOnClickListener { }
        ctlAutoCaptureLock.setOnClickListener { }

        // Only the lock icons open the upgrade dialog; taps elsewhere on a locked row are
        // swallowed by the empty listeners above.
        ivSleepSafetyDetectionLock.setOnClickListener { showUpgradeDialog() }
        ivDangerZoneLock.setOnClickListener { showUpgradeDialog() }
        ivAutoCaptureLock.setOnClickListener { showUpgradeDialog() }
    }

}
