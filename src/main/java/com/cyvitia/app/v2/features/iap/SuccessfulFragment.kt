/*
 * Shows a non-cancelable dialog after a subscription purchase, with text, button label and image
 * chosen by the Service passed in. newInstance stores the service in the arguments under
 * "service", and onViewCreated reads it back and fills the views. The Next button calls the
 * optional listener and then dismisses the dialog. The view accessors depend on the binding, so
 * they only work from onCreateView onward.
 */
package com.cyvitia.app.v2.features.iap

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cyvitia.app.R
import com.cyvitia.app.databinding.LayoutIapSubscriptionSuccessfulBinding
import com.cyvitia.app.v2.model.Service
import com.cyvitia.app.v2.utils.ResourcesUtils

/**
 * The listener is held only as a constructor field, not in the arguments, so a fragment recreated
 * through the no-argument constructor has a null listener and Next then only dismisses.
 */
class SuccessfulFragment(private var clickNextListener: OnNextClick? = null) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both calls, back presses and taps outside do not close the dialog, so the Next
        // button is the way out shown here.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private var _binding: LayoutIapSubscriptionSuccessfulBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding
        get() = _binding!!

    private val btnNext get()= binding.btnNext
    private val tvDesc get()= binding.desc
    private val imgAd get()= binding.imgAd

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutIapSubscriptionSuccessfulBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnNext.setOnClickListener {
            clickNextListener?.onClick()
            dismiss()
        }

        val mService = arguments?.getSerializable("service")

        // Any other value, including a missing argument, leaves the layout's default text and
        // image.
        if (mService == Service.PREMIUM) {
            tvDesc.text = String.format(getString(R.string.iap_success_desc))
            btnNext.text = String.format(getString(R.string.general_next))
            imgAd.setImageDrawable(
                ResourcesUtils.getDrawable(
                    requireContext(), R.drawable.giftbox
                )
            )

        } else if (mService == Service.ULTIMATE) {
            tvDesc.text = String.format(getString(R.string.iap_ultimate_iap_success_desc))
            btnNext.text = String.format(getString(R.string.iap_start_ultimate_service))
            imgAd.setImageDrawable(
                ResourcesUtils.getDrawable(
                    requireContext(), R.drawable.ic_ultimate_gifbox
                )
            )

        }

    }

    interface OnNextClick {
        fun onClick()
    }

    companion object {

        fun newInstance(subscribedService: Service, listener: OnNextClick? = null): SuccessfulFragment {
            val fragment = SuccessfulFragment(listener)
            val args = Bundle()
            // This key must match the one read in onViewCreated.
            args.putSerializable("service", subscribedService)
            fragment.arguments = args
            return fragment
        }

    }

}
