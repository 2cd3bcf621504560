/*
 * Parcelable mutable pair of an integer timestamp and an address string.
 */
package com.cyvitia.app.v2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MatDetail(
    var timestamp: Int,
    var address: String
) : Parcelable {
}
