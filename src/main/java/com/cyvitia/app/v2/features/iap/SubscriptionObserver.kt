/*
 * Adapts a Kotlin function to a lifecycle Observer and forwards each changed value to that
 * function unchanged.
 */
package com.cyvitia.app.v2.features.iap

import kotlin.jvm.internal.FunctionAdapter

private class SubscriptionObserver(private val function: (Any?) -> Unit) : androidx.lifecycle.Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Two adapters count as equal when they wrap the same function delegate. So a new adapter
     * around the same lambda matches one already registered.
     */
    override fun equals(other: Any?): Boolean {
        val thisFun = functionDelegate
        if (other is androidx.lifecycle.Observer<*> && other is FunctionAdapter)
            return thisFun == other.functionDelegate
        return false
    }

    /**
     * Uses the wrapped function's hash so that hashCode agrees with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
