/*
 * Keeps paid features in memory and saves them as a JSON list under the "featureList" preference.
 * The constructor reloads that list, setFeatures2 replaces and saves it, and getFeature looks
 * features up by id. getFeatureUpdateJob fetches user policies on the IO scope, and
 * subscribeForFeaturesUpdate starts such a job only when featureUpdateJob is not still running.
 */
package com.rennomex.multiplatform.repository.manager

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.PaidFeature
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PaidFeatureStorage(
    val userPolicyRepository: UserPolicyRemoteRepository,
    val preferences: LocalPreferencesRepository,
    val multiplatformLogger: MultiplatformLogger,
    val multiplatformCoroutines: MultiplatformCoroutines,
) {
    /**
     * Last job from subscribeForFeaturesUpdate; null when none was started or the "user"
     * preference was empty.
     */
    var featureUpdateJob: Job? = null
    private val features = mutableListOf<PaidFeature>()

    init {
        try {
            // An empty string means nothing was saved; a decode failure is logged and leaves the
            // list empty without failing construction.
            val listString: String = preferences.getString("featureList", "")
            if (listString.isNotEmpty()) {
                val list = Json.decodeFromString<MutableList<PaidFeature>>(listString)
                features.clear()
                features.addAll(list)
            }
        } catch (t: Throwable) {
            multiplatformLogger.logError(t, "PaidFeature storage failed to initialise")
        }
    }

    fun setFeatures2(features: List<PaidFeature>) {

        val success = try {
            // Memory is replaced before saving, so if encoding or setString throws, memory holds
            // the new list while the stored JSON stays as before.
            this.features.clear()
            this.features.addAll(features)
            val serialized = Json.encodeToString(this.features)
            preferences.setString("featureList", serialized)

            true
        } catch (t: Throwable) {
            multiplatformLogger.logError(t, "setFeatures() failed")
            false
        }

        if (success) {
            multiplatformLogger.logEvent("New feature set ${this.features}")
        }
    }

    /**
     * Clears memory only; the saved JSON remains and is reloaded by the next instance.
     */
    fun clean() {
        features.clear()
    }

    fun getFeature(featureId: String): PaidFeature =
        features.firstOrNull { it.id == featureId }
            ?: PaidFeature(featureId, "", false, 0)

    fun getFeatureUpdateJob(reason: String = REFRESH_EXPLICIT): Job? {
        val dataClientToken = preferences.getString("user")
        // Without a non-empty "user" preference nothing is launched and null is returned.
        if (dataClientToken.isNotEmpty()) {
            return multiplatformCoroutines.io.launch(BackendRefreshReason(reason)) {
                // runCatching swallows fetch or mapping failures, so saved features change only on
                // success.
                runCatching {
                    userPolicyRepository.getUserPolicies().map {
                        PaidFeature(
                            id = it.id,
                            name = it.name,
                            enabled = it.enabled,
                            limit = it.limit
                        )
                    }
                }.onSuccess {
                    setFeatures2(it)
                }
            }
        }
        return null
    }

    fun subscribeForFeaturesUpdate(reason: String = REFRESH_SUBSCRIPTION) {
        try {
            // Can only have one job running at once
            if (featureUpdateJob == null || featureUpdateJob?.isCompleted == true) {
                // A null result leaves the field null, so the next call tries again.
                featureUpdateJob = getFeatureUpdateJob(reason)
                featureUpdateJob?.invokeOnCompletion { onFeatureUpdateCompleted(it) }
            }
        } catch (t: Throwable) {
            multiplatformLogger.logError(t, "subscribeForFeaturesUpdate() failed")
        }
    }

    /**
     * Logs the same event whether the job finished, failed or was cancelled; the cause is ignored.
     */
    private fun onFeatureUpdateCompleted(it: Throwable?) {
        multiplatformLogger.logEvent("Feature update job completed")
    }

    companion object {
        const val REFRESH_EXPLICIT = "policies.explicit_refresh"
        const val REFRESH_SUBSCRIPTION = "policies.subscription"
    }
}
