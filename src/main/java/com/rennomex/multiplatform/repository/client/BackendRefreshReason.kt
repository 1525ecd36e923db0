package com.rennomex.multiplatform.repository.client

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * CoroutineContext element carrying an optional "refresh reason" for backend requests.
 *
 * Nested coroutines inherit it. If missing, the request tracing plugin logs "unspecified".
 */
internal class BackendRefreshReason(val reason: String) : AbstractCoroutineContextElement(Key) {
  /**
   * The companion object is the key, so lookups read as coroutineContext[BackendRefreshReason] and
   * one reason per context.
   */
  companion object Key : CoroutineContext.Key<BackendRefreshReason>
}
