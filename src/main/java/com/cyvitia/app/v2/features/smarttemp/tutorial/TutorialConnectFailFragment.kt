/*
 * Shows the screen for a failed Smart Temp pairing or info fetch. It offers a tappable
 * need-more-help link, a way back to the previous tutorial step, and a way to leave the flow.
 * onCreateView inflates the binding and hands the fragment to the layout. onViewCreated then reads
 * the arguments, sets the host MainActivity's toolbar with back presses blocked, and wires the
 * link. backToHome ends the host activity with a result whose state is "CONNECTING".
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentSmartTempTutorialConnectFailBinding
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.extension.hide

class TutorialConnectFailFragment : V2BaseFragment() {
    private var _binding: FragmentSmartTempTutorialConnectFailBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled from the "device_id" argument by initData, and left empty when no such argument is
     * passed.
     */
    private var deviceId = ""

    private val tvNeedMoreHelp get() = binding.needMoreHelpTv

    private fun initData() {
        arguments?.apply {
            getString("device_id")?.apply {
                deviceId = this
            }
        }
    }

    private fun initListener() {
        tvNeedMoreHelp.apply {
            // The span's onClick calls openCustomerService tagged with source "SmartTempPairFail".
            // How the span is placed in the string is decided inside SpannableUtils.
            text = SpannableUtils.spannableWithTag(
                getString(R.string.general_need_more_help_android),
                R.color.linkGreen,
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        openCustomerService(source = "SmartTempPairFail")
                    }
                })
            // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpan,
            // and the link would not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Casts the host to MainActivity without a check, so this fragment only works inside that
     * activity.
     */
    private fun initToolbar() {
        (activity as MainActivity).apply {
            whiteBgToolbarRoot.apply {
                toolbarTitle.text = getString(R.string.smart_temp_get_info_fail_title)
                toolbarBack.hide()
                toolbarClosed.hide()
            }
        }

        // Back press is swallowed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    /**
     * The View parameter is not read, and nothing happens if the fragment is detached. Otherwise
     * the host activity returns RESULT_OK with smart_temp_ui_state "CONNECTING", unlike the
     * "PAIR_SUCCESS" state sent from the body temperature range screen, and then finishes.
     */
    fun backToHome(view: View) {
        activity?.apply {
            val intent = Intent().apply {
                putExtra("smart_temp_ui_state", "CONNECTING")
            }
            this.setResult(Activity.RESULT_OK, intent)
            this.finishAfterTransition()
        }
    }

    /**
     * Pops this fragment's navigation graph one level. Back presses are swallowed on this screen,
     * so this is the in-app way to return.
     */
    fun backToPrevious(view: View) {
        findNavController().navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSmartTempTutorialConnectFailBinding.inflate(inflater, container, false)
        _binding?.apply {
            fragment = this@TutorialConnectFailFragment
        }
        return binding.root
    }

    /**
     * initListener runs last and needs the binding created in onCreateView. The back callback is
     * registered here, once the view lifecycle owner exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initToolbar()
        initListener()
    }
}
