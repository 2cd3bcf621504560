/*
 * Combines two flags, dismissing on an outside click and dismissing on a back press, into four
 * fixed behaviors covering every combination. The flags are internal, so outside code picks among
 * these objects instead of reading them.
 */
package com.cyvitia.common.ui.component

sealed class PopupDismissBehavior (
    internal val allowClickOutside: Boolean,
    internal val allowPressBack: Boolean
) {
    data object AllowAll : PopupDismissBehavior(
        allowClickOutside = true,
        allowPressBack = true
    )
    data object AllowClickOutside : PopupDismissBehavior(
        allowClickOutside = true,
        allowPressBack = false
    )
    data object AllowPressBack : PopupDismissBehavior(
        allowClickOutside = false,
        allowPressBack = true
    )
    data object None : PopupDismissBehavior(
        allowClickOutside = false,
        allowPressBack = false
    )
}
