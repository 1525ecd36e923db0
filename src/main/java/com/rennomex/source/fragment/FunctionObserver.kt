/*
 * Adapts a Kotlin function to a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around one function count as the same observer.
 */
package com.rennomex.source.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only this class.
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false

        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
