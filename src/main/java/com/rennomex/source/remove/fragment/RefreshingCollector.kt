/*
 * Forwards each emitted refresh flag to the fragment's activity, but only when that activity
 * implements RefreshListener.
 */
package com.rennomex.source.remove.fragment

import com.rennomex.core.ui.listener.RefreshListener
import kotlinx.coroutines.flow.FlowCollector

class RefreshingCollector(val fragment: RemovableSourceFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (fragment.activity as? RefreshListener)?.isRefreshing(value)
    }
}
