/*
 * Turns camera hardware status and smart-thermometer updates into formatted temperature, humidity
 * and baby-temperature text inside a Compose panel that sits in a classic view hierarchy. initView
 * must run before setup: it finds the ComposeView and fixes the visible and envOnly flags that
 * setup later passes into the remembered view state. Every update method writes through
 * accessoriesInfoViewState, which is only assigned during the first composition, so calls made
 * before then do nothing. Readings arrive from checkTempHumidUI, called from outside, and from the
 * LiveData observers wired in InitViewModel.
 */
package com.cyvitia.app.controller.home.camerapost

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import com.cyvitia.app.R
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.app.feature.memory.view.ItemPostsFragment
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.smarttemp.widget.BodyTempRangeBottomSheet
import com.cyvitia.app.v2.model.SmartTemp
import com.cyvitia.topic.home.camerapost.components.livefeed.AccessoriesInfoView
import com.cyvitia.topic.home.camerapost.stateholders.AccessoriesInfoViewState
import com.cyvitia.topic.home.camerapost.stateholders.rememberAccessoriesInfoViewState
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWControlResp

class AccessoriesInfoViewController(override val lifecycleOwner: LifecycleOwner) :
    FragmentViewController() {

    /**
     * Looked up in initView. It stays null if the root has no view with that id, and then setup
     * composes nothing.
     */
    private var accessoriesInfoView: ComposeView? = null
    private var visible = false
    private var envOnly = false
    /**
     * Resolved through lifecycleOwner, so this cast throws unless the owner is
     * an ItemPostsFragment. It must stay declared above defaultTemp and defaultHumid, which read
     * it through getStringSafe.
     */
    private val fragment: ItemPostsFragment = lifecycleOwner as ItemPostsFragment
    /**
     * Placeholder for the environment and baby temperature slots. It keeps any spaces from the
     * format string, unlike the strings built in the update methods.
     */
    private val defaultTemp =
        String.format(getStringSafe(R.string.setting_temp_unit), "-", CommonUtil.getTemperatureUnit())
    private val defaultHumid =
        String.format(getStringSafe(R.string.setting_humid_unit), "-").replace(" ", "")
    private var accessoriesInfoViewState: AccessoriesInfoViewState? = null
    private var bodyTempRangeBottomSheet: BodyTempRangeBottomSheet? = null


    /**
     * Never throws. A missing resource, an exception from the fragment, or an empty string all
     * become "", and String.format then has no placeholders to fill.
     */
    private fun getStringSafe(resId: Int): String {
        return try {
            val string = fragment.getString(resId).takeIf { it.isNotEmpty() }
            return string ?: ""
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * The shown value goes through CommonUtil.convertCelsiusFloatToFahrenheitFloat and keeps its
     * fraction. When hidden, the value becomes "-". Spaces are then removed from the formatted
     * text.
     */
    private fun updateBabyTemp(isShow: Boolean, temp: Float) {
        val tempStr =
            if (isShow) CommonUtil.convertCelsiusFloatToFahrenheitFloat(temp).toString() else "-"
        val babyTempStr =
            String.format(
                getStringSafe(R.string.setting_temp_unit), tempStr, CommonUtil.getTemperatureUnit()
            ).replace(" ", "")
        accessoriesInfoViewState?.updateBabyTemp(babyTempStr)
    }

    /**
     * Hiding is done by passing isConnected false, which puts "-" in both slots. A humidity of
     * 45.6 rounds to 46, and the temperature is converted to a whole number through CommonUtil.
     */
    private fun updateTempHumidUI(isConnected: Boolean, temp: Float, humid: Float) {
        val tempStr =
            if (isConnected) CommonUtil.convertCelsiusFloatToFahrenheitInt(temp).toString() else "-"
        val humidStr =
            if (isConnected) Math.round(humid).toString() else "-"
        val tempUnit = String.format(
            getStringSafe(R.string.setting_temp_unit),
            tempStr,
            CommonUtil.getTemperatureUnit()
        )
        val tempDefault =
            tempUnit.replace(" ", "")
        val humidUnit = String.format(getStringSafe(R.string.setting_humid_unit), humidStr)

        // with on a nullable receiver still needs the ?. calls, so both updates are skipped until
        // setup has created the state.
        with(accessoriesInfoViewState) {
            this?.updateEnvTemp(tempDefault)
            this?.updateEnvHumid(humidUnit.replace(" ", ""))
        }
    }

    /**
     * Later calls overwrite earlier ones. In sleep mode both values are hidden. Otherwise the
     * reading is shown, and the device or firmware check or the 0/0 check below can still hide it.
     */
    fun checkTempHumidUI(status: SMsgAVIoctrlGetHWControlResp?) {
        if (status != null) {
            fragment.apply {
                if (cameraViewModel.sleepModeEnabled) {
                    updateTempHumidUI(false, 0.0F, 0.0F)
                } else {
                    updateTempHumidUI(true, status.temperature, status.humidity)
                }
                // Non-Gen1 device without dongle && firmware other than 2.0.1318: hide
                if (cameraViewModel.isNotGen1Device(status.deviceId) && status.dongle == 0 && "2.0.1318" != status.fw_version) {
                    updateTempHumidUI(false, 0.0F, 0.0F)
                } else if (status.temperature == 0f && status.humidity == 0f) {
                    // 0 / 0 readings are never shown
                    updateTempHumidUI(false, 0.0F, 0.0F)
                }
            }
        } else {
            // No status: hide all
            updateTempHumidUI(false, 0.0F, 0.0F)
        }
    }

    /**
     * visible is true for normal or split items. envOnly is true only for split items. Both are
     * read once, when setup builds the state.
     */
    override fun initView(rootView: View) {
        accessoriesInfoView = rootView.findViewById(R.id.accessories_info_view)
        // The bottom sheet is created once per view and reused by the settings callback in setup.
        bodyTempRangeBottomSheet = BodyTempRangeBottomSheet(fragment.requireActivity())

        visible = fragment.itemType.isNormalItem() or fragment.itemType.isSplitItem()
        envOnly = fragment.itemType.isSplitItem()
    }

    /**
     * Like the other public update methods, this does nothing before the composition has assigned
     * accessoriesInfoViewState.
     */
    fun updateAccessoriesInfoVisible(isVisible: Boolean) {
        accessoriesInfoViewState?.updateAccessoriesInfoVisible(isVisible)
    }

    /**
     * Hides the environment readings and the baby-temperature block, but leaves the
     * baby-temperature text and battery as they are.
     */
    fun resetCameraInfoUI() {
        updateTempHumidUI(false, 0.0F, 0.0F)
        setSmartTempVisible(false)
    }

    /**
     * The battery icon id comes from smartTempViewModel each time, so it matches the thermometer's
     * current battery level whether the icon is shown or hidden.
     */
    private fun updateSmartTempBattery(isShow: Boolean) {
        val batteryRid = fragment.smartTempViewModel.getBatteryStatusResId()
        accessoriesInfoViewState?.apply {
            updateBabyTempBatteryRid(batteryRid)
            updateBabyTempBatteryVisibility(isShow)
        }
    }

    fun resetSmartTempUI() {
        updateBabyTemp(false, 0.0f)
        updateSmartTempBattery(false)
    }

    fun setSmartTempVisible(isShow: Boolean) {
        accessoriesInfoViewState?.updateBabyTempVisibility(isShow)
    }

    /**
     * Runs inside setContent. The two observeAsState reads recompose this function on every
     * LiveData change, and each branch only acts when the event's device id matches this
     * fragment's deviceId.
     */
    @Composable
    fun InitViewModel() {
        val sleepModeOnOffState = fragment.cameraViewModel.sleepModeOnOffLiveData.observeAsState()
        sleepModeOnOffState.value?.let { sleepModeState ->
            if (fragment.deviceId == sleepModeState.deviceId) {
                // Sleep mode on a non-Gen1 device clears both the environment readings and the
                // baby temperature. Sleep mode off restores nothing here.
                if (fragment.cameraViewModel.isNotGen1Device() && sleepModeState.sleepModeOn) {
                    updateTempHumidUI(false, 0.0F, 0.0F)
                    resetSmartTempUI()
                }
            }
        }

        val smartTempConnectState =
            fragment.smartTempViewModel.connectStatus.observeAsState()
        smartTempConnectState.value?.let {
            if (fragment.deviceId == it.first) {
                when (it.second) {
                    // A thermometer that is still connecting or has dropped keeps its block
                    // visible, showing "-" and no battery icon.
                    SmartTemp.ConnectStatus.CONNECTING, SmartTemp.ConnectStatus.DISCONNECTED -> {
                        setSmartTempVisible(true)
                        resetSmartTempUI()
                    }

                    SmartTemp.ConnectStatus.CONNECTED -> {
                        setSmartTempVisible(true)
                        updateBabyTemp(true, fragment.smartTempViewModel.getTemp())
                        updateSmartTempBattery(true)
                    }

                    SmartTemp.ConnectStatus.UNPAIR -> {
                        setSmartTempVisible(false)
                    }

                    else -> {
                        setSmartTempVisible(false)
                        resetSmartTempUI()
                    }
                }
            }
        }


        // Keyed on Unit, so the observer is registered once per composition and is bound to the
        // fragment's view lifecycle rather than to the composition.
        LaunchedEffect(Unit) { fragment.smartTempViewModel.uiState.observe(fragment.viewLifecycleOwner) {
            if (fragment.deviceId == it.first) {
                when (it.second) {
                    SmartTemp.UiState.CONNECTING -> {
                        setSmartTempVisible(true)
                        resetSmartTempUI()
                    }

                    SmartTemp.UiState.CONNECTED -> {
                        setSmartTempVisible(true)
                        updateBabyTemp(true, fragment.smartTempViewModel.getTemp())
                        updateSmartTempBattery(true)
                    }

                    SmartTemp.UiState.PAIR_SUCCESS -> {
                        setSmartTempVisible(true)
                        updateBabyTemp(true, fragment.smartTempViewModel.getTemp())
                        updateSmartTempBattery(true)
                        // Only a fresh pairing also opens the tooltip. Otherwise this case shows
                        // the same readings as CONNECTED.
                        showSmartTempTooltip(true)
                    }

                    SmartTemp.UiState.UNPAIR -> {
                        setSmartTempVisible(false)
                    }

                    else -> {
                        setSmartTempVisible(false)
                        resetSmartTempUI()
                    }
                }
            }
        } }

    }

    override fun setup() {
        accessoriesInfoView?.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The state is created inside composition and copied to the field, so it only
                // exists after the first frame. The two defaultTemp arguments seed the environment
                // and baby temperature slots.
                accessoriesInfoViewState = rememberAccessoriesInfoViewState(
                    visible,
                    envOnly,
                    defaultTemp,
                    defaultTemp,
                    defaultHumid
                )
                InitViewModel()
                accessoriesInfoViewState?.let {
                    AccessoriesInfoView(
                        it,
                        Modifier,
                        showSmartTempSettingDialog = {
                            bodyTempRangeBottomSheet?.apply {
                                // Checking for an existing fragment with this tag keeps repeated
                                // taps from showing the sheet twice.
                                if (fragment.parentFragmentManager.findFragmentByTag("body_temp_range_bottom_sheet") == null) {
                                    show(
                                        fragment.parentFragmentManager,
                                        "body_temp_range_bottom_sheet"
                                    )
                                }
                            }
                        },
                    )
                }

            }
        }

    }

    /**
     * Called directly from outside, and from the uiState observer when pairing succeeds.
     */
    fun showSmartTempTooltip(isVisible: Boolean) {
        accessoriesInfoViewState?.apply {
            showSmartTempTooltip(isVisible)
        }
    }

}
