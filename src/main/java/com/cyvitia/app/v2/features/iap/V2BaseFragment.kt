/*
 * Base fragment that gives subclasses shared Koin view models, network and camera checks that go
 * through the hosting MainActivity, support and help-center launching, and one lazily created
 * RxJava disposable container. Views created by subclasses get view-lifecycle observers in
 * onViewCreated, where the mat low-battery event is passed on as a local broadcast. Disposables
 * added through compositeDisposable live until onDestroy clears them.
 */
package com.cyvitia.app.v2.features.iap

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.breathing.PadViewModel
import com.cyvitia.app.v2.features.smarttemp.SmartTempViewModel
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.extension.findActivity
import com.cyvitia.app.v2.utils.extension.findContext
import com.cyvitia.app.viewmodel.CameraViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity

open class V2BaseFragment : Fragment() {

    /**
     * Backing field that stays null until compositeDisposable is first read, so fragments that
     * never use Rx allocate nothing.
     */
    private var _compositeDisposable: CompositeDisposable? = null
    /**
     * Each view model is resolved by Koin on first access, not at construction, so it must not be
     * touched before the fragment is attached.
     */
    val matViewModel: PadViewModel by viewModel()
    val cameraViewModel: CameraViewModel by viewModel()
    val smartTempViewModel: SmartTempViewModel by viewModel()

    private val TAG = javaClass.simpleName

    protected open fun showErrorMessage(msg: String?) {
        // Null or empty messages are ignored, and nothing is shown when the fragment has no
        // activity.
        if (msg?.isNotEmpty() == true) {
            findActivity()?.let {
                CommonUtil.showErrorView(it, msg, null, 0, null)
            }
        }
    }

    fun checkNetWork(deviceId: String): Boolean {
        val isNetWorkConnected = isNetworkConnected()
        // When offline, the internet error dialog for this device is shown before false is
        // returned, so callers only need to stop on false.
        if (!isNetWorkConnected) {
            DialogUtils.showErrorDialog(this, deviceId, Error.INTERNET, null)
        }
        return isNetWorkConnected
    }

    fun isNetworkConnected(): Boolean = findActivity()?.run {
        // Requires the host to be MainActivity for the cast; a missing activity or a fragment not
        // yet added gives false.
        if (isAdded) (this as MainActivity).isNetworkConnected() else false
    } ?: false

    /**
     * The given device id, or, when it is empty, the active device's; the fallback is logged with
     * the page it happened on.
     */
    fun getDeviceIdWithFallback(deviceId: String, source: String): String {
        // For example, an empty id with source "Home" returns the stored active device id, or an
        // empty string when none is stored, and logs the fallback.
        if (deviceId.isNotEmpty()) return deviceId
        val fallback = CuboApplication.getInstance().getPreferenceDeviceId().orEmpty()
        LogUtil.appError(LogUtil.DebugTag.SERVICE, "$source: no device_id, the active device $fallback is used")
        return fallback
    }

    fun checkCameraSettingEnable(deviceId: String): Boolean =
        findActivity()?.run {
            // Same guard as isNetworkConnected: false when there is no activity or the fragment is
            // not added.
            if (isAdded) (this as MainActivity).checkCameraSettingReady(deviceId) else false
        } ?: false

    override fun onDestroy() {
        // Disposables are cleared before the superclass teardown so Rx callbacks stop reaching
        // this fragment during destruction.
        clearDisposables()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they are removed with the view and not stacked
        // again when the view is recreated.
        matViewModel.matConfigRespLiveData.observe(viewLifecycleOwner) {

        }

        matViewModel.matInfoRespLiveData.observe(viewLifecycleOwner) {

        }

        matViewModel.syncInfo.observe(viewLifecycleOwner) {

        }

        matViewModel.syncConfig.observe(viewLifecycleOwner) {

        }

        matViewModel.cameraStateLiveData.observe(viewLifecycleOwner) {

        }

        matViewModel.syncCameraState.observe(viewLifecycleOwner) {

        }

        matViewModel.lowBatteryEvent.observe(viewLifecycleOwner) {
            // A null context means the fragment is detached, and then no broadcast is sent.
            context?.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(Intent().setAction("com.cyvitia.app.LOW_BATTERY"))
            }
        }


        smartTempViewModel.syncInfo.observe(viewLifecycleOwner) {

        }

        smartTempViewModel.syncConfig.observe(viewLifecycleOwner) {

        }

    }

    fun openCustomerService(tag: String? = null, source: String) {
        if (isNetworkConnected()) {
            findActivity()?.run {
                // A tag plus an activated camera device opens the tagged support center for that
                // device; a tag alone opens it without a device; no tag opens the default center.
                tag?.let {
                    cameraViewModel.activatedDeviceID?.let { deviceId ->
                        ContactSupportUtils.showSupportCenter(this, tag, deviceId)
                    } ?: run {
                        ContactSupportUtils.showSupportCenter(this, tag)
                    }
                } ?: ContactSupportUtils.showSupportCenter(this)

                TrackBuilder.Builder(TrackType.ACTION, "click support")
                    .source(source)
                    .referrer("menu")
                    .build()
            }
        } else {
            // Offline, nothing is opened or tracked; only the no-network message appears.
            showErrorMessage(getString(R.string.error_no_network))
        }
    }

    fun openZendesk(zendeskConstant: Long) {

        val tags = ZendeskConstants.getDefaultTags()
        val customFields = ZendeskConstants.getCustomField()
        // The same request configuration, with default tags and custom fields, is passed to
        // whichever Zendesk screen opens below.
        val configuration = RequestActivity.builder()
            .withTags(tags)
            .withCustomFields(customFields)
            .config()

        // Without a context, neither screen is opened.
        findContext()?.let {
            // This id is a help center section, every other id is a single article
            if (zendeskConstant == 900000366226L) {
                with(
                    HelpCenterActivity.builder()
                        .withArticlesForSectionIds(
                            zendeskConstant
                        )
                ) {
                    show(
                        it,
                        configuration
                    )
                }
            } else {
                with(
                    ViewArticleActivity.builder(
                        zendeskConstant
                    )
                ) {
                    show(
                        it,
                        configuration
                    )
                }
            }
        }
    }

    protected fun clearDisposables() {
        _compositeDisposable?.clear()
    }

    /**
     * Creates the container on first read; clear() leaves it usable, so disposables added after
     * clearDisposables are kept in the same instance.
     */
    val compositeDisposable: CompositeDisposable
        get() {
            if (_compositeDisposable == null) {
                _compositeDisposable = CompositeDisposable()
            }
            return _compositeDisposable!!
        }

}
