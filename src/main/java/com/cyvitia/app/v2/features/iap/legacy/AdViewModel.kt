/*
 * Holds a fixed, ordered array of four drawable ids for ad images.
 */
package com.cyvitia.app.v2.features.iap.legacy

import androidx.lifecycle.ViewModel
import com.cyvitia.app.R

class AdViewModel : ViewModel() {

    val adImages = arrayOf(
        R.drawable.ad_1,
        R.drawable.ad_2,
        R.drawable.ad_3,
        R.drawable.ad_4
    )
}
