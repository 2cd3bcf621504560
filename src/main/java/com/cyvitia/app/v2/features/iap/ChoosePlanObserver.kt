package com.cyvitia.app.v2.features.iap

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a lifecycle Observer.
 */
internal class ChoosePlanObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Exposing the lambda lets equals match another adapter around the same function, so removing
     * the observer finds this instance.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // If both this and other are adapters for functional interfaces, they are equal if their underlying functions are equal.
    override fun equals(other: Any?) =
            other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == other.functionDelegate

    // Returns the underlying function's hash code.
    override fun hashCode() = getFunctionDelegate().hashCode()
}
