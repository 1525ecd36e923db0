/*
 * Decides whether the new UI is on for the current session and gates GrowthBook feature checks
 * behind that decision. initialize fetches the server beta status while waiting for GrowthBook
 * features, then applies the stored status or derives one from a remote flag and pushes it back.
 * cachedSessionId ties the result to the session id in preferences, and newUiEnabled gates
 * isFeatureEnabled and the settings variant checks, so those return false until initialize applies
 * an ACTIVE status.
 */
package com.rennomex.multiplatform.ui.growthbook

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.type.BetaStatus
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment.GrowthBookExperimentBoolean
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment.GrowthBookExperimentString
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.posthog.PostHogFeatureFlagUpdates
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * [BetaMembership] implementation.
 *
 * Caches the initialized session id and [isNewUiEnabled], evaluates GrowthBook features against the
 * active [MultiplatformGrowthBook] instance, and resolves the beta membership flow (fetch
 * status, read the remote flag if needed, push the resolved status back) under a single outer
 * [Mutex].
 *
 * Logs failures via [MultiplatformLogger] and continues execution using the last-known state
 * or fallback values.
 */
public class BetaMembershipImpl(
    private val growthBook: MultiplatformGrowthBook,
    private val userRemoteRepository: UserRemoteRepository,
    private val preferences: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val platform: BetaMembershipPlatform = BetaMembershipPlatform.ANDROID,
    private val postHog: MultiplatformPostHog? = null,
) : BetaMembership {
    /**
     * Set only at the end of initialize; when preferences later hold a different session id,
     * isInitialized turns false and the next initialize resolves again.
     */
    @Volatile private var cachedSessionId: String? = null

    /**
     * Written only by reset and applyBetaStatus, so it stays false until an ACTIVE status is
     * applied.
     */
    @Volatile private var newUiEnabled: Boolean = false

    /**
     * Serializes initialize so concurrent callers cannot both resolve and push a status; the reads
     * below do not take it.
     */
    private val mutex = Mutex()

    override fun isFeatureEnabled(flag: String, fallback: Boolean): Boolean {
        if (!isNewUiEnabled()) {
            return false
        }

        // With the new UI on, fallback is used when the experiment is absent or not boolean; with
        // it off, fallback is ignored and the result is false.
        val value =
            growthBook.getExperiment(flag)
                ?.let { it as? GrowthBookExperimentBoolean }
                ?.value ?: fallback
        return value
    }

    /**
     * Not gated by the new UI state; without a PostHog instance this is false.
     */
    override fun showTopicVisibility(): Boolean =
        postHog?.isFeatureEnabled("android_show_topic_visibility") ?: false

    override fun settingsV1Enabled(): Boolean = matchesSettingsVariant(SETTINGS_V1)

    override fun settingsV2Enabled(): Boolean = matchesSettingsVariant(SETTINGS_V2)

    /**
     * Null when PostHog is absent or does not implement PostHogFeatureFlagUpdates.
     */
    override val postHogFeatureFlagRevision: StateFlow<Long>?
        get() = (postHog as? PostHogFeatureFlagUpdates)?.featureFlagRevision

    override fun isInitialized(): Boolean =
        cachedSessionId != null && cachedSessionId == preferences.getString("sessionId")

    override fun isNewUiEnabled(): Boolean = newUiEnabled

    override fun reset() {
        newUiEnabled = false
        cachedSessionId = null
        growthBook.setNewUiEnabled(null)
    }

    override suspend fun initialize() {
        mutex.withLock {
            // Checked under the lock so callers queued behind a finished initialization return at
            // once.
            if (isInitialized()) return

            // Start fresh for the active session.
            reset()

            val sessionId = preferences.getString("sessionId")
            // A blank id leaves the reset state and a null cache, so a later call tries again.
            if (sessionId.isBlank()) return

            try {
                val (status, featuresLoaded) =
                    coroutineScope {
                        // Started with async so the network call overlaps the wait of up to 10
                        // seconds; an exception from it comes out of coroutineScope into the
                        // catches below.
                        val resolvedStatusDeferred =
                            async { userRemoteRepository.getBetaStatus() }
                        val featuresLoaded =
                            growthBook.awaitFeatures(GROWTH_BOOK_SYNC_TIMEOUT)
                        // A timeout is only logged; the status is still awaited and used.
                        if (!featuresLoaded) {
                            logger.logEvent(
                                "GrowthBook load timed out before resolving beta membership"
                            )
                        }
                        resolvedStatusDeferred.await() to featuresLoaded
                    }

                // The session changed while resolving; leave it uninitialized.
                if (preferences.getString("sessionId") != sessionId) return

                // A stored ACTIVE or INACTIVE wins without reading the remote flag.
                when (status) {
                    BetaStatus.ACTIVE,
                    BetaStatus.INACTIVE -> {
                        // The stored server status takes precedence
                        applyBetaStatus(status)
                    }

                    BetaStatus.NOT_SET -> {
                        // If features did not load, nothing is applied or pushed, yet the session
                        // is still cached below, so this session keeps the new UI off.
                        if (featuresLoaded) {
                            // Pull remote GrowthBook flag
                            val flag =
                                growthBook.getExperiment("enableGroundNewsNewUi")
                                    as? GrowthBookExperimentBoolean
                            val enabled = flag?.value
                            // A missing or non-boolean flag also leaves the state untouched.
                            if (enabled != null) {
                                val resolvedStatus =
                                    if (enabled) {
                                        BetaStatus.ACTIVE
                                    } else {
                                        BetaStatus.INACTIVE
                                    }
                                // Applied locally before the push, so a failing setBetaStatus is
                                // logged and the local status is kept.
                                applyBetaStatus(resolvedStatus)

                                // Push the resolved status back
                                userRemoteRepository.setBetaStatus(
                                    resolvedStatus,
                                    if (enabled) {
                                        platform.betaCohortId
                                    } else {
                                        platform.legacyCohortId
                                    },
                                )
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation propagates instead of being logged by the Exception
                // catch; the session is not cached in this case.
                throw e
            } catch (e: GroundApiException) {
                logger.logError(e, "Beta membership initialization failed")
            } catch (e: Exception) {
                logger.logError(e, "Beta membership initialization failed")
            }

            // Re-read so a result is never bound to a session that replaced this one
            // mid-resolution.
            if (preferences.getString("sessionId") == sessionId) {
                cachedSessionId = sessionId
            }
        }
    }

    /**
     * Mirrors the decision into GrowthBook, which reset clears with null.
     */
    private fun applyBetaStatus(status: BetaStatus) {
        newUiEnabled = (status == BetaStatus.ACTIVE)
        growthBook.setNewUiEnabled(isNewUiEnabled())
    }

    /**
     * For example, with the new UI on, an experiment value of "V2" makes settingsV2Enabled true; a
     * non-string experiment yields null and both checks are false.
     */
    private fun matchesSettingsVariant(variant: String): Boolean {
        if (!isNewUiEnabled()) {
            return false
        }
        val settingsUiVariant =
            growthBook.getExperiment("updateSettingsUiVariant")
                ?.let { it as? GrowthBookExperimentString }
                ?.value
        return settingsUiVariant == variant
    }

    companion object {
        /** Upper bound for awaiting GrowthBook features while resolving beta status. */
        private val GROWTH_BOOK_SYNC_TIMEOUT: Duration = 10.seconds

        /** Settings UI variant experiment values. */
        @Deprecated("Use settingsV1Enabled() instead.")
        const val SETTINGS_V1 = "V1"

        @Deprecated("Use settingsV2Enabled() instead.")
        const val SETTINGS_V2 = "V2"
    }
}
