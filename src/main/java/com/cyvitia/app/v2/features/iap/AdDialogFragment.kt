/*
 * Shows a dialog that cannot be cancelled, with a transparent background and a swipeable pager of
 * ad pages. Each page shows an image from AdViewModel and two strings taken from resource arrays
 * at the same index. newInstance stores the member status, id and click type on one shared
 * fragment, so it must be called before the view is created. The next button opens the IAP service
 * page, and the cancel button only closes the dialog. The isShow flag stops show() from adding the
 * dialog twice.
 */
package com.cyvitia.app.v2.features.iap

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.cyvitia.app.R
import com.cyvitia.app.databinding.LayoutIapAdBinding
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.ScrollOffsetTransformerViewPagerUtil
import com.cyvitia.app.v2.utils.ViewPagerType
import com.cyvitia.app.v2.utils.extension.Extension
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdDialogFragment : DialogFragment() {

    companion object {
        /**
         * Every newInstance call returns this one lazily created fragment, so each call overwrites
         * the values set by the previous call.
         */
        private val instance: AdDialogFragment by lazy { AdDialogFragment() }
        fun newInstance(
            status: MemberStatus,
            id: String,
            triggerClickType: TrackDefinition.TriggerClickType
        ): AdDialogFragment {
            instance.memberStatus = status
            instance.deviceId = id
            instance.clickType = triggerClickType
            return instance
        }
    }

    private val viewModel by viewModel<AdViewModel>()

    private var _binding: LayoutIapAdBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val binding get() = _binding!!

    private var memberStatus: MemberStatus? = null
    private var deviceId: String = ""
    private var clickType: TrackDefinition.TriggerClickType? = null

    private val btnNext get() = binding.btnNext
    private val ctlCancel get() = binding.ctlCancel
    private val viewpagerItemAd get() = binding.viewpagerItemAd

    /**
     * Set by show() and cleared by both buttons and when the view is destroyed, so a repeated
     * show() is ignored until the dialog is closed.
     */
    private var isShow = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            // Only memberStatus is read back from saved state. valueOf throws if the stored string
            // does not match a MemberStatus constant name.
            memberStatus = it.getString("memberstatus")?.let { MemberStatus.valueOf(it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and taps outside the dialog do nothing, so the two buttons are the only
        // ways to close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutIapAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewpagerItemAd.adapter = AdPagerAdapter()
        viewpagerItemAd.setPageTransformer(true, ScrollOffsetTransformerViewPagerUtil(ViewPagerType.TYPE_IAP_AD))
        // Keeps up to two pages on each side of the current page attached instead of recreating
        // them while swiping.
        viewpagerItemAd.offscreenPageLimit = 2

        // The next button gets a listener only when activity, memberStatus and clickType are all
        // non-null; otherwise tapping it does nothing.
        activity?.let { activity ->
            memberStatus?.let { memberStatus ->
                deviceId?.let { deviceId ->
                    clickType?.let { clickType ->
                        Extension.apply {
                            btnNext.setOnClickListener {
                                NavigatorUtils.showIapServicePage(memberStatus, deviceId, null, activity)
                                dismiss()
                                // The flag is reset so that a later show() on the shared instance
                                // displays the dialog again.
                                isShow = false
                            }
                        }
                    }
                }
            }
        }
        ctlCancel.setOnClickListener {
            dismiss()
            isShow = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Also clears the flag here, so it cannot stay true after the dialog is closed some other
        // way.
        isShow = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isShow) {
            return
        } else {
            isShow = true
            super.show(manager, tag)
        }
    }

    inner class AdPagerAdapter : PagerAdapter() {
        /**
         * The page count comes from message array a, but each position also indexes adImages and
         * array b, so both need at least this many entries.
         */
        override fun getCount(): Int = resources.getStringArray(R.array.iap_ad_message_a).size

        /**
         * The object for each page is its root view, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = (`object` === view)

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated with attachToRoot false, because the view is added to the container
            // explicitly below and removed in destroyItem.
            val view = LayoutInflater.from(container.context).inflate(R.layout.layout_iap_pager_ad, container, false)

            view.findViewById<ImageView>(R.id.img_ad)
                .setImageResource(viewModel.adImages[position])

            view.findViewById<TextView>(R.id.ad_msg_1).text =
                view.resources.getStringArray(R.array.iap_ad_message_a)[position]

            view.findViewById<TextView>(R.id.ad_msg_2).text =
                view.resources.getStringArray(R.array.iap_ad_message_b)[position]

            container.addView(view)
            return view
        }
    }
}
