package com.rennomex.home.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData observer.
 */
@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
internal class FunctionObserver(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equal when wrapping the same lambda, so removeObserver finds a new wrapper around it.
     * Equality compares only the wrapped function, never the wrapper instance.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
