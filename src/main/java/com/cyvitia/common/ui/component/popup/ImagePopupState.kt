/*
 * Adds an image kind and an Int resource to the base popup state. On dismiss, the overridden
 * restoreDefaultProperty returns both to their constructor defaults.
 */
package com.cyvitia.common.ui.component.popup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ImagePopupState(
    defaultStyle: PopupStyle,
    private val defaultImageType: PopupImageType,
    private val defaultImageRes: Int,
    defaultDismissBehavior: PopupDismissBehavior,
) : BasePopupState(defaultStyle, defaultDismissBehavior) {
    internal var imageType by mutableStateOf(defaultImageType)
    /**
     * mutableIntStateOf holds the Int without boxing.
     */
    internal var imageRes by mutableIntStateOf(defaultImageRes)

    override fun restoreDefaultProperty() {
        // The base reset runs first so style and dismiss behavior return to defaults together with
        // the image fields.
        super.restoreDefaultProperty()
        if (defaultImageType != imageType) imageType = defaultImageType
        if (defaultImageRes != imageRes) imageRes = defaultImageRes
    }

    fun setImageRes(res: Int): ImagePopupState {
        imageRes = res
        return this
    }

    fun setImageType(type: PopupImageType): ImagePopupState {
        imageType = type
        return this
    }
}
