/*
 * Wraps a function as a LiveData Observer. Equality and hash come from the wrapped function, so
 * two wrappers around the same function count as one observer.
 */
package com.cyvitia.app.v2.features.sleep.view

import androidx.lifecycle.Observer

private class ObserverAdapter<T>(private val function: (t: T?) -> Unit) : Observer<T> {

  override fun onChanged(value: T) {
    this.function(value)
  }

  override fun equals(other: Any?): Boolean =
      other is Observer<*> && other is ObserverAdapter<*>
          && this.function == other.function

  override fun hashCode(): Int = function.hashCode()
}
