/*
 * Wraps a source flow so each collection sees only drag-start interactions, filtered by
 * DragStartFilterCollector around the caller's collector.
 */
package com.rennomex.multiplatform.ui.compose.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DragStartFilterFlow(private val source: Flow<Any?>): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(DragStartFilterCollector(collector))
    }
}
