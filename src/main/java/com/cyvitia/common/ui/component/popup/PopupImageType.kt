/*
 * The two image kinds an ImagePopupState can hold.
 */
package com.cyvitia.common.ui.component.popup

enum class PopupImageType {
    Figure,
    Icon
}
