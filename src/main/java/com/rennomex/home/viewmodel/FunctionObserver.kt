package com.rennomex.home.viewmodel

import androidx.lifecycle.Observer

/**
 * Wraps a lambda as a LiveData observer.
 */
internal class FunctionObserver(private val function: (Any?) -> Any?) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equal when wrapping the same lambda, so removeObserver finds a new wrapper around it.
     */
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && this.function == other.function
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
