package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.AuthApi
import com.rennomex.multiplatform.repository.api.NotificationsSettingsV7Api
import com.rennomex.multiplatform.repository.api.UserApi
import com.rennomex.multiplatform.repository.body.BetaStatusBody
import com.rennomex.multiplatform.repository.body.MigrationOnboardingStatusBody
import com.rennomex.multiplatform.repository.body.UserReadsBody
import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody
import com.rennomex.multiplatform.repository.body.UserTokenUpdate
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.InFlightRequests
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.AuthHandoffTokenResponseDTO
import com.rennomex.multiplatform.repository.dto.BetaStatusResponseDTO
import com.rennomex.multiplatform.repository.dto.MigrationOnboardingStatusResponseDTO
import com.rennomex.multiplatform.repository.dto.UserDTO
import com.rennomex.multiplatform.repository.dto.UserPlansDTO
import com.rennomex.multiplatform.repository.dto.UserSettingsDTO
import com.rennomex.multiplatform.repository.dto.UserSettingsV7ResponseDTO
import com.rennomex.multiplatform.repository.dto.UserUpdateDTO
import com.rennomex.multiplatform.repository.dto.UserV7ResponseDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.BetaStatus
import com.rennomex.multiplatform.repository.type.MigrationOnboardingStatus

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

import java.util.concurrent.CancellationException

import kotlinx.atomicfu.atomic
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class UserRemoteRepository(
    private val configurator: HttpClientConfigurator,
    private val logger: MultiplatformLogger,
    private val preferences: LocalPreferencesRepository,
    multiplatformCoroutines: MultiplatformCoroutines,
) {
    /**
     * In-flight migration status reads are shared per key and run on the io dispatcher.
     */
    private val inFlightRequests =
        InFlightRequests<MigrationStatusReadKey, MigrationOnboardingStatus?>(multiplatformCoroutines.io)

    // Bumped after each successful migration status update so later reads don't reuse an older in-flight request.
    private val revision = atomic(0L)

    @Volatile
    private var cachedBetaStatus: CachedBetaStatus? = null

    /**
     * Creates a new auth handoff token for the current user.
     *
     * @return The auth handoff token string.
     * @throws Exception if the request fails or returns an unexpected response.
     */
    suspend fun createAuthHandoffToken(): String {
        val response = AuthApi.createHandoffToken(configurator.httpClient)
        // Any 2xx status is accepted before the body is decoded. The status code is used as both
        // code and kind in the exception.
        if (!response.status.isSuccess()) {
            throw GroundApiException(
                responseStatus = response.status.value,
                errorCode = response.status.value,
                errorText = "Auth handoff token request failed",
            )
        }

        return response.body<AuthHandoffTokenResponseDTO>().data.handoffToken
    }

    /**
     * Deletes the current registered user.
     *
     * @return true if the user was deleted successfully.
     * @throws Exception if the request fails or returns an unexpected response.
     */
    suspend fun deleteUser(): Boolean {
        // delete user
        val response = UserApi.deleteUser(configurator.httpClient)
        // Any 2xx status counts as deleted. The function never returns false; failure is always
        // reported by throwing.
        if (!response.status.isSuccess()) {
            throw Exception("deleteUser() request failed")
        }

        return true
    }

    /**
     * Returns the current beta status for the authenticated user.
     * Falls back to the cached status if the request fails and the cache exists, otherwise rethrows
     * the original error.
     */
    suspend fun getBetaStatus(): BetaStatus {
        // The session id is captured before the request. If the session changes while the call is
        // in flight, both caching and fallback are checked against the session that started the
        // call.
        val currentSessionId = preferences.getString("sessionId")

        try {
            val response = UserApi.getBetaStatus(configurator.httpClient)
            // Only 200 counts as success here. Any other status, including other 2xx codes, goes
            // to the cached-status fallback.
            if (response.status != HttpStatusCode.OK) {
                throw GroundApiException(
                    responseStatus = response.status.value,
                    errorCode = response.status.value,
                    errorText = "Beta status request failed",
                )
            }

            val status = response.body<BetaStatusResponseDTO>().data.status
            cacheBetaStatus(currentSessionId, status)
            return status
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            return useCachedBetaStatus(currentSessionId, error)
        }
    }

    /**
     * Returns the current migration onboarding status for the authenticated user.
     *
     * @return The authenticated user's current migration onboarding status.
     * @throws GroundApiException if the request fails or returns an unexpected response.
     */
    suspend fun getMigrationOnboardingStatus(): MigrationOnboardingStatus? {
        // The session id and revision are read before the request starts. A status update that
        // finishes mid-read bumps the revision, so the next read gets a different key.
        val key = MigrationStatusReadKey(preferences.getString("sessionId"), revision.value)

        // Concurrent reads with the same session id and revision share one request and its result
        // or failure. A read keyed to a new session or a newer revision starts its own request
        // instead of joining an older one.
        return inFlightRequests.await(key) {
            val response = UserApi.getMigrationOnboardingStatus(configurator.httpClient)
            if (!response.status.isSuccess()) {
                throw GroundApiException(
                    responseStatus = response.status.value,
                    errorCode = response.status.value,
                    errorText = "Migration onboarding status request failed",
                )
            }

            response.body<MigrationOnboardingStatusResponseDTO>().data.status
        }
    }

    /**
     * Retrieves user notifications v7 settings for keys.
     *
     * @param keys on which relevant settings are being requested for.
     * @return UserSettingsDTO as a result of request.
     */
    suspend fun getNotificationSettingsV7(keys: List<String>): UserSettingsDTO {
        val response = NotificationsSettingsV7Api.getUserSettings(configurator.httpClient, keys)
        // Only 200 is accepted. Other 2xx codes throw before the body is decoded.
        if (response.status != HttpStatusCode.OK) {
            throw Exception("getNotificationSettingsV7($keys) request failed")
        }

        return response.body<UserSettingsV7ResponseDTO>().data.settings
    }

    /**
     * Retrieves user details for the provided user id.
     *
     * @param userId for which the user details are being requested.
     * @return UserDTO as a result of request.
     */
    suspend fun getUser(userId: String): UserDTO {
        val response = UserApi.getUser(configurator.httpClient, userId)
        if (response.status != HttpStatusCode.OK) {
            throw Exception("getUser($userId) request failed")
        }

        return response.body<UserDTO>()
    }

    /**
     * Retrieves user plans.
     *
     * @param includeExpired for including expired plans.
     * @return UserPlansDTO as a result of request.
     */
    suspend fun getUserPlans(includeExpired: Boolean): UserPlansDTO {
        val response = UserApi.getUserPlans(configurator.httpClient, includeExpired)
        if (response.status != HttpStatusCode.OK) {
            throw Exception("updateUserSettings() request failed")
        }

        return response.body<UserPlansDTO>()
    }

    /**
     * Retrieves user settings for keys.
     *
     * @param keys on which relevant settings are being requested for.
     * @return UserSettingsDTO as a result of request.
     */
    suspend fun getUserSettings(keys: List<String>): UserSettingsDTO {
        val response = UserApi.getUserSettings(configurator.httpClient, keys)
        if (response.status != HttpStatusCode.OK) {
            throw Exception("getUserSettings($keys) request failed")
        }

        return response.body<UserSettingsDTO>()
    }

    /**
     * Resumes user by updating the user token.
     *
     * @param userTokenUpdate userTokenUpdate to be resumed.
     * @return no response body.
     */
    suspend fun resumeUser(userTokenUpdate: UserTokenUpdate) {
        val response = UserApi.resumeUser(configurator.httpClient, userTokenUpdate)
        if (!response.status.isSuccess()) {
            throw GroundApiException(
                responseStatus = response.status.value,
                errorCode = response.status.value,
                errorText = "User token registration failed",
            )
        }
    }

    /**
     * Updates the current user's beta status.
     *
     * @param status New beta status.
     * @param cohortId Cohort identifier associated with the update.
     * @throws GroundApiException if the request fails or returns an unexpected response.
     */
    suspend fun setBetaStatus(status: BetaStatus, cohortId: String) {
        // The session is captured before the update so the new status is cached only for the
        // session that made the change.
        val currentSessionId = preferences.getString("sessionId")
        val response = UserApi.setBetaStatus(configurator.httpClient, BetaStatusBody(status, cohortId))
        if (response.status != HttpStatusCode.OK) {
            throw GroundApiException(
                responseStatus = response.status.value,
                errorCode = response.status.value,
                errorText = "Beta status update failed",
            )
        }

        // Caching happens only after a 200 response. A rejected update leaves the previous cached
        // status in place.
        cacheBetaStatus(currentSessionId, status)
    }

    /**
     * Updates the current migration onboarding status.
     *
     * @param status New migration onboarding status.
     * @throws GroundApiException if the request fails or returns an unexpected response.
     */
    suspend fun setMigrationOnboardingStatus(status: MigrationOnboardingStatus) {
        val response = UserApi.setMigrationOnboardingStatus(
            httpClient = configurator.httpClient,
            migrationOnboardingStatusBody = MigrationOnboardingStatusBody(status),
        )
        if (!response.status.isSuccess()) {
            throw GroundApiException(
                responseStatus = response.status.value,
                errorCode = response.status.value,
                errorText = "Migration onboarding status update failed",
            )
        }

        // The revision is only bumped after the server accepts the update. After a failed update,
        // reads keep sharing any in-flight request under the old key.
        revision.incrementAndGet()
    }

    /**
     * Tracks user reads for conversation and topics.
     *
     * @param userReads containing the last read message and topic.
     * @return true if tracking succeeded.
     */
    suspend fun trackUserReads(userReads: UserReadsBody): Boolean {
        val response = UserApi.trackUserReads(configurator.httpClient, userReads)
        if (response.status != HttpStatusCode.OK) {
            throw Exception("updateUserSettings() request failed")
        }

        // The result is always true when it returns; failure is always reported by throwing.
        return true
    }

    /**
     * Updates user notification settings v7 for provided notification types.
     *
     * @param userUpdate containing user notification types and their relative settings.
     * @return true if the update succeeded.
     */
    suspend fun updateNotificationUserSettingsV7(userUpdate: UserSettingsUpdateBody): Boolean {
        val response = NotificationsSettingsV7Api.updateUserSettings(configurator.httpClient, userUpdate)
        if (!response.status.isSuccess()) {
            throw Exception("updateNotificationUserSettingsV7() request failed")
        }

        // The result is always true when it returns; failure is always reported by throwing.
        return true
    }

    /**
     * Updates user notifications v7 settings for the current user at the backend.
     *
     * @param userUpdate containing the updated user details.
     * @return UserDTO as a result of the updated user.
     */
    suspend fun updateNotificationsV7(userUpdate: UserUpdateBody): UserDTO {
        val response = NotificationsSettingsV7Api.updateNotifications(configurator.httpClient, userUpdate)
        if (response.status != HttpStatusCode.OK) {
            throw Exception("updateNotificationsV7() request failed")
        }

        return response.body<UserV7ResponseDTO>().data.user
    }

    /**
     * Updates user settings for the current user at the backend.
     *
     * @param userUpdate containing the updated user details.
     * @return UserDTO as a result of the updated user.
     */
    suspend fun updateUser(userUpdate: UserUpdateBody): UserDTO {
        val response = UserApi.updateUser(configurator.httpClient, userUpdate)
        if (response.status != HttpStatusCode.OK) {
            throw Exception("updateUser() request failed")
        }

        return response.body<UserDTO>()
    }

    /**
     * Updates the user settings for the current user at the backend.
     *
     * @param userUpdate containing the updated user details.
     * @return UserUpdateDTO as a result of the updated user.
     */
    suspend fun updateUserSettings(userUpdate: UserSettingsUpdateBody): UserUpdateDTO {
        val response = UserApi.updateUserSettings(configurator.httpClient, userUpdate)
        if (response.status != HttpStatusCode.OK) {
            throw Exception("updateUserSettings() request failed")
        }

        // user updated successfully
        return response.body<UserUpdateDTO>()
    }

    /**
     * Returns the cached status for the session and logs the original failure. With no usable
     * cache, the original failure is rethrown unchanged.
     */
    private fun useCachedBetaStatus(sessionId: String, failure: Throwable): BetaStatus {
        val cachedStatus = loadCachedBetaStatus(sessionId)
        if (cachedStatus != null) {
            logger.logError(failure, "Beta status request failed; using cached status")
            return cachedStatus
        }

        throw failure
    }

    private fun cacheBetaStatus(sessionId: String, status: BetaStatus) {
        try {
            // A blank session id means nothing can be tied to a user, so neither cache is written.
            if (sessionId.isBlank()) {
                return
            }

            // A result from a session that ended during the request is dropped rather than written
            // under the new session. For example, if the call started under session "a" and
            // preferences now hold "b", nothing is cached.
            if (preferences.getString("sessionId") != sessionId) {
                return
            }

            // The in-memory copy is set before the persisted write. If encoding or saving fails,
            // the in-memory value still serves fallbacks until the process ends.
            val cachedStatus = CachedBetaStatus(sessionId = sessionId, status = status).also {
                cachedBetaStatus = it
            }
            preferences.setString(
                key = BETA_STATUS_CACHE,
                value = Json.encodeToString(cachedStatus),
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
            logger.logError(error, "Failed to cache beta status")
        }
    }

    private fun loadCachedBetaStatus(sessionId: String): BetaStatus? {
        if (sessionId.isBlank()) {
            return null
        }

        // Fallback is only allowed while the session that started the read is still current. This
        // keeps another user's cached status from being returned.
        if (preferences.getString("sessionId") != sessionId) {
            return null
        }

        // The field is read once into a local. A concurrent write to the volatile field cannot
        // change it between the session check and the return.
        val inMemoryCache = cachedBetaStatus
        if (inMemoryCache != null && inMemoryCache.sessionId == sessionId) {
            return inMemoryCache.status
        }

        // When the in-memory cache is empty or belongs to another session, the persisted copy is
        // used, as after a restart. A value that can't be decoded or that belongs to another
        // session is treated as no cache.
        val persistedValue = preferences.getString(BETA_STATUS_CACHE)
        val persistedCache = runCatching { Json.decodeFromString<CachedBetaStatus>(persistedValue) }.getOrNull()
            ?.takeIf { it.sessionId == sessionId }

        return persistedCache?.status
    }

    /**
     * Two reads share a request only when both the session id and the revision match.
     */
    data class MigrationStatusReadKey(
        val sessionId: String,
        val revision: Long,
    )

    /**
     * This value is persisted as JSON under BETA_STATUS_CACHE, tagged with its session so it is
     * never served to a different session.
     */
    @Serializable
    private data class CachedBetaStatus(
        val sessionId: String,
        val status: BetaStatus,
    )

    private companion object {
        const val BETA_STATUS_CACHE = "betaStatusCache"
    }
}
