/*
 * Runs the pairing screen for one device. A 30-second countdown polls the view model's connection
 * status about once a second and retries scan-and-pair while the device is unpaired. An observer
 * on the view model's UI state waits for a success, failure or conflict result for the same device
 * id. Whichever outcome comes first (a UI state, the scan limit or the timer finishing) stops the
 * timer and navigates to the matching page with the fragment's arguments. Back presses also stop
 * the timer before navigating up.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentSmartTempTutorialPairBinding
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.model.SmartTemp
import com.cyvitia.app.v2.utils.extension.hide

class TutorialPairFragment : V2BaseFragment() {

    private var _binding: FragmentSmartTempTutorialPairBinding? = null
    /**
     * Throws IllegalStateException if read while _binding is null, for example before
     * onCreateView.
     */
    private val binding get() = checkNotNull(_binding)
    private val tvDescribe: TextView get() = binding.smartTempParingDescTv

    private val DURATION = 30000L
    private val INTERVAL = 1000L
    private val SCAN_MAX_TIMES = 5

    private var deviceId = ""

    /**
     * Seconds left, decremented once per tick, so 30 - count is the elapsed seconds sent to
     * tracking; after the first tick count is 29, giving 1.
     */
    private var count = 30
    /**
     * Number of scanAndPairSmartTemp calls made so far, capped by SCAN_MAX_TIMES.
     */
    private var scanCount = 0
    private var countDownTimer: CountDownTimer? = null

    // inflate layout
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSmartTempTutorialPairBinding.inflate(inflater, container, false)
        // Exposes the fragment to the layout's data-binding expressions.
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initToolbar()
        setupObservers()
        // The timer starts last, so deviceId and the observer are in place before the first tick
        // polls status.
        startTimer()
    }

    private fun initData() {
        arguments?.getString("device_id")?.let {
            deviceId = it
        }

        // Shows the starting value of 30 before any tick arrives.
        tvDescribe.text = String.format(getString(R.string.smart_temp_pair_description), count)
    }

    private fun initToolbar() {
        (activity as MainActivity).whiteBgToolbarRoot.let { toolbar ->
            toolbar.toolbarTitle.text = getString(R.string.general_connecting)
            toolbar.toolbarBack.setOnClickListener {
                clickBack()
            }
            toolbar.toolbarClosed.hide()
        }
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                clickBack()
            }
        }
        // Registered with viewLifecycleOwner, so the callback is removed with the view; a back
        // press cancels the timer before navigating up, so a later onFinish cannot open the fail
        // page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun clickBack() {
        stopTimer()
        backToPrevious()
    }

    private fun backToPrevious() {
        findNavController().navigateUp()
    }

    private fun setupObservers() {
        val viewModel = smartTempViewModel
        // Results for other device ids are ignored; trackEventSmartTempPair gets 0 on success, 1
        // on fail and 2 on conflict, along with the elapsed seconds.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            if (uiState.first == deviceId) when (uiState.second) {
                SmartTemp.UiState.SCAN_FAIL -> {
                    stopTimer()
                    goPairFailPage()
                }

                SmartTemp.UiState.PAIR_SUCCESS -> {
                    TrackUtil.trackEventSmartTempPair(0, deviceId, 30 - count)
                    stopTimer()
                    goPairSuccessPage()
                }

                SmartTemp.UiState.PAIR_FAIL -> {
                    TrackUtil.trackEventSmartTempPair(1, deviceId, 30 - count)
                    stopTimer()
                    goPairFailPage()
                }

                SmartTemp.UiState.PAIR_CONFLICT -> {
                    TrackUtil.trackEventSmartTempPair(2, deviceId, 30 - count)
                    stopTimer()
                    goPairConflictPage(viewModel.pairSn)
                }

                else -> {}
            }
        }
    }

    /**
     * Writes the pair serial into the fragment's own arguments bundle so the conflict page gets it
     * next to device_id; if arguments is null, nothing is added.
     */
    private fun goPairConflictPage(pairSn: String) {
        // navigate to pairing conflict page
        findNavController().let { navController ->
            arguments?.putString("smart_temp_pair_sn", pairSn)
            navController.navigate(R.id.action_scan_and_pair_to_conflict, arguments)
        }
    }

    private fun goPairFailPage() {
        // navigate to pairing fail page
        findNavController().let { navController ->
            navController.navigate(R.id.action_scan_and_pair_to_fail, arguments)
        }
    }

    private fun goPairSuccessPage() {
        // navigate to pairing connected page
        findNavController().let { navController ->
            navController.navigate(R.id.action_scan_and_pair_to_connected, arguments)
        }
    }

    private fun startTimer() {
        // Cancels any running timer so only one countdown exists at a time.
        stopTimer()

        countDownTimer = object : CountDownTimer(DURATION, INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // The value before the decrement is displayed, so the first tick shows 30 again.
                val tempCount = count
                count -= 1
                updateDescribe(tempCount)
                checkStatusSendCmd()
            }

            // Running the full duration without a result is treated as a failure.
            override fun onFinish() {
                stopTimer()
                goPairFailPage()
            }
        }

        countDownTimer?.start()

    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDestroyView() {
        stopTimer()
        super.onDestroyView()
    }

    private fun checkStatusSendCmd() {
        val viewModel = smartTempViewModel
        val statusPair = viewModel.connectStatus.value
        // No status yet, so request device info and check again on a later tick.
        if (statusPair == null) {
            viewModel.getSmartTempInfo(deviceId)
            return
        }
        if (statusPair.first != deviceId) {
            return // another device
        }
        when (statusPair.second) {
            SmartTemp.ConnectStatus.UNPAIR -> {
                // count is already decremented when this runs, so scans fire when count is 28, 26,
                // 24, 22 and 20. If the device is still UNPAIR on the next tick (count 19),
                // pairing fails.
                if (scanCount < SCAN_MAX_TIMES) {
                    // retry scanning every other tick
                    if (count % 2 == 0) {
                        viewModel.scanAndPairSmartTemp(deviceId)
                        scanCount += 1
                    }
                } else {
                    stopTimer()
                    goPairFailPage()
                }
            }

            else -> {
                // Any other status only refreshes device info; the outcome arrives through
                // uiState.
                viewModel.getSmartTempInfo(deviceId)
            }
        }
    }

    private fun updateDescribe(count: Int) {
        // Posted to the view's queue so the text update runs on the UI thread.
        tvDescribe.post {
            tvDescribe.text = String.format(getString(R.string.smart_temp_pair_description), count)
        }
    }
}
