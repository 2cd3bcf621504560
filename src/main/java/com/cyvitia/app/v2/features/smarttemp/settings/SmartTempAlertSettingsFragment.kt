/*
 * Shows and edits one device's smart temperature alert settings. On each resume it asks
 * smartTempViewModel for the config. The observer hides the loading overlay and fills the switches
 * and threshold texts when the reply belongs to this deviceId. Switch changes and threshold picks
 * read the config from CameraManager, change one field and send it back through
 * setSmartTempConfig, with the overlay shown until the status callback arrives. On a failed or
 * offline switch change, isOccurError is set before the switch is flipped back, so the handler
 * call caused by that flip returns early instead of sending a second request.
 */
package com.cyvitia.app.v2.features.smarttemp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentSmartTempAlertSettingsBinding
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.features.smarttemp.widget.BodyTempRangeBottomSheet
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.app.v2.utils.extension.shadow
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempConfigResp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmartTempAlertSettingsFragment : V2BaseFragment() {
    private var _binding: FragmentSmartTempAlertSettingsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding; every view getter below goes through it
     * and shares that precondition.
     */
    private val binding get() = _binding!!
    private val ctlLoading: ConstraintLayout get() = binding.loadingCtl
    private val llHighTempAlertOption: LinearLayout get() = binding.highTempLl
    private val llHighTempHint: LinearLayout get() = binding.highTempHintCtl
    private val llLowTempAlertOption: LinearLayout get() = binding.lowTempLl
    private val swHighTempAlert: SwitchCompat get() = binding.highTempAlertSw
    private val swLowTempAlert: SwitchCompat get() = binding.lowTempAlertSw
    private val tvHighTempAlertOption: TextView get() = binding.highTempTv
    private val tvHighTempHint: TextView get() = binding.highTempHintTv
    private val tvLowTempAlertOption: TextView get() = binding.lowTempTv
    /**
     * Filled from the "device_id" argument in initData; it is used to request the config, to
     * filter observed replies and as the target of every set call.
     */
    private var deviceId = ""

    /**
     * Set just before a programmatic toggle. The next onSwitchHighAlert or onSwitchLowAlert call
     * sees it, clears it and returns, so the reverted state is not sent to the device.
     */
    private var isOccurError = false

    /**
     * Both are assigned in onViewCreated, so the click handlers that use them must not run before
     * then.
     */
    private lateinit var temperaturePickerDialog: TemperaturePickerDialog
    private lateinit var bodyTempRangeBottomSheet: BodyTempRangeBottomSheet

    /**
     * If the argument is absent, deviceId keeps its initial value.
     */
    private fun initData() {
        arguments?.getString("device_id")?.let {
            deviceId = it
        }
    }

    private fun initListener() {
        // The listener reads bodyTempRangeBottomSheet only on click, so it is fine that the sheet
        // is assigned after initListener runs in onViewCreated.
        CoroutineScope(Dispatchers.Main).launch {
            llHighTempHint.setOnClickListener {
                // Prevents adding the same sheet twice when the row is tapped again while it is
                // still showing.
                if (!bodyTempRangeBottomSheet.isAdded) {
                    bodyTempRangeBottomSheet.show(parentFragmentManager, bodyTempRangeBottomSheet.tag)
                }
            }
        }
    }

    private fun initToolbar() {
        (activity as MainActivity).greenBgToolbarRoot.apply {
            toolbarTitle.text = (activity as MainActivity).getString(R.string.settings_smart_temp_alerts)
            toolbarBack.apply {
                show()
                // Back finishes the whole hosting activity rather than popping this fragment.
                setOnClick(compositeDisposable, onClickHandler = {
                    activity?.finish()
                })
            }
            toolbarClosed.shadow()
        }
    }

    private fun refreshSetting() {
        // A request is made only when getState reports 2 or higher; otherwise the overlay stays
        // hidden and the views keep what they show.
        if (cameraViewModel.getState(deviceId) >= 2) {
            // Show loading dialog
            showLoading(true)

            // Get smartTemp config
            smartTempViewModel.getSmartTempConfig(deviceId)
        }
    }

    private fun reverseHighAlertToggle() {
        // Posted to the UI thread, so it can be called from the config-set callback whatever thread
        // that uses, and the toggle runs outside the switch handler, whose call consumes the flag.
        CoroutineScope(Dispatchers.Main).launch {
            isOccurError = true
            swHighTempAlert.toggle()
        }
    }

    private fun reverseLowAlertToggle() {
        CoroutineScope(Dispatchers.Main).launch {
            isOccurError = true
            swLowTempAlert.toggle()
        }
    }

    private fun setupObservers() {
        // The overlay is hidden for a reply for any device, but the views are updated only when
        // the reply's device matches deviceId.
        smartTempViewModel.config.observe(viewLifecycleOwner) { (callbackDevice, response) ->
            showLoading(false)
            if (callbackDevice == deviceId) {
                updateUI(response)
            }
        }
    }

    private fun showErrorDialog() {
        // deviceId is copied before posting, so the dialog uses the value current at call time.
        val did = deviceId
        activity?.runOnUiThread {
            DialogUtils.showErrorDialog(this@SmartTempAlertSettingsFragment, did, Error.COMMAND_FAIL)
        }
    }

    private fun showLoading(isShow: Boolean) {
        // Posted with runOnUiThread because set-config callbacks call this; nothing happens if the
        // fragment has no activity.
        activity?.runOnUiThread {
            if (isShow) {
                ctlLoading.visibility = View.VISIBLE
            } else {
                ctlLoading.visibility = View.GONE
            }
        }
    }

    private fun showNoInternetDialog() {
        val did = deviceId
        activity?.runOnUiThread {
            DialogUtils.showErrorDialog(this@SmartTempAlertSettingsFragment, did, Error.INTERNET)
        }
    }

    private fun updateUI(resp: SMsgAVIoctrlGetSmartTempConfigResp) {
        CoroutineScope(Dispatchers.Main).launch {
            // Only the value 1 counts as enabled; any other value shows the alert as off.
            val enableHighTempAlert: Boolean = resp.tempHighAlert == 1
            // The device threshold is passed through convertCelsiusFloatToFahrenheitFloat and
            // formatted with the unit text from getTemperatureUnit, using the same pattern as the
            // low threshold.
            val highTempFAlertFormat = String.format(
                getString(R.string.setting_temp_unit),
                CommonUtil.convertCelsiusFloatToFahrenheitFloat(resp.highThreshold),
                CommonUtil.getTemperatureUnit()
            )

            val enableLowTempAlert: Boolean = resp.tempLowAlert == 1
            val lowTempFAlertFormat = String.format(
                getString(R.string.setting_temp_unit),
                CommonUtil.convertCelsiusFloatToFahrenheitFloat(resp.lowThreshold),
                CommonUtil.getTemperatureUnit()
            )

            swHighTempAlert.isChecked = enableHighTempAlert
            // The threshold row is shown only while its alert is enabled.
            llHighTempAlertOption.visibility = if (enableHighTempAlert) View.VISIBLE else View.GONE
            tvHighTempAlertOption.text = highTempFAlertFormat

            swLowTempAlert.isChecked = enableLowTempAlert
            llLowTempAlertOption.visibility = if (enableLowTempAlert) View.VISIBLE else View.GONE
            tvLowTempAlertOption.text = lowTempFAlertFormat
        }
    }

    fun onClickHighAlertOption(view: View) {
        if (isNetworkConnected()) {
            // The config is read from CameraManager, not from the last observed reply; if it is
            // null, no picker opens and no message is shown.
            val highConfig = CameraManager.getInstance().getSmartTempConfig(deviceId)
            val did = deviceId

            if (highConfig != null) {
                val temp = CommonUtil.convertCelsiusFloatToFahrenheitFloat(highConfig.highThreshold)
                // The picker works in display units, and the chosen value is converted back with
                // convertFahrenheitFloatToCelsiusFloat before sending.
                temperaturePickerDialog.setMode(TempMode.HIGH, temp)

                temperaturePickerDialog.setOnTemperatureSelectedListener(object : TemperaturePickerDialog.OnTemperatureSelectedListener {
                    override fun onTemperatureSelected(temperature: Float) {
                        showLoading(true)

                        val orgTemp = CommonUtil.convertFahrenheitFloatToCelsiusFloat(temperature)
                        // apply changes highConfig itself, so newConfig and highConfig are the
                        // same object.
                        val newConfig = highConfig.apply {
                            highThreshold = orgTemp
                        }
                        smartTempViewModel.setSmartTempConfig(did, newConfig) { status ->
                            // Dismiss loading dialog
                            showLoading(false)

                            // Status 0 means success; any other value shows the command-failed
                            // dialog.
                            if (status != 0) {
                                showErrorDialog()
                            }

                            // Track the result
                            TrackUtil.trackActionSetTempAlert(deviceId, highConfig.highThreshold, status, TrackUtil.STAlertType.HIGH)
                        }
                    }
                })

                temperaturePickerDialog.show()
            }
        } else {
            showNoInternetDialog()
        }
    }

    fun onClickLowAlertOption(view: View) {
        if (isNetworkConnected()) {
            // Same flow as onClickHighAlertOption, but only lowThreshold is changed and tracking
            // is tagged LOW.
            val lowConfig = CameraManager.getInstance().getSmartTempConfig(deviceId)
            val did = deviceId

            if (lowConfig != null) {
                val temp = CommonUtil.convertCelsiusFloatToFahrenheitFloat(lowConfig.lowThreshold)
                temperaturePickerDialog.setMode(TempMode.LOW, temp)

                temperaturePickerDialog.setOnTemperatureSelectedListener(object : TemperaturePickerDialog.OnTemperatureSelectedListener {
                    override fun onTemperatureSelected(temperature: Float) {
                        showLoading(true)

                        val orgTemp = CommonUtil.convertFahrenheitFloatToCelsiusFloat(temperature)
                        // As in the high case, apply changes lowConfig in place, so the tracking
                        // call below reports the new threshold.
                        val newConfig = lowConfig.apply {
                            lowThreshold = orgTemp
                        }
                        smartTempViewModel.setSmartTempConfig(did, newConfig) { status ->
                            // Dismiss loading dialog
                            showLoading(false)

                            if (status != 0) {
                                showErrorDialog()
                            }

                            // Track the result
                            TrackUtil.trackActionSetTempAlert(deviceId, lowConfig.lowThreshold, status, TrackUtil.STAlertType.LOW)
                        }
                    }
                })

                temperaturePickerDialog.show()
            }
        } else {
            showNoInternetDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSmartTempAlertSettingsBinding.inflate(inflater, container, false)
        // Hands this fragment to the layout binding, so the layout can call the public click and
        // switch handlers, which nothing in this class calls directly.
        _binding?.fragment = this@SmartTempAlertSettingsFragment
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The config is requested again on every resume, so returning to the screen shows the
        // device's current values.
        refreshSetting()
    }

    fun onSwitchHighAlert(view: CompoundButton, isChecked: Boolean) {
        // If the error occurred that we want to ignore, then we return
        if (isOccurError) {
            isOccurError = false
            return
        }

        if (isNetworkConnected()) {
            val newConfig = CameraManager.getInstance().getSmartTempConfig(deviceId)
            val did = deviceId
            // With no config available, no request is sent and the overlay is never shown.
            if (newConfig != null) {

                // Taken from the switch's current state, so turning the switch on sends
                // tempHighAlert = 1 and turning it off sends 0.
                val newHighTempAlert = if (swHighTempAlert.isChecked) 1 else 0
                newConfig.apply {
                    tempHighAlert = newHighTempAlert
                }

                // Show loading screen
                showLoading(true)

                smartTempViewModel.setSmartTempConfig(did, newConfig) { status ->
                    // Dismiss loading screen
                    showLoading(false)

                    // On failure the switch is flipped back; that flip calls this method again,
                    // which hits the isOccurError return, so only one request is made.
                    if (status != 0) {
                        reverseHighAlertToggle()
                        showErrorDialog()
                    }

                    // Track the result
                    TrackUtil.trackActionSwitchTempAlert(deviceId, isChecked, status, TrackUtil.STAlertType.HIGH)
                }
            }
        } else {
            // The user's flip has already happened, so it is undone before the offline dialog is
            // shown.
            reverseHighAlertToggle()
            showNoInternetDialog()
        }
    }

    /**
     * Mirrors onSwitchHighAlert for tempLowAlert, with reverseLowAlertToggle doing the undo.
     */
    fun onSwitchLowAlert(view: CompoundButton, isChecked: Boolean) {
        // If the error occurred that we want to ignore, then we return
        if (isOccurError) {
            isOccurError = false
            return
        }

        if (isNetworkConnected()) {
            val newConfig = CameraManager.getInstance().getSmartTempConfig(deviceId)
            val did = deviceId
            if (newConfig != null) {
                val newLowTempAlert = if (swLowTempAlert.isChecked) 1 else 0
                newConfig.apply {
                    tempLowAlert = newLowTempAlert
                }

                // Show loading dialog
                showLoading(true)

                smartTempViewModel.setSmartTempConfig(did, newConfig) { status ->
                    // Dismiss loading dialog
                    showLoading(false)

                    if (status != 0) {
                        // The flip back re-enters this method and is ignored through isOccurError.
                        reverseLowAlertToggle()
                        showErrorDialog()
                    }

                    // Reports the requested state, whatever the status.
                    TrackUtil.trackActionSwitchTempAlert(deviceId, isChecked, status, TrackUtil.STAlertType.LOW)
                }
            }
        } else {
            // Undoes the user's flip, because nothing was sent while offline.
            reverseLowAlertToggle()
            showNoInternetDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initToolbar()
        initListener()
        setupObservers()
        // The picker and hint text are set up only when a context is available.
        context?.let {
            temperaturePickerDialog = TemperaturePickerDialog(it)

            // Set body temperature range text here
            tvHighTempHint.text = getString(if (CommonUtil.isCelsiusTemperatureUnit())
                    R.string.smart_temp_high_temp_hint_celsius else R.string.smart_temp_high_temp_hint_fahrenheit)
        }
        // requireActivity throws if the fragment is not attached.
        bodyTempRangeBottomSheet = BodyTempRangeBottomSheet(requireActivity())
    }
}
