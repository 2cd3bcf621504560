/*
 * Shows the smart temp pair failure page. It blocks back navigation, adds a help link to customer
 * service, and offers either a return to the intro page or finishing the activity. onViewCreated
 * reads arguments, then sets up the toolbar and back handling, then the link.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentSmartTempTutorialPairFailBinding
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.extension.hide

class TutorialPairFailFragment : V2BaseFragment() {

    private var deviceId = ""

    private var _binding: FragmentSmartTempTutorialPairFailBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val tvNeedMoreHelp
        get() = binding.needMoreHelpTv

    private fun initData() {
        arguments?.getString("device_id")?.let {
            deviceId = it
        }
    }

    private fun initListener() {
        // 需要更多帮助
        tvNeedMoreHelp.text = SpannableUtils.spannableWithTag(
            getString(R.string.general_need_more_help_android),
            R.color.linkGreen,
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    openCustomerService(null, "SmartTempPairFail")
                }
            },
        )
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tvNeedMoreHelp.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initToolbar() {
        (activity as MainActivity).whiteBgToolbarRoot.apply {
            toolbarTitle.text = getString(R.string.smart_temp_pair_fail)

            toolbarBack.hide()
            toolbarClosed.hide()
        }
        // An enabled callback with an empty body swallows back presses while this view is alive.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    fun backToIntro(view: View) {
        // Forwarding arguments sends device_id back to the intro page, which reads it again in its
        // initData.
        findNavController().navigate(
            R.id.action_pair_fail_to_intro,
            arguments,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSmartTempTutorialPairFailBinding.inflate(inflater, container, false)
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initToolbar()
        initListener()
    }

    fun tryAgainLater(view: View) {
        (activity as MainActivity).finish()
    }
}
