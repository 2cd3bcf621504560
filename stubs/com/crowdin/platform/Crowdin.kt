// Stand-in for Crowdin's in-app strings SDK: no string distribution is downloaded here, so the app's own strings stand.
package com.crowdin.platform

import android.content.Context

object Crowdin {
    private var config: CrowdinConfig? = null
    private val observers = mutableListOf<LoadingStateListener>()

    fun init(context: Context, config: CrowdinConfig) {
        this.config = config
    }

    fun registerDataLoadingObserver(listener: LoadingStateListener) {
        synchronized(observers) { observers.add(listener) }
    }
}
