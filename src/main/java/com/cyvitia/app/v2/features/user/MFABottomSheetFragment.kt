/*
 * Shows a bottom sheet with resend, contact support and learn more buttons and passes each tap to
 * an optional listener set through setOnDismissListener. With no listener set, the taps do
 * nothing.
 */
package com.cyvitia.app.v2.features.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvitia.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFABottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        fun getInstance() = MFABottomSheetFragment()
    }


    private var dismissListener: OnDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_mfa_bottom_sheet, container, false)
        // Taps only call the listener and nothing here dismisses the sheet. The listener is read
        // at tap time, so setting it after the view is created still takes effect.
        view.findViewById<TextView>(R.id.btn_resend_code).setOnClickListener { dismissListener?.onResend() }
        view.findViewById<TextView>(R.id.btn_contact_support).setOnClickListener { dismissListener?.onContactSupport() }
        view.findViewById<TextView>(R.id.btn_learn_more).setOnClickListener { dismissListener?.onLearnMore() }
        return view
    }

    fun setOnDismissListener(listener: OnDismissListener?) {
        this.dismissListener = listener
    }

    interface OnDismissListener {

        fun onResend()
        fun onContactSupport()
        fun onLearnMore()
    }
}
