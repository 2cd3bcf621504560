/*
 * Popup state that hands its default style and dismiss behavior to BasePopupState.
 */
package com.cyvitia.common.ui.component.popup

class TextPopupState(
    defaultStyle: PopupStyle,
    defaultDismissBehavior: PopupDismissBehavior,
) : BasePopupState(defaultStyle, defaultDismissBehavior)
