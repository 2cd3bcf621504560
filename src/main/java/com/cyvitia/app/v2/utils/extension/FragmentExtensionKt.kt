/*
 * Nullable shortcuts from a Fragment to its host activity, its application and its context.
 */
package com.cyvitia.app.v2.utils.extension

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment

fun Fragment.findActivity(): Activity? {
    return this.activity
}

fun Fragment.findApplication(): Application? {
    val activity = findActivity()
    // Null when the fragment has no activity, rather than throwing.
    return activity?.application
}

fun Fragment.findContext(): Context? {
    return this.context
}
