/*
 * Shows the tutorial's paired screen and polls the shared view model for the device's readings. On
 * view creation it reads the device id, locks the toolbar and back button, and observes connection
 * status. It also starts a ten-second countdown that requests device info on each tick. A
 * CONNECTED status for the same device stops the countdown and fills in temperature, serial number
 * and battery advice. If the countdown finishes first, the screen moves to the get-info-fail page.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment

import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentSmartTempTutorialConnectedBinding
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.model.SmartTemp
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.show

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TutorialConnectedFragment : V2BaseFragment() {

    private var _binding: FragmentSmartTempTutorialConnectedBinding? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Valid only between onCreateView and the end of the view's life; any earlier access throws.
     */
    private val binding get() = _binding!!
    /**
     * With INTERVAL at 1,000 ms this gives roughly ten polls before the countdown gives up.
     */
    private val DURATION = 1000L * 10
    private val INTERVAL = 1000L
    private var deviceId = ""
    private val ctlReadingInfo get() = binding.readingInfoCtl
    private val llConnected get() = binding.connectedLl
    private val llFooter get() = binding.footerLl
    private val tvConnectedSn get() = binding.connectedSnTv
    private val tvNowTemp get() = binding.nowTempTv
    private val tvStickerInstruction get() = binding.stickerInstructionTv

    private fun checkBatteryState() {
        CoroutineScope(Dispatchers.Main).launch {
            // Only the two estimated-hours levels switch the text to the low-battery instruction;
            // the dialog below depends separately on isBatteryLow.
            tvStickerInstruction.text =
                getString(if (smartTempViewModel.batteryLevel == SmartTemp.BatteryCapacity.ESTIMATED_3HR.value
                    || smartTempViewModel.batteryLevel == SmartTemp.BatteryCapacity.ESTIMATED_8HR.value
                ) R.string.smart_temp_instruction_low_battery else R.string.smart_temp_instruction)

            if (smartTempViewModel.isBatteryLow()) DialogUtils.showSmartTempLowBatteryDialog(this@TutorialConnectedFragment, smartTempViewModel.batteryLevel)
        }
    }

    private fun goGetInfoFailPage() {
        // Forwards this screen's arguments, so the fail page receives the same device id.
        NavHostFragment.findNavController(this).navigate(R.id.action_to_get_info_fail, arguments)
    }

    private fun initData() {
        // If the argument is absent, deviceId keeps its initial value.
        arguments?.getString("device_id")?.let { deviceId = it }
    }

    private fun initToolbar() {
        (activity as MainActivity).whiteBgToolbarRoot.apply {
            toolbarTitle.text = (activity as MainActivity).getString(R.string.smart_temp_paired)
            toolbarBack.hide()
            toolbarClosed.hide()
            // Swallow back presses while on this page
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    // The callback is tied to viewLifecycleOwner, so back handling returns to
                    // normal once this view is destroyed.
                    override fun handleOnBackPressed() {
                    }
                }
            )
        }
    }

    private fun setupObservers() {
        smartTempViewModel.apply {

            connectStatus.observe(viewLifecycleOwner) { pair ->
                if (pair.first == deviceId) {
                    when (pair.second) {
                        SmartTemp.ConnectStatus.CONNECTED -> {
                            // A code of 0 with the battery level is logged on success; other
                            // statuses log -1 without it.
                            TrackUtil.trackEventSmartTempGetInfo(
                                0,
                                deviceId,
                                batteryLevel
                            )
                            // Stopping first keeps onFinish from sending the user to the fail page
                            // after a successful read.
                            stopTimer()
                            showCurrentTemp()
                            updateCurrentTemp(temp)
                            updateConnectedSn(sn)
                            checkBatteryState()
                        }
                        else -> {
                            // A non-connected status does not stop the timer, so polling continues
                            // until success or timeout.
                            TrackUtil.trackEventSmartTempGetInfo(
                                -1,
                                deviceId
                            )
                        }
                    }
                }
            }

        }

    }

    private fun showCurrentTemp() {
        CoroutineScope(Dispatchers.Main).launch {
            ctlReadingInfo.hide()
            llConnected.show()
            llFooter.show()
        }
    }

    private fun startTimer() {
        // Cancels any running countdown so that two timers never poll or navigate at once.
        stopTimer()
        countDownTimer = object : CountDownTimer(DURATION, INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick asks again, and the answer comes back through the connectStatus
                // observer.
                smartTempViewModel.getSmartTempInfo(deviceId)
            }

            override fun onFinish() {
                // Clears the reference so that later stopTimer calls do nothing.
                stopTimer()
                goGetInfoFailPage()
            }
        }

        countDownTimer?.start()
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun updateConnectedSn(serialNumber: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val sn = String.format(getString(R.string.smart_temp_paired_sn), serialNumber)
            tvConnectedSn.text = sn
        }
    }

    private fun updateCurrentTemp(currentTemp: Float) {
        CoroutineScope(Dispatchers.Main).launch {
            val temp = String.format(getString(R.string.setting_temp_unit), currentTemp, CommonUtil.getTemperatureUnit())
            tvNowTemp.text = temp
        }
    }

    // Event
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmartTempTutorialConnectedBinding.inflate(inflater, container, false)
        // Gives the layout's binding access to this fragment, such as for onClickNext.
        binding.fragment = this
        return binding.root
    }

    /**
     * Takes a View parameter to match a click handler, and stops polling before leaving.
     */
    fun onClickNext(view: View) {
        stopTimer()
        NavHostFragment.findNavController(this).navigate(R.id.action_to_body_temp_range, arguments)
    }

    override fun onDestroyView() {
        // Stops polling before the view is gone, so no tick or navigation runs against a destroyed
        // view.
        stopTimer()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initToolbar()
        setupObservers()

        startTimer()

        // Show language sticker instruction image
        binding.stickerInstructionIv.apply {
            // Only the language part is compared, so for example every Chinese variant gets the
            // "zh" image, and unlisted languages get the English one.
            setImageResource(
                when (Locale.getDefault().language.lowercase(Locale.getDefault())) {
                    "zh" -> R.drawable.img_smart_temp_placement_zh
                    "ja" -> R.drawable.img_smart_temp_placement_jp
                    "de" -> R.drawable.img_smart_temp_placement_de
                    "fr" -> R.drawable.img_smart_temp_placement_fr
                    else -> R.drawable.img_smart_temp_placement_en
                }
            )
        }
    }

}
