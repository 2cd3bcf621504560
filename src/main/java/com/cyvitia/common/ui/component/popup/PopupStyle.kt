/*
 * Closed set of popup button layouts whose constructor flags become the alert and vertical
 * properties the base class exposes internally.
 */
package com.cyvitia.common.ui.component.popup

sealed class PopupStyle(
    internal val isPrimaryAlert: Boolean,
    internal val isVertical: Boolean
) {
    /**
     * A single button is always laid out horizontally.
     */
    data class OneButton(
        private val alert: Boolean = false,
    ) : PopupStyle(alert, false)

    data class TwoButtons(
        private val highlightAction: Boolean = false,
        private val vertical: Boolean = false,
    ) : PopupStyle(highlightAction, vertical)
}
