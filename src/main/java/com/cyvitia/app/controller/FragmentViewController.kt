/*
 * Abstract base for LifecycleOwner-bound controllers, with initView(View) and setup hooks.
 */
package com.cyvitia.app.controller

import android.view.View
import androidx.lifecycle.LifecycleOwner

abstract class FragmentViewController {
    protected abstract val lifecycleOwner: LifecycleOwner

    abstract fun initView(view: View)
    abstract fun setup()
}
