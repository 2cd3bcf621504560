/*
 * Shows the connection state, serial number and battery icon of one SmartTemp device, chosen by
 * the "device_id" argument, and lets the user unpair it. onViewCreated reads that argument, sets
 * up the host toolbar, subscribes to the view model's connectStatus and wires the disconnect row.
 * A status update for this device refreshes the text, hides the progress bar and sets or clears
 * the battery icon. An UNPAIR status returns RESULT_OK with a "smart_temp_ui_state" extra and
 * closes the activity. The binding exists only between onCreateView and onDestroyView.
 */
package com.cyvitia.app.v2.features.smarttemp.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentSmartTempSettingsBinding
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.model.SmartTemp
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.extension.hide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmartTempSettingsFragment : V2BaseFragment() {
    private var _binding: FragmentSmartTempSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Stays empty until initData copies the argument in; the observer matches statuses against it.
     */
    var deviceId = ""

    val llConnected get() = binding.smartTempConnectedLl
    private val llDisconnect get() = binding.smartTempDisconnectCtl
    val processBar get() = binding.progressBar
    private val tvConnectState get() = binding.smartTempConnectStateTv
    private val tvSerialNumber get() = binding.smartTempSerialNumberTv
    private val tvSmartTempName get() = binding.smartTempNameTv

    private fun initData() {
        // If the arguments or the key are missing, deviceId keeps its current value.
        arguments?.getString("device_id")?.let { deviceId = it }
    }

    private fun initListener() {
        llDisconnect.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                // The network check runs first, so when offline an error dialog appears instead of
                // the unpair prompt.
                if (!isNetworkConnected()) {
                    DialogUtils.showErrorDialog(this@SmartTempSettingsFragment, deviceId, Error.INTERNET)
                } else {
                    DialogUtils.showSmartTempDisconnectDialog(this@SmartTempSettingsFragment, object : DialogUtils.Companion.ClickCallback {
                        // Only a positive answer starts unpairing; any failureCode other than 0
                        // shows a command error dialog, which is posted to the main dispatcher.
                        override fun onResult(isPostive: Boolean) = if (isPostive) smartTempViewModel.unpairSmartTemp(deviceId) { failureCode ->
                            if (failureCode != 0) CoroutineScope(Dispatchers.Main).launch { DialogUtils.showCommandErrorDialog(context) }
                        } else Unit
                    })
                }
            }
        }
    }

    private fun initToolbar() {
        (activity as MainActivity).greenBgToolbarRoot.apply {
            toolbarTitle.text = (activity as MainActivity).getString(R.string.smart_temp_settings)
            // Back finishes the whole activity instead of popping this fragment.
            toolbarBack.setOnClickListener { activity?.finish() }
            toolbarClosed.hide()
        }
    }

    private fun setupObservers() {
        // Tying the observer to viewLifecycleOwner stops updates once the view, and with it the
        // binding, is gone.
        smartTempViewModel.connectStatus.observe(viewLifecycleOwner) { pair ->
            if (pair.first == deviceId) when (pair.second) {
                SmartTemp.ConnectStatus.UNPAIR -> unpairBackToPrevious()
                SmartTemp.ConnectStatus.CONNECTED -> {
                    tvConnectState.text = getString(R.string.general_connected)
                    updateSmartTempUI()
                    updateSmartTempBattery(true)
                }
                SmartTemp.ConnectStatus.DISCONNECTED -> {
                    tvConnectState.text = getString(R.string.general_not_connected)
                    updateSmartTempUI()
                    updateSmartTempBattery(false)
                }
                else -> Unit
            } else Unit
        }
    }

    private fun showLoading(isShow: Boolean) {
        // Posted to the main dispatcher, so the swap happens after the current main-thread work
        // finishes.
        CoroutineScope(Dispatchers.Main).launch {
            if (isShow) {
                processBar.visibility = View.VISIBLE
                llConnected.visibility = View.GONE
            } else {
                processBar.visibility = View.GONE
                llConnected.visibility = View.VISIBLE
            }
        }
    }

    private fun unpairBackToPrevious() {
        val resultIntent = Intent().apply {
            // The enum name travels as a string extra, so the caller can tell that the screen
            // closed because of unpairing.
            putExtra("smart_temp_ui_state", SmartTemp.ConnectStatus.UNPAIR.name)
        }
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            it.setResult(Activity.RESULT_OK, resultIntent)
            it.finishAfterTransition()
        }
    }

    private fun updateSmartTempBattery(isConnected: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // The icon comes from the view model's current value, not from the status event.
            val batteryResId = smartTempViewModel.batteryStatusResId
            val drawable = ResourcesUtils.getDrawable(context, batteryResId)
            // Places the icon on the trailing side of the name; when disconnected, every compound
            // drawable is cleared.
            if (isConnected) tvSmartTempName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            else tvSmartTempName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun updateSmartTempUI() {
        // Any CONNECTED or DISCONNECTED update ends loading, which reveals llConnected.
        showLoading(false)
        CoroutineScope(Dispatchers.Main).launch {
            tvSerialNumber.text = smartTempViewModel.sn
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSmartTempSettingsBinding.inflate(inflater, container, false).apply {
            setFragment(this@SmartTempSettingsFragment)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // deviceId must be set before setupObservers so the first status is checked against the
        // right id.
        initData()
        initToolbar()
        setupObservers()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
