/*
 * Abstract base for Context-bound controllers with initView and setup hooks.
 */
package com.cyvitia.app.controller

import android.content.Context

abstract class ActivityViewController {
    protected abstract val context: Context

    abstract fun initView()
    abstract fun setup()
}
