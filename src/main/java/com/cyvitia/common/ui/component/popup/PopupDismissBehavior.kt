/*
 * Four fixed dismissal policies, one for each combination of the two flags; the first argument is
 * the outside-tap flag.
 */
package com.cyvitia.common.ui.component.popup

sealed class PopupDismissBehavior(
    internal val allowClickOutside: Boolean,
    internal val allowPressBack: Boolean,
) {
    data object None : PopupDismissBehavior(false, false)
    data object AllowPressBack : PopupDismissBehavior(false, true)
    data object AllowClickOutside : PopupDismissBehavior(true, false)
    data object AllowAll : PopupDismissBehavior(true, true)
}
