/*
 * Shows a tutorial screen after pairing, with an image of the body temperature range chosen by
 * device language and temperature unit. onCreateView inflates the binding, hands the fragment to
 * the layout and sets the image. onViewCreated then reads the arguments and configures the host
 * MainActivity's toolbar, blocking back presses. backToHome ends the host activity with a result
 * that marks pairing as successful.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentSmartTempTutorialBodyTempRangeBinding
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.extension.hide
import java.util.Locale

class TutorialBodyTempRangeFragment : V2BaseFragment() {
    private var _binding: FragmentSmartTempTutorialBodyTempRangeBinding? = null
    private val binding get() = _binding!!
    /**
     * Copied from the "device_id" argument in initData, and stays empty when the argument is
     * absent.
     */
    private var deviceId = ""

    private val ivBodyTempRange get() = binding.bodyTempRangeIv

    private fun initData() {
        arguments?.apply {
            getString("device_id")?.apply {
                deviceId = this
            }
        }
    }

    /**
     * The host must be MainActivity, because the unchecked cast throws for any other activity.
     */
    private fun initToolbar() {
        (activity as MainActivity).apply {
            whiteBgToolbarRoot.apply {
                toolbarTitle.text = getString(R.string.smart_temp_paired)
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
     * The View parameter is not read. If the fragment is detached, activity is null and nothing
     * happens. Otherwise the host activity returns RESULT_OK with smart_temp_ui_state set to
     * "PAIR_SUCCESS" and finishes with its exit transition.
     */
    fun backToHome(view: View) {
        activity?.apply {
            val intent = Intent().apply {
                putExtra("smart_temp_ui_state", "PAIR_SUCCESS")
            }
            this.setResult(Activity.RESULT_OK, intent)
            this.finishAfterTransition()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSmartTempTutorialBodyTempRangeBinding.inflate(inflater, container, false)
        _binding?.apply {
            // Gives the layout a reference to this fragment, so it can reach public methods such
            // as backToHome.
            fragment = this@TutorialBodyTempRangeFragment
            // Only the language code is compared, so every regional variant of a language shares
            // one image. For example, "ja" with Fahrenheit picks
            // img_temperature_range_fahrenheit_jp, and any unlisted language such as "es" falls
            // back to the English images.
            val resId = when (Locale.getDefault().language.lowercase(Locale.getDefault())) {
                "ja" -> if (CommonUtil.isCelsiusTemperatureUnit()) R.drawable.img_temperature_range_jp else R.drawable.img_temperature_range_fahrenheit_jp
                "zh" -> if (CommonUtil.isCelsiusTemperatureUnit()) R.drawable.img_temperature_range_zh else R.drawable.img_temperature_range_fahrenheit_zh
                "fr" -> if (CommonUtil.isCelsiusTemperatureUnit()) R.drawable.img_temperature_range_fr else R.drawable.img_temperature_range_fahrenheit_fr
                "de" -> if (CommonUtil.isCelsiusTemperatureUnit()) R.drawable.img_temperature_range_de else R.drawable.img_temperature_range_fahrenheit_de
                else -> if (CommonUtil.isCelsiusTemperatureUnit()) R.drawable.img_temperature_range_en else R.drawable.img_temperature_range_fahrenheit_en
            }
            ivBodyTempRange.setImageResource(resId)
        }
        return binding.root
    }

    /**
     * Runs after onCreateView, so the binding already exists when initToolbar and the arguments
     * are handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initToolbar()
    }
}
