/*
 * Fills the shared premium-feature layout with the basic-tier values. It sets two feature
 * descriptions to basic limits, removes two check marks, and marks playback record with an X icon.
 * PremiumForFreePremiumFragment inflates the same layout and changes only these values, so both
 * screens look the same apart from them.
 */
package com.cyvitia.app.v2.features.forfree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvitia.app.R

/**
 * To support the same layout for both "Basic User" and "Premium User",
 * just simply utilize two separate fragments.
 */
class PremiumForFreeBasicFragment : Fragment() {

    /**
     * These views are assigned in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var purchaseFeatureSleepAnalyticsDesc: TextView
    private lateinit var purchaseFeatureCloudStorageDesc: TextView
    private lateinit var purchaseFeatureSleepAnalyticsChecked: ImageView
    private lateinit var purchaseFeatureCloudStorageChecked: ImageView
    private lateinit var purchaseFeaturePlaybackRecordChecked: ImageView

    companion object {
        /**
         * The bundle is stored as arguments so the framework keeps it when it recreates the
         * fragment, and a null bundle leaves the fragment without arguments.
         */
        fun newInstance(bundle: Bundle?): PremiumForFreeBasicFragment {
            return PremiumForFreeBasicFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment is not attached, and then onViewCreated is not called,
        // so the lateinit fields stay unset.
        activity ?: return null
        return inflater.inflate(R.layout.fragment_cubo_premium_feature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        purchaseFeatureSleepAnalyticsDesc = view.findViewById(R.id.purchase_feature_sleep_analytics_desc)
        purchaseFeatureCloudStorageDesc = view.findViewById(R.id.purchase_feature_cloud_storage_desc)

        purchaseFeatureSleepAnalyticsChecked =
            view.findViewById(R.id.purchase_feature_sleep_analytics_checked)
        purchaseFeatureCloudStorageChecked =
            view.findViewById(R.id.purchase_feature_cloud_storage_checked)
        purchaseFeaturePlaybackRecordChecked =
            view.findViewById(R.id.purchase_feature_playback_record_checked)

        purchaseFeatureSleepAnalyticsDesc.text = getString(R.string.general_age_1_day)
        purchaseFeatureCloudStorageDesc.text = getString(R.string.premium_last_10_days)


        // GONE also frees the space these icons take in the layout.
        purchaseFeatureSleepAnalyticsChecked.visibility = View.GONE
        purchaseFeatureCloudStorageChecked.visibility = View.GONE
        // Sets the background drawable rather than the image source.
        purchaseFeaturePlaybackRecordChecked.setBackgroundResource(R.drawable.ic_icon_x_outline)
    }
}
