package com.rennomex.multiplatform.ui.posthog

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap

/**
 * The event properties with [key] set to [value]; the receiver itself is left unchanged.
 */
internal fun <K, V> ImmutableMap<K, V>.putting(key: K, value: V): PersistentMap<K, V> =
    toPersistentMap().put(key, value)
