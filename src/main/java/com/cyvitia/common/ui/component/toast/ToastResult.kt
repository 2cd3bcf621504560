package com.cyvitia.common.ui.component.toast

/**
 * Possible outcomes of showing a toast: displayed or dismissed.
 */
enum class ToastResult {
    /** The toast was displayed. */
    Display,

    /** The toast was dismissed. */
    Dismiss,
}
