package com.rennomex.multiplatform.repository.core

import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Deduplicates concurrent reads per key: callers awaiting the same key while its read is still
 * running share one Deferred, and the read is cancelled only when the last of them leaves.
 */
internal class InFlightRequests<Key, Value>(scope: CoroutineScope) {
    /**
     * SupervisorJob parented to the given scope's Job, so a failing read does not cancel sibling
     * reads or the parent scope, yet cancelling the parent still cancels all reads.
     */
    private val scope = CoroutineScope(
        scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]),
    )
    private val lock = Any()
    private val requests = mutableMapOf<Key, InFlightEntry<Value>>()

    suspend fun await(
        key: Key,
        read: suspend () -> Value,
    ): Value {
        // Only the caller's BackendRefreshReason element is carried over to the shared read;
        // without one the read runs in the scope's own context.
        val callingContext = currentCoroutineContext()
        callingContext.ensureActive()
        val readDispatcher = callingContext[BackendRefreshReason.Key] ?: EmptyCoroutineContext
        val entry = synchronized(lock) {
            // A completed entry is never joined; a finished or failed read starts a fresh one for
            // the next caller.
            val existing = requests[key]?.takeUnless { it.deferred.isCompleted }
            if (existing != null) {
                existing.waiters += 1
                existing
            } else {
                // LAZY start so the async is created under the lock but only runs once started
                // outside it.
                InFlightEntry(
                    deferred = scope.async(
                        context = readDispatcher,
                        start = CoroutineStart.LAZY,
                    ) {
                        read()
                    },
                ).also { requests[key] = it }
            }
        }

        return try {
            // Idempotent: every waiter calls start, only the first actually launches the read.
            entry.deferred.start()
            entry.deferred.await()
        } finally {
            // Runs on success, failure and cancellation alike, so every increment of waiters is
            // matched by one decrement.
            release(key = key, entry = entry)
        }
    }

    // Cancels the shared fetch only once *every* waiter (the `waiters == 0` check) has left —
    // a sibling joiner's cancellation already removes its own contribution, and only the last
    // waiter out tears the fetch down.
    private fun release(
        key: Key,
        entry: InFlightEntry<Value>,
    ) {
        val shouldCancel = synchronized(lock) {
            entry.waiters -= 1
            if (entry.waiters == 0) {
                // Identity check: a newer entry may already sit under this key after this one
                // completed, and must not be removed.
                if (requests[key] === entry) {
                    requests.remove(key)
                }
                true
            } else {
                false
            }
        }
        if (shouldCancel) {
            // Cancelled outside the lock; on an already completed Deferred this has no effect on
            // its result.
            entry.deferred.cancel()
        }
    }

    private class InFlightEntry<Value>(
        val deferred: Deferred<Value>,
        var waiters: Int = 1,
    )
}
