// Stand-in for Crowdin's in-app strings SDK: told when downloaded strings change or fail to load.
package com.crowdin.platform

interface LoadingStateListener {
    fun onDataChanged()

    fun onFailure(throwable: Throwable)
}
