/*
 * Holds the drawable ids of the ad pages, in page order.
 */
package com.cyvitia.app.v2.features.iap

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
