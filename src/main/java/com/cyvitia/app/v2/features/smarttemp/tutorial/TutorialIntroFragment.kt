/*
 * Shows the first smart temp tutorial page inside MainActivity. It sets up the shared white
 * toolbar, then moves on to scan and pair, carrying its own arguments forward.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentSmartTempTutorialIntroBinding
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.extension.hide

class TutorialIntroFragment : V2BaseFragment() {

    private var deviceId = ""

    private var _binding: FragmentSmartTempTutorialIntroBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private fun initData() {
        // A missing bundle or key leaves deviceId as the empty string.
        arguments?.getString("device_id")?.let {
            deviceId = it
        }
    }

    private fun initToolbar() {
        (activity as MainActivity).whiteBgToolbarRoot.apply {
            toolbarTitle.text = getString(R.string.add_smart_temp)
            toolbarBack.setOnClickListener {
                // Back finishes the whole hosting activity instead of popping this destination.
                activity?.finish()
            }
            toolbarClosed.hide()
        }
    }

    fun goNextPage(view: View) {
        // Passing the same arguments bundle hands device_id and any other keys on to the scan and
        // pair destination.
        findNavController().navigate(
            R.id.action_tutorial_to_scan_and_pair,
            arguments,
        )
    }

    fun noLightPage(view: View) {
        openZendesk(14456374151833)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSmartTempTutorialIntroBinding.inflate(inflater, container, false)
        // Handing the layout this fragment lets its bindings call the page's public handlers.
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initToolbar()
    }
}
