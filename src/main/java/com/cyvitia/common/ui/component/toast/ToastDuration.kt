/*
 * Toast durations in milliseconds; kotlin.Long is spelled out because the nested Long object
 * shadows that type.
 */
package com.cyvitia.common.ui.component.toast

sealed class ToastDuration(open val timeMills: kotlin.Long) {
    data object Long : ToastDuration(3000)
    data object Short : ToastDuration(1000)
    data class Custom(override val timeMills: kotlin.Long) : ToastDuration(timeMills)
}
