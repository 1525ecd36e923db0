/*
 * Decides, at most once per stored session id, whether to show a migration paywall campaign and
 * which one. prepare returns null unless campaigns are configured and the new UI is enabled. Under
 * one lock it then either consumes a cached result, joins a running check for the same session, or
 * starts an IO coroutine that reads the remote onboarding status and picks a campaign from an
 * experiment value. A returned campaign marks its session pending until finishAttempt records the
 * session as handled and clears the persisted claim.
 */
package com.rennomex.multiplatform.ui.onboarding

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.type.MigrationOnboardingStatus
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class MigrationOnboardingCoordinator(
    private val userRemoteRepository: UserRemoteRepository,
    private val betaMembership: BetaMembership,
    private val growthBook: MultiplatformGrowthBook,
    private val logger: MultiplatformLogger,
    private val preferences: LocalPreferencesRepository,
    private val coroutines: MultiplatformCoroutines,
    private val campaigns: MigrationPaywallCampaigns?,
    private val timeout: Duration = DEFAULT_TIMEOUT,
) {

    /**
     * These three fields are only read or written inside synchronized(lock).
     */
    private var inFlightCheck: InFlightCheck? = null
    private var cachedResult: OnboardingCampaign? = null
    private var pendingSessionId: String? = null

    /**
     * Volatile because isHandled reads it from the IO coroutine without taking the lock;
     * markHandled writes it both inside and outside the lock.
     */
    @Volatile
    private var handledSessionId: String? = null

    private val lock = Any()

    suspend fun prepare(): String? {
        val paywallCampaigns = campaigns ?: return null
        if (!betaMembership.isNewUiEnabled()) return null
        val sessionId = loadSessionId()
        val currentCheck = synchronized(lock) {
            // A session already handed out or handled returns null at once; a blank id skips this
            // guard.
            if (sessionId.isNotBlank() && (
                    pendingSessionId == sessionId ||
                        handledSessionId == sessionId
                    )
            ) return null
            // A cached result is consumed once, even when it belongs to another session.
            cachedResult?.let { result ->
                cachedResult = null
                // The return leaves prepare itself, since synchronized is inline; a result for
                // another session is dropped and a new check starts.
                if (result.sessionId == sessionId) return consumeResult(result)
            }
            // Reuse a running check for the same session, otherwise start a new one.
            inFlightCheck?.takeIf { it.sessionId == sessionId }?.deferred
                ?: coroutines.io.async {
                    // Declared outside try so finally sees it; it stays null if the resolve throws
                    // or is cancelled.
                    var result: OnboardingCampaign? = null
                    try {
                        result = resolveSafely(paywallCampaigns, sessionId)
                        result
                    } finally {
                        // The async job is the deferred itself, so this clears inFlightCheck only
                        // if no newer check replaced it.
                        val job = coroutineContext.job
                        synchronized(lock) {
                            if (inFlightCheck?.deferred === job) inFlightCheck = null
                            // Caching lets a caller that timed out, or the next prepare, pick the
                            // result up later.
                            result?.let { cachedResult = it }
                        }
                    }
                }.also { deferred ->
                    if (!deferred.isCompleted) {
                        inFlightCheck = InFlightCheck(sessionId, deferred)
                    }
                }
        }

        // A timeout cancels only the await; the check keeps running in its own scope and caches
        // its result on completion.
        val result = withTimeoutOrNull(timeout) {
            currentCheck.await()
        }
        if (result == null) {
            // A completed check means resolve gave null, so only a real timeout is logged.
            if (!currentCheck.isCompleted) {
                logger.logEvent("Migration onboarding check timed out")
            }
            return null
        }
        return synchronized(lock) {
            // Waiters sharing one deferred race here: if two calls for session "a" await the same
            // check, the first takes cachedResult and the second finds it null and returns null.
            if (cachedResult !== result) return@synchronized null
            cachedResult = null
            // The session can change during the wait; a stale result is discarded.
            if (result.sessionId != loadSessionId()) return@synchronized null
            consumeResult(result)
        }
    }

    private fun loadSessionId(): String =
        preferences.getString(
            "sessionId",
        )

    /**
     * Until finishAttempt clears it, prepare returns null for this session.
     */
    private fun consumeResult(result: OnboardingCampaign): String {
        pendingSessionId = result.sessionId
        return result.campaign
    }

    /**
     * The persisted value keeps a session handled across restarts, when the volatile field starts
     * null.
     */
    private fun isHandled(sessionId: String): Boolean = sessionId.isNotBlank() &&
        (handledSessionId == sessionId || preferences.getString(HANDLED_SESSION) == sessionId)

    private fun markHandled(sessionId: String) {
        if (sessionId.isBlank()) return
        handledSessionId = sessionId
        preferences.setString(HANDLED_SESSION, sessionId)
    }

    /**
     * A missing experiment, a non-string experiment or an unknown value all select the fallback
     * campaign.
     */
    private fun selectCampaign(campaigns: MigrationPaywallCampaigns): String =
        when (
            (
                growthBook.getExperiment(
                    "usPremiumPricingExperiment",
                ) as? GrowthBookExperiment.GrowthBookExperimentString
                )?.value
        ) {
            "premiumUS2999" -> campaigns.premium2999
            "premiumUS3999" -> campaigns.premium3999
            else -> campaigns.fallback
        }

    fun finishAttempt() {
        synchronized(lock) {
            // With no pending session, the current stored session is marked handled.
            val sessionId = pendingSessionId ?: loadSessionId()
            pendingSessionId = null
            markHandled(sessionId)
            if (readPendingClaim(sessionId) != null) {
                preferences.setString(PENDING_CLAIM, "")
            }
        }
    }

    private fun savePendingClaim(
        sessionId: String,
        campaign: String,
    ) {
        preferences.setString(
            PENDING_CLAIM,
            Json.encodeToString(
                PendingClaim(
                    sessionId = sessionId,
                    campaign = campaign,
                ),
            ),
        )
    }

    /**
     * Stored text that fails to decode gives null, as does a claim for another session or with a
     * blank campaign.
     */
    private fun readPendingClaim(sessionId: String): String? {
        val claim = runCatching {
            Json.decodeFromString<PendingClaim>(preferences.getString(PENDING_CLAIM))
        }.getOrNull()
        return claim?.takeIf { it.sessionId == sessionId && it.campaign.isNotBlank() }?.campaign
    }

    /**
     * Cancellation is rethrown so cancelling the check is not logged as a failure; any other
     * exception is logged and becomes null.
     */
    private suspend fun resolveSafely(
        campaigns: MigrationPaywallCampaigns,
        sessionId: String,
    ): OnboardingCampaign? {
        if (isHandled(sessionId)) return null
        return try {
            resolveOnboarding(campaigns = campaigns, sessionId = sessionId)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            logger.logError(error, "Migration onboarding initialization failed")
            null
        }
    }

    private suspend fun resolveOnboarding(
        campaigns: MigrationPaywallCampaigns,
        sessionId: String,
    ): OnboardingCampaign? {
        val pendingCampaign = readPendingClaim(sessionId)
        return when (userRemoteRepository.getMigrationOnboardingStatus()) {
            // A null status marks nothing handled, so a later prepare checks again.
            null -> null
            MigrationOnboardingStatus.ELIGIBLE -> {
                // A blank campaign returns null without touching the remote status.
                val campaign = selectCampaign(campaigns).takeIf { it.isNotBlank() } ?: return null
                // The claim is saved before the status becomes INCOMPLETE, so if the process stops
                // after the update, a later INCOMPLETE status still recovers this campaign.
                savePendingClaim(sessionId = sessionId, campaign = campaign)
                userRemoteRepository.setMigrationOnboardingStatus(
                    MigrationOnboardingStatus.INCOMPLETE,
                )
                OnboardingCampaign(sessionId = sessionId, campaign = campaign)
            }
            // Without a matching claim the session is marked handled and nothing is shown.
            MigrationOnboardingStatus.INCOMPLETE -> pendingCampaign?.let {
                OnboardingCampaign(sessionId = sessionId, campaign = it)
            } ?: run {
                markHandled(sessionId)
                null
            }
            MigrationOnboardingStatus.COMPLETE -> {
                markHandled(sessionId)
                null
            }
        }
    }

    /**
     * A plain class, so prepare compares instances by reference.
     */
    class OnboardingCampaign(
        val sessionId: String,
        val campaign: String,
    )

    class InFlightCheck(
        val sessionId: String,
        val deferred: Deferred<OnboardingCampaign?>,
    )

    @Serializable
    private data class PendingClaim(
        val sessionId: String,
        val campaign: String,
    )

    companion object {
        val DEFAULT_TIMEOUT = 5.seconds
        const val PENDING_CLAIM = "migrationOnboardingPendingClaim"
        const val HANDLED_SESSION = "migrationOnboardingHandledSession"
    }
}
