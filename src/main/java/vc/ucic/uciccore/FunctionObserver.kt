/*
 * LiveData Observer that passes each changed value to a wrapped function.
 */
package vc.ucic.uciccore

import androidx.lifecycle.Observer

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
