package com.dornetia.sdk.customercenter

import com.dornetia.sdk.store.testmode.models.DornetiaProductsResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * TTL cache (with single-flight de-duplication) for the product catalogue.
 *
 * Concurrent callers share one in-flight fetch through a Mutex and a shared
 * deferred.
 */
internal class CatalogueCache(
    private val now: () -> Long = System::currentTimeMillis,
) {
    companion object {
        /** Five minutes. */
        const val TTL_MS: Long = 300_000L

        /** Shared instance used by default. */
        val shared: CatalogueCache = CatalogueCache()
    }

    // guarded by [mutex]
    private var cached: Pair<DornetiaProductsResponse, Long>? = null
    private var inFlight: CompletableDeferred<DornetiaProductsResponse>? = null
    private val mutex = Mutex()

    /**
     * An entry stored at 1_000 ms stays fresh until now() reaches 301_000.
     */
    private fun isFresh(at: Long): Boolean = now() - at < TTL_MS

    /** The cached catalogue if still fresh, otherwise null. */
    suspend fun freshResponse(): DornetiaProductsResponse? {
        mutex.withLock {
            cached?.takeIf { (_, at) -> isFresh(at) }?.let { (response, _) -> return response }
            return null
        }
    }

    /**
     * Returns a fresh cached value, joins an in-flight fetch, or starts [fetch].
     * Only the caller that starts [fetch] records the result; joiners await it.
     */
    suspend fun products(
        fetch: suspend () -> DornetiaProductsResponse,
    ): DornetiaProductsResponse {
        val (deferred, isOwner) = mutex.withLock {
            // The return leaves products with the cached value; withLock still releases the mutex.
            cached?.takeIf { (_, at) -> isFresh(at) }?.let { (response, _) -> return response }

            // Only the first caller to find no in-flight fetch creates the deferred and becomes
            // owner.
            inFlight?.let { existing -> existing to false }
                ?: CompletableDeferred<DornetiaProductsResponse>().also { inFlight = it }.let { it to true }
        }

        if (!isOwner) {
            // the owner completes it successfully or exceptionally
            return deferred.await()
        }

        // fetch runs outside the lock, so joiners and freshResponse are not blocked during the
        // network call.
        try {
            val result = fetch()

            // The cache is stored before completing the deferred, so later callers hit the cache
            // instead of a finished deferred.
            mutex.withLock {
                cached = result to now()
                inFlight = null
            }
            deferred.complete(result)
            return result
        } catch (t: Throwable) {
            // Failures are not cached; clearing inFlight lets the next caller start a new fetch.
            mutex.withLock { inFlight = null }
            deferred.completeExceptionally(t)
            throw t
        }
    }
}
