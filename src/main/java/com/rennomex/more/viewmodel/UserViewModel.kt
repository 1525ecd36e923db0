/*
 * The view model holds the signed-in user and the onboarding profile list for a settings screen,
 * each in a MutableLiveData with a read-only LiveData view. Work runs on
 * coroutineScopeProvider.io, so results reach observers through postValue. Profiles are read first
 * from a JSON string in preferences and, if that yields nothing, from the remote editions list,
 * which is then saved as JSON. Settings changes send a UserUpdateBody to userRemoteRepository and,
 * on success, copy the returned fields into the user stored in preferences.
 */
package com.rennomex.more.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Preferences
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.data.structures.OnboardingProfile
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.model.BaseViewModel

class UserViewModel(application: Application,
                    val logger: MultiplatformLogger,
                    val editionFeedsRemoteRepository: EditionFeedsRemoteRepository,
                    val preferences: Preferences,
                    val storyRepository: StoryRepository,
                    val userRemoteRepository: UserRemoteRepository,
                    val coroutineScopeProvider: CoroutineScopeProvider) : BaseViewModel(application) {

    val userLiveData = MutableLiveData<AuthUser?>()
    val userData: LiveData<AuthUser?>
        get() = userLiveData

    /**
     * Holds the latest profile load so that displayTopFeedProfiles can cancel the earlier one
     * before starting another.
     */
    private var topFeedJob: Job? = null

    /**
     * A parse failure is logged, and both a failure and a null result give an empty list instead
     * of an exception, so callers only need to check for emptiness.
     */
    private fun deserializeProfiles(storedProfiles: String): List<OnboardingProfile> {
        val data = kotlin.runCatching {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // OnboardingProfile objects rather than untyped maps.
            val listType = object : TypeToken<List<OnboardingProfile>>() {}.type
            val lists: List<OnboardingProfile> = Gson().fromJson(storedProfiles, listType)
            lists
        }
        data.exceptionOrNull()?.let {
            Timber.e(it, "Failed to read profiles from string")
        }
        return data.getOrNull().orEmpty()
    }

    val profilesLiveData = MutableLiveData<List<OnboardingProfile>?>()
    val profilesData: LiveData<List<OnboardingProfile>?>
        get() = profilesLiveData

    fun displayTopFeedProfiles() {
        // Cancelling the earlier job keeps a slower, older load from posting over a newer one, as
        // far as the old job reaches a cancellation point.
        topFeedJob?.cancel()
        topFeedJob = coroutineScopeProvider.io.launch {
            val storedProfiles = preferences.profiles
            val result = deserializeProfiles(storedProfiles)
            // Stored profiles take priority. The editions endpoint is only called when the stored
            // list is empty or unreadable.
            if (result.isNotEmpty()) {
                profilesLiveData.postValue(result)


            } else {

                // If getEditions throws, the error is logged and nothing is posted, so
                // profilesLiveData keeps its previous value. This branch only runs when result is
                // empty, so find never matches and every mapped profile gets isNew = true.
                runCatching { editionFeedsRemoteRepository.getEditions() }.onFailure { t ->
                    Timber.e(t, "Failed to load editions")
                }.getOrNull()?.editions
                        ?.map { editionDto ->
                            OnboardingProfile(
                                    id = editionDto.id,
                                    iconUrl = editionDto.icon,
                                    name = editionDto.name,
                                    description = editionDto.description,
                                    isNew = result.find { it.id == editionDto.id } == null)
                        }?.let { profiles ->
                            preferences.setStringValue("profiles", Gson().toJson(profiles))
                            // The list is saved as JSON under the "profiles" key before it is
                            // posted.
                            profilesLiveData.postValue(profiles)
                        }

            }

        }
    }


    /**
     * Nothing happens when no user is stored. A failed fetch is dropped without logging, and the
     * stored user stays as it was.
     */
    fun displayUserProfile() {
        preferences.user?.let { storedUser ->
            coroutineScopeProvider.io.launch {
                runCatching { userRemoteRepository.getUser(storedUser.userId) }.onSuccess { userInfo ->
                    // The remaining stored fields stay as they were. A null quiet-hours flag counts
                    // as disabled. Null start and end hours become 0, as does a null pnDailyTime.
                    val merged = storedUser.copy(
                        avatar = userInfo.avatar ?: storedUser.avatar,
                        badge = userInfo.badge,
                        tagLine = userInfo.tagLine,
                        pnLevel = userInfo.pnLevel,
                        pnDailyTime = userInfo.pnDailyTime ?: 0,
                        pnSound = userInfo.pnSound,
                        subscribedUntil = userInfo.subscribedUntil,
                        trialUntil = userInfo.trialUntil,
                        subscriptionStatus = userInfo.subscriptionStatus,
                        subscriptionWillRenew = userInfo.subscriptionWillRenew == true,
                        subscriptionInfoText = userInfo.subscriptionInfoText,
                        topFeedEdition = userInfo.topFeedEdition,
                        quietHrEnabled = userInfo.quietHrEnabled == true,
                        quietHrStart = userInfo.quietHrStart ?: 0,
                        quietHrEnd = userInfo.quietHrEnd ?: 0,
                        commentsEnabled = userInfo.commentsEnabled,
                    )
                    // The merged user is saved before it is posted, so an observer that reads
                    // preferences on the update sees the same data.
                    preferences.updateUser(merged)
                    userLiveData.postValue(merged)
                }
            }
        }
    }

    /**
     * Only commentsEnabled is sent. The stored user changes only after the server answers, and it
     * takes the server's value rather than isChecked. Network errors are not logged.
     */
    fun enableComments(isChecked: Boolean) {
        val userUpdate = UserUpdateBody()
        userUpdate.commentsEnabled = isChecked

        coroutineScopeProvider.io.launch {
            runCatching { userRemoteRepository.updateUser(userUpdate) }.onFailure { t ->
                if (CrashlyticsHelper.isNotNetworkError(t)) {
                    Timber.e(t, "performUserInfoUpdate() failed")
                }
            }.onSuccess { newData ->
                preferences.user?.also { storedUser ->
                    preferences.updateUser(storedUser.copy(commentsEnabled = newData.commentsEnabled))
                }
            }
        }
    }

    /**
     * This setting is stored locally only. No server call is made.
     */
    fun enableCompactCards(isChecked: Boolean) {
        preferences.setCompactCardsEnabled(isChecked)
    }

    fun hidePaywalls(isChecked: Boolean) {
        // The body carries only filterPaywalls.
        val body = UserUpdateBody().apply {
            this.filterPaywalls = isChecked
        }

        coroutineScopeProvider.io.launch {
            runCatching {
                userRemoteRepository.updateUser(body)
            }.onFailure { e ->
                logger.logEvent("Save settings failed with exception")
            }.onSuccess { newData ->
                val storedUser = preferences.user
                // filterPaywalls is set in place on the stored user object, and a null value from
                // the server counts as false. If either the stored user or the response is null,
                // safeLet skips the block and updateUser still receives whatever preferences.user
                // returned.
                safeLet(storedUser, newData) { st, dto ->
                    st.filterPaywalls = dto.filterPaywalls ?: false
                }
                preferences.updateUser(storedUser)
            }
        }
    }

    fun hideReadStories(isChecked: Boolean) {
        // The setting is the user's filterViewed mode on the server ("filterViewed" or
        // "noAction"), which Preferences.isHideReadStoriesEnabled reads back from the stored user.
        val body = UserUpdateBody().apply {
            this.filterViewed = if (isChecked) "filterViewed" else "noAction"
        }
        coroutineScopeProvider.io.launch {
            runCatching {
                userRemoteRepository.updateUser(body)
            }.onFailure {
                logger.logEvent("Save settings failed with exception")
            }.onSuccess { newData ->
                preferences.user?.let { preferences.updateUser(it.copy(filterViewed = newData.filterViewed ?: "noAction")) }
            }
        }
    }

    /**
     * The analytics event is logged first, with Item = "Edition" and Edition = profile, whether or
     * not the update succeeds.
     */
    fun updateTopFeedProfile(profile: String) {
        val params = HashMap<String, String>()
        params["Item"] = "Edition"
        params["Edition"] = profile
        logger.logAmplitudeEvent("More-MoreMenuItem", params.toImmutableMap())

        val userUpdate = UserUpdateBody()
        userUpdate.topFeedEdition = profile

        coroutineScopeProvider.io.launch {
            runCatching { userRemoteRepository.updateUser(userUpdate) }.onFailure { t ->
                if (CrashlyticsHelper.isNotNetworkError(t)) {
                    Timber.e(t, "performUserInfoUpdate() failed")
                }
            }.onSuccess { newData ->
                preferences.user?.also { storedUser ->
                    preferences.updateUser(storedUser.copy(leftColor = newData.leftColor, rightColor = newData.rightColor))
                }
            }
        }
        // This runs right after the request is launched, without waiting for it, so cached stories
        // are cleared even if the update later fails.
        storyRepository.clearAll()

        // The new edition is stored and posted straight away. With no stored user, user is null,
        // and that null is both stored and posted.
        val user = preferences.user?.copy(topFeedEdition = profile)
        preferences.updateUser(user)
        userLiveData.postValue(user)
    }

}
