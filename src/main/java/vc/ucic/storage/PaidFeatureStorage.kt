package vc.ucic.storage

import android.text.TextUtils
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rennomex.core.preferences.Preferences
import com.rennomex.core.preferences.isPro
import com.rennomex.core.ui.interactions.UserActionRecorder
import com.rennomex.userpolicy.UserPolicyRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.data.structures.PaidFeature

/**
 * Holds [PaidFeature] for the current user
 * Provides functions for read-only get from local storage, and
 * update from network in a background
 */
class PaidFeatureStorage(
    private val userPolicyRepository: UserPolicyRepository,
    private val preferences: Preferences,
    private val userActionRecorder: UserActionRecorder,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) {

    private var featureUpdateJob: Job? = null
    private var features: MutableList<PaidFeature> = ArrayList()

    init {
        kotlin.runCatching {
            userActionRecorder.setIsPRO(preferences.getUser().isPro)
            val featureList: String? = preferences.getStringValue("featureList", "")
            if (!featureList.isNullOrEmpty()) {
                val featureArray: List<PaidFeature> = Gson().fromJson<List<PaidFeature>>(featureList, object : TypeToken<List<PaidFeature>>() {}.type)
                features.clear()
                features.addAll(featureArray)
            }
        }.onFailure { e ->
            Timber.e(e, "PaidFeature storage failed to initialise")
        }
    }

    /**
     * Replaces the stored [PaidFeature] list
     * with given input
     */
    private fun setFeatures(allFeatures: List<PaidFeature>) {
        kotlin.runCatching {
            features.clear()
            features.addAll(allFeatures)
            val updatedFeatureList = Gson().toJson(features)
            preferences.setStringValue("featureList", updatedFeatureList)
        }.onFailure {
            Timber.e(it, "setFeatures() failed")
        }.onSuccess {
            Timber.d("New feature set $features")
        }
    }

    /**
     * Returns the stored PaidFeature with the given id; an unknown id
     * yields an enabled feature, a failure a disabled one
     */
    fun getFeature(featureId: String): PaidFeature {
        return kotlin.runCatching {
            features
                .find { TextUtils.equals(it.id, featureId) }
                ?: PaidFeature(id = featureId, name = "", enabled = true, limit = 0)
        }.getOrElse {
            PaidFeature(id = featureId, name = "", enabled = false, limit = 0)
        }
    }

    /**
     * Fetches the user's policies in the background
     * and stores them locally as features
     */
    fun getFeatureUpdateJob(): Job {
        return coroutineScopeProvider.io.launch {
            if (preferences.getUser() == null) return@launch
            val userPolicies = userPolicyRepository.getUserPolicies()
            val paidFeatures = userPolicies.map {
                PaidFeature(id = it.id, name = it.name, enabled = it.enabled, limit = it.limit)
            }
            setFeatures(paidFeatures)
        }
    }

    /**
     * Requests an update for the stored features
     * A new update is started only if there is no existing update running
     */
    fun subscribeForFeaturesUpdate() {
        kotlin.runCatching {
            if (featureUpdateJob?.isActive != true) {
                featureUpdateJob = getFeatureUpdateJob()
            }
        }.onFailure {
            Timber.e(it, "subscribeForFeaturesUpdate() failed")
        }
    }

    fun updateUser() {
        userActionRecorder.setIsPRO(preferences.getUser().isPro)
    }
}
