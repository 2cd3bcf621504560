/*
 * Picks the drawable shown in a banner: a default error icon or any caller-supplied drawable
 * resource.
 */
package com.cyvitia.common.ui.component

import androidx.annotation.DrawableRes

import com.cyvitia.common.ui.R

sealed class BannerIcon(
    @get:DrawableRes open val iconRes: Int
) {
    data object Default : BannerIcon(R.drawable.ic_banner_error)

    data class Custom(
        @get:DrawableRes override val iconRes: Int
    ) : BannerIcon(iconRes)
}
