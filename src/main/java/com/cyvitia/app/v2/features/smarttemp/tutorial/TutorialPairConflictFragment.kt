/*
 * Shows the smart temp pair conflict page, putting the pair serial from the arguments into the
 * conflict message. onViewCreated reads arguments first, then sets up the toolbar and back
 * handling, then the help link. The message is filled only after initData has run. Back navigation
 * is blocked, so the user leaves through tryAgainLater or the help link.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentSmartTempTutorialPairConflictBinding
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.extension.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TutorialPairConflictFragment : V2BaseFragment() {

    private var deviceId = ""
    private var pairSn = ""

    private var _binding: FragmentSmartTempTutorialPairConflictBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val tvNeedMoreHelp
        get() = binding.needMoreHelpTv

    private val tvPairConflictMsg
        get() = binding.pairConflictMsgTv

    private fun initData() {
        arguments?.getString("device_id")?.let {
            deviceId = it
        }
        // An absent serial stays empty and is then substituted into the message as an empty
        // string.
        arguments?.getString("smart_temp_pair_sn")?.let {
            pairSn = it
        }
    }

    private fun initListener() {
        // 需要更多帮助
        CoroutineScope(Dispatchers.Main).launch {
            val contactUsTxt = getString(R.string.general_need_more_help_android)
            tvNeedMoreHelp.apply {
                text = SpannableUtils.spannableWithTag(
                    contactUsTxt,
                    R.color.linkGreen,
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            // A tap on the tagged span opens customer service with the
                            // SmartTempPairConflict string.
                            openCustomerService(null, "SmartTempPairConflict")
                        }
                    },
                )
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun initToolbar() {
        (activity as MainActivity).whiteBgToolbarRoot.apply {
            toolbarTitle.text = getString(R.string.smart_temp_pair_conflict_title)

            toolbarBack.hide()
            toolbarClosed.hide()
        }
        // An enabled callback with an empty body consumes back presses, so system back does
        // nothing here. Tying it to viewLifecycleOwner removes it when the view is destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSmartTempTutorialPairConflictBinding.inflate(inflater, container, false)
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initToolbar()
        initListener()

        // For example, pairSn ABC123 becomes the format argument. With no device_id the message
        // text is left untouched.
        if (deviceId.isNotEmpty()) {
            val desc = String.format(getString(R.string.smart_temp_pair_conflict_desc), pairSn)
            tvPairConflictMsg.text = desc
        }
    }

    fun tryAgainLater(view: View) {
        (activity as MainActivity).finish()
    }
}
