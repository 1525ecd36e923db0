/*
 * Collects page indices from a flow, so every emitted Int goes through emit into trackSwipe. For
 * each index it passes the matching offer to an optional swipe callback, then reports a
 * "Subscribe-Swipe" event whose "Target" is that offer's type.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SwipeOfferTracker(
    private val scope: CoroutineScope,
    private val offers: ImmutableList<SubscriptionOffer>,
    private val onSwipe: ((SubscriptionOffer) -> Unit)?,
    private val onEvent: ((String, ImmutableMap<String, Any>) -> Unit)?
    ): FlowCollector<Int> {

    private suspend fun trackSwipe(index: Int) {
        // Failures (e.g. an index out of range) are swallowed
        runCatching {
            // An index outside offers throws here and runCatching absorbs it, so neither callback
            // runs; for example, index 3 with three offers does nothing. A throw from onSwipe
            // likewise skips the event.
            val offer = offers[index]
            onSwipe?.invoke(offer)
            val map = persistentMapOf<String, Any>(
                "Target" to offer.type
            )
            onEvent?.invoke("Subscribe-Swipe", map)
        }
    }

    override suspend fun emit(value: Int) {
        trackSwipe(value)
    }
}
