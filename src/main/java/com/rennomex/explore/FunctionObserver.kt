package com.rennomex.explore

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    /**
     * Equal observers must give equal hashes, so this delegates to the wrapped function just as
     * equals does.
     */
    override fun hashCode(): Int = function.hashCode()
}
