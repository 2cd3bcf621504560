/*
 * Chooses whether a popup shows one button or two.
 */
package com.cyvitia.common.ui.component

enum class PopupType {
    ONE_BUTTON, TWO_BUTTONS
}
