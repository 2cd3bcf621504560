/*
 * Lists the lullaby categories in declaration order, with Favorite first. Each one pairs an icon
 * drawable with a display-name string resource, and ordinal and values() follow this order.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyvitia.topic.home.R

enum class LullabyCategory(@DrawableRes val iconRes: Int,
                                    @StringRes val nameRes: Int) {
    Favorite(R.drawable.ic_lullaby_category_favortie, R.string.general_favorites),
    Lullabies(R.drawable.ic_lullaby_category_lullabies, R.string.lullaby_category_lullabies),
    Sounds(R.drawable.ic_lullaby_category_sounds, R.string.lullaby_category_noises),
    Melodies(R.drawable.ic_lullaby_category_melodies, R.string.lullaby_category_light),
    Classical(R.drawable.ic_lullaby_category_classical, R.string.lullaby_category_classical)
}
