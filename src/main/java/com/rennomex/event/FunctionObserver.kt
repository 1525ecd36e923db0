/*
 * Adapts a (T) -> Unit function to the LiveData Observer interface, calling it with every changed
 * value.
 */
package com.rennomex.event

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }

    // Observers wrapping the same callback are equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && callback == other.callback

    /**
     * Hashes by callback so the hash agrees with equals.
     */
    override fun hashCode(): Int = callback.hashCode()
}
