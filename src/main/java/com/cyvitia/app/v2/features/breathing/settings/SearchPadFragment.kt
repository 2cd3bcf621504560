/*
 * Finds the MAC address of a pad for one device and then pairs the device with it. When the view
 * is created, the page reads the device id from its arguments and starts one search through
 * matViewModel. It then observes four things: scan status, the search command result, the pairing
 * result and disconnection. From these it switches between the searching, not-found, found and
 * loading views. Confirm pairs with the address held in the view model, and Retry starts a new
 * search. The QR scan page, opened from the help link, can also supply an address through the
 * REQUEST_KEY fragment result.
 */
package com.cyvitia.app.v2.features.breathing.settings

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.NavHostFragment
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentPadSearchPadBinding
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.model.Mat
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.app.v2.utils.extension.shadow
import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity

class SearchPadFragment : V2BaseFragment() {

    companion object {
        /**
         * The QR page answers on this fragment result key, and DATA_KEY names the bundle entry
         * that holds the address it read.
         */
        const val REQUEST_KEY = "requestKey"
        const val DATA_KEY = "dataKey"
    }

    private var _binding: FragmentPadSearchPadBinding? = null
    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val btnAction get() = binding.btnAction
    private val linkQrcodeHelpCenter get() = binding.linkQrcodeHelpCenter
    private val tvMacAddress get() = binding.tvMacAddress
    private val viewFound get() = binding.viewFound
    private val viewLoading get() = binding.viewLoading
    private val viewNotFound get() = binding.viewNotFound
    private val viewSearching get() = binding.viewSearching

    /**
     * Stays empty until initData copies "device_id" from the arguments; every observer compares
     * incoming events against it.
     */
    private var deviceId: String = ""

    /**
     * Set once the search has started. The page's view comes back from the QR page with the
     * address it read, so the search is not started again: a new scan would replace that address,
     * and its config poll, still queued when Confirm re-reads the config, would be dropped and
     * reported as a failed scan.
     */
    private var searchStarted = false

    /**
     * Set once the searching screen has been tracked for the current search.
     */
    private var searchTracked = false

    private fun initData() {
        // If the argument is missing, deviceId stays empty.
        arguments?.getString("device_id")?.let {
            deviceId = it
        }
    }

    private fun initToolbar() {
        (activity as MainActivity).run {
            greenBgToolbarRoot.run {
                toolbarTitle.text = getString(R.string.general_pad_settings)
                toolbarBack.setOnClickListener {
                    onBackPressed()
                }

                toolbarClosed.shadow()
            }
        }
    }

    private fun setupObservers() {
        val viewModel = matViewModel
        // The search starts before the observers are registered, once per page, and the searching
        // view is shown at once rather than waiting for the first status.
        if (!searchStarted) viewModel.searchMat(deviceId)
        searchStarted = true
        syncViewSearching()

        viewModel.scanStatus.observe(viewLifecycleOwner) {
            // scanStatus pairs a device id with a status, and events for any other device are
            // ignored.
            if (it.first == deviceId) {
                when (it.second) {
                    Mat.ScanStatus.SCAN_IN_PROGRESS -> {
                        // Repeated in-progress events are dropped once the current search has been
                        // tracked, so the screen is tracked once per search.
                        if (!searchTracked) {
                            searchTracked = true
                            syncViewSearching()
                            TrackUtil.trackScreenMatSearch(TrackDefinition.ScreenSSP.SEARCHING)
                        }
                    }

                    Mat.ScanStatus.SCAN_NOT_FOUND_MAC_ADDRESS -> {
                        // Only handle while the searching view is visible.
                        if (viewSearching.visibility == View.VISIBLE) {
                            syncViewNotFoundAddress()
                            TrackUtil.trackScreenMatSearch(TrackDefinition.ScreenSSP.SEARCHING_NOT_FOUND)
                        }
                    }

                    Mat.ScanStatus.SCAN_FOUND_MAC_ADDRESS -> {
                        // Unlike the not-found case, this is not gated on the searching view, so a
                        // repeated event redraws the found view and is tracked again.
                        syncViewSetAddress()
                        TrackUtil.trackScreenMatSearch(TrackDefinition.ScreenSSP.SEARCHING_FOUND)
                    }

                    else -> {}
                }
            }
        }

        viewModel.searchPadCmdSuccess.observe(viewLifecycleOwner) {
            // False means the search command failed. The timeout path shows the not-found view
            // plus a dialog, while tracking runs for both results.
            if (!it) {
                syncViewTimeOut()
            }
            TrackUtil.trackEventMatScan(
                TrackDefinition.CmdResult.booleanConvert(it),
                deviceId
            )
        }



        viewModel.pairMatSuccess.observe(viewLifecycleOwner) { pairSuccess ->
            viewLoading.hide()
            if (pairSuccess) {
                DialogUtils.showMatPairSuccessDialog(childFragmentManager)
            } else {
                DialogUtils.showErrorDialog(
                    this,
                    deviceId,
                    Error.PAD_SETTING_COMMAND_FAIL
                )
                TrackUtil.trackEventMatConnectFail(deviceId)
            }

            TrackUtil.trackEventMatPair(
                TrackDefinition.CmdResult.booleanConvert(pairSuccess),
                deviceId, viewModel.searchMacAddress
            )
        }

        // The lambda parameter shadows the field, which is why the comparison below needs
        // this.deviceId.
        viewModel.disconnectedEvent.observe(viewLifecycleOwner) { deviceId ->
            if (this.deviceId == deviceId) DialogUtils.showErrorDialog(
                this, this.deviceId, Error.INTERNET,
                c = object : DialogUtils.Companion.ClickCallback {
                    override fun onResult(isPositive: Boolean) {
                        // Either button closes the whole activity, not just this page.
                        activity?.finish()
                    }
                }
            )
        }


    }

    private fun setupSpannableEvent() {
        // Help link
        linkQrcodeHelpCenter.run {
            // Two clickable spans are attached to the tagged help text: event1 opens the QR scan
            // page, whose result comes back through the listener set in onViewCreated, and event2
            // opens a help article.
            text = SpannableUtils.spannableWithTags(
                getString(R.string.qrcode_help_link_android),
                R.color.linkBlue,
                event1 = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        NavHostFragment.findNavController(this@SearchPadFragment)
                            .navigate(R.id.action_to_qrcode_scan)
                    }
                }, event2 = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        activity?.let {
                            val requestConfig =
                                RequestActivity.builder().withTags(ZendeskConstants.defaultTags).config()
                            // Opens the article by its fixed id. Requests made from it carry
                            // ZendeskConstants.defaultTags.
                            ViewArticleActivity.builder(36617999573913)
                                .show(it, requestConfig)
                        }

                    }
                }
            )
            // ClickableSpan clicks only fire with a link movement method; the transparent
            // highlight hides the tint shown on press.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    private fun syncViewNotFoundAddress() {
        val viewModel = matViewModel

        viewLoading.hide()
        viewSearching.hide()
        viewNotFound.show()
        viewFound.hide()

        // Action button
        btnAction.run {
            this.show()
            text = getString(R.string.general_retry)
            setOnClickListener {
                // Retry does nothing unless checkNetWork(deviceId) returns true.
                if (checkNetWork(deviceId)) {
                    // Clearing the flag lets the next search's first in-progress event be tracked
                    // again.
                    searchTracked = false
                    viewModel.searchMat(deviceId)
                    syncViewSearching()
                }
            }
        }
    }

    /**
     * The action button is hidden too, so neither Retry nor Confirm can be pressed while a search
     * runs.
     */
    private fun syncViewSearching() {
        viewLoading.hide()
        viewSearching.show()
        viewFound.hide()
        viewNotFound.hide()
        btnAction.hide()
    }

    private fun syncViewSetAddress() {
        val viewModel = matViewModel

        viewLoading.hide()
        viewSearching.hide()
        viewNotFound.hide()
        viewFound.show()

        // Show address
        if (viewModel.searchMacAddress.isNotBlank()) {
            tvMacAddress.text =
                getString(R.string.pad_found_mac_address, viewModel.searchMacAddress)
        }

        // Action button
        btnAction.run {
            this.show()
            text = getString(R.string.general_confirm)
            setOnClickListener {
                if (checkNetWork(deviceId)) {
                    // Start pairing
                    viewLoading.show()
                    // Uses whichever address the view model holds last, either from the scan or
                    // from the QR page.
                    viewModel.pairMat(deviceId, viewModel.searchMacAddress)
                }
            }
        }
    }

    private fun syncViewTimeOut() {
        // Transit to not found ui
        syncViewNotFoundAddress()
        viewLoading.hide()
        // Show time out dialog
        DialogUtils.showErrorDialog(
            this,
            deviceId,
            Error.PAD_SETTING_COMMAND_FAIL,
            null,
            object : DialogUtils.Companion.ClickCallback {
                override fun onResult(isPositive: Boolean) {
                    activity?.finish()
                }
            }
        )
    }

    fun navPairSuccessToSettings() {
        val navController = NavHostFragment.findNavController(this)
        // Passes this page's own arguments on, so "device_id" reaches the settings page.
        navController.navigate(R.id.action_to_pad_setting, arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentPadSearchPadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Must run before setupObservers, because the search and all event filtering use deviceId.
        initData()
        setupObservers()
        setupSpannableEvent()
        // A result with a blank address is ignored and the current view stays as it is.
        setFragmentResultListener(REQUEST_KEY) { _, bundle ->
            val result = bundle.getString(DATA_KEY, "")
            if (result.isNotBlank()) {
                // The address is stored first so syncViewSetAddress can display it and Confirm can
                // pair with it.
                matViewModel.setSearchMacAddr(result)
                syncViewSetAddress()
            }
        }
    }

}
