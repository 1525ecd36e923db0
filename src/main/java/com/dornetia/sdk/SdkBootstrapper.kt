/*
 * Runs the SDK startup sequence through injected callbacks. Cached subscription state is restored
 * and listeners are started synchronously. Two coroutines are then launched on the SDK scope: one
 * observes ad consent, and the other records the install and fetches configuration and identity
 * concurrently. Install matching runs only after both fetches succeed, and only if it was flagged
 * pending first. Any throwable from that chain is tracked when shouldLog allows, logged, and
 * passed to the optional completion on the main dispatcher.
 */
package com.dornetia.sdk

import com.dornetia.sdk.dependencies.DornetiaGraph
import com.dornetia.sdk.logger.LogLevel
import com.dornetia.sdk.logger.LogScope
import com.dornetia.sdk.logger.Logger
import com.dornetia.sdk.misc.Either
import com.dornetia.sdk.misc.DornetiaScope
import com.dornetia.sdk.models.entitlements.SubscriptionStatus
import com.dornetia.sdk.utilities.shouldLog
import com.dornetia.sdk.utilities.trackError

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Core SDK configuration sequence. Owns:
 *  1. Warm-cache bootstrap — restore the last-known subscription status + customer info and
 *     start listeners synchronously.
 *  2. Ad-consent observation.
 *  3. Install match path + app-install record.
 *  4. Parallel config + identity fetch.
 *  5. Delivering the initialization result to the host app.
 */
internal class SdkBootstrapper(
    private val scope: DornetiaScope,
    private val readCachedSubscriptionStatus: () -> SubscriptionStatus?,
    private val restoreCachedCustomerInfo: () -> Unit,
    private val setSubscriptionStatus: (SubscriptionStatus) -> Unit,
    private val mergeCustomerInfo: () -> Unit,
    private val startListeners: () -> Unit,
    private val observeAdConsent: () -> Unit,
    private val shouldMatchInstall: () -> Boolean,
    private val markInstallMatchPending: () -> Unit,
    private val recordAppInstall: () -> Unit,
    private val fetchConfiguration: suspend () -> Unit,
    private val configureIdentity: suspend () -> Unit,
    private val matchInstall: () -> Unit,
    /** Dispatcher the final completion callback is delivered on (main by default). */
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    /**
     * Warm-cache bootstrap, then ad-consent observation and background install/config.
     * The completion, if any, is delivered when config+identity resolve (or fail).
     */
    fun start(completion: ((Result<Unit>) -> Unit)?) {
        // 1. Warm-cache bootstrap (synchronous).
        val cached = readCachedSubscriptionStatus() ?: SubscriptionStatus.Unknown
        // Customer info is restored before the status is published and merged afterwards. A null
        // cached status is replaced by Unknown, so setSubscriptionStatus always receives a value.
        restoreCachedCustomerInfo()
        setSubscriptionStatus(cached)
        mergeCustomerInfo()
        startListeners()

        // 2. Ad-consent monitor.
        scope.launch {
            // This runs in its own coroutine, independent of the install and config chain, and its
            // failures are not caught by the try below.
            observeAdConsent()
        }

        scope.launch {
            val result: Either<Unit, Throwable> =
                try {
                    // The decision is read once, before recordAppInstall, and the same value gates
                    // both the pending mark and the later match.
                    val matchInstall = shouldMatchInstall()
                    if (matchInstall) {
                        markInstallMatchPending()
                    }
                    recordAppInstall()

                    // coroutineScope returns only when both tasks finish. If either throws, the
                    // other is cancelled and the error reaches the catch block.
                    coroutineScope {
                        listOf(
                            async { fetchConfiguration() },
                            async { configureIdentity() },
                        ).awaitAll()
                    }

                    // Matching happens only if both fetches succeeded; on failure it is skipped
                    // even though the pending mark was already set.
                    if (matchInstall) {
                        this@SdkBootstrapper.matchInstall()
                    }

                    Either.Success(Unit)
                } catch (error: Throwable) {
                    if (shouldLog(error)) {
                        // Tracking needs a built dependency container; if none exists the error is
                        // only logged.
                        DornetiaGraph.container?.let { trackError(it, error) }
                    }
                    Either.Failure(error)
                }

            // Converts the internal Either into the Kotlin Result the completion expects.
            val resultAsResult: Result<Unit> =
                when (result) {
                    is Either.Success -> Result.success(result.value)
                    is Either.Failure -> Result.failure(result.error)
                }

            val exception = resultAsResult.exceptionOrNull()

            if (exception == null) {
                // A fresh scope on mainDispatcher is used, so the callback runs on that dispatcher
                // rather than the SDK scope. A null completion still launches but does nothing.
                CoroutineScope(mainDispatcher)
                    .launch {
                        completion?.invoke(Result.success(Unit))
                    }
            } else {
                CoroutineScope(mainDispatcher)
                    .launch {
                        completion?.invoke(Result.failure(exception))
                    }
                Logger.debug(
                    logLevel = LogLevel.error,
                    scope = LogScope.dornetiaCore,
                    message = "Dornetia SDK failed to initialize - ${exception.message}",
                    error = exception,
                )
            }
        }
    }
}
