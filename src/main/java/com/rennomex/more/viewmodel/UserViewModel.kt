package com.rennomex.more.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rennomex.core.logger.Logger
import com.rennomex.core.preferences.Preferences
import com.rennomex.core.preferences.items.AuthUser
import com.rennomex.event.repository.StoryRepository
import com.rennomex.multiplatform.repository.UserRemoteRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.profile.repository.api.ProfilesApi
import com.rennomex.utils.safeLet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.data.structures.OnboardingProfile
import vc.ucic.data.structures.UserInfo
import vc.ucic.data.structures.old.UserUpdate
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.model.BaseViewModel

/**
 * Holds the settings screen state. It loads the user and top-feed profiles into LiveData and
 * writes settings changes to the server and to preferences.
 */
class UserViewModel(application: Application,
                    val api: ApiEndPoint,
                    val logger: Logger,
                    val profilesApi: ProfilesApi,
                    val preferences: Preferences,
                    val storyRepository: StoryRepository,
                    val userRemoteRepository: UserRemoteRepository,
                    val coroutineScopeProvider: CoroutineScopeProvider) : BaseViewModel(application) {

    val userLiveData = MutableLiveData<AuthUser?>()
    val userData: LiveData<AuthUser?>
        get() = userLiveData

    private var topFeedJob: Job? = null

    private fun deserializeProfiles(storedProfiles: String): List<OnboardingProfile> {
        val data = kotlin.runCatching {
            val listType = object : TypeToken<List<OnboardingProfile>>() {}.type
            val lists: List<OnboardingProfile> = Gson().fromJson(storedProfiles, listType)
            lists
        }
        data.exceptionOrNull()?.let {
            Timber.e(it, "Failed to read profiles from string")
        }
        // A parse failure is logged and turned into an empty list, which sends the caller to the
        // network fetch instead of throwing.
        return data.getOrNull().orEmpty()
    }

    val profilesLiveData = MutableLiveData<List<OnboardingProfile>?>()
    val profilesData: LiveData<List<OnboardingProfile>?>
        get() = profilesLiveData

    fun displayTopFeedProfiles() {
        // Cancelling the previous job keeps an older, slower load from posting its list after a
        // newer one.
        topFeedJob?.cancel()
        topFeedJob = coroutineScopeProvider.io.launch {
            val storedProfiles = preferences.profiles
            val result = deserializeProfiles(storedProfiles)
            if (result.isNotEmpty()) {
                // postValue is used because this runs on the IO scope, not the main thread.
                profilesLiveData.postValue(result)


            } else {

                // The server list is fetched only when nothing usable is stored. Since result is
                // empty in this branch, every fetched profile gets isSelected = true. The list is
                // cached under "profiles" before posting, so later calls take the stored branch.
                profilesApi.getProfiles().body()?.editions
                        ?.map { editionDto ->
                            OnboardingProfile(
                                    id = editionDto.id,
                                    color = editionDto.icon,
                                    name = editionDto.name,
                                    description = editionDto.description,
                                    isSelected = result.find { it.id == editionDto.id } == null)
                        }?.let { profiles ->
                            preferences.setStringValue("profiles", Gson().toJson(profiles))
                            profilesLiveData.postValue(profiles)
                        }

            }

        }
    }


    fun displayUserProfile() {
        // Nothing is fetched when no user is stored, since the request needs its userId.
        preferences.user?.let { storedUser ->
            api.getUser(storedUser.userId).enqueue(object : Callback<UserInfo> {
                override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {
                    // Only a successful response with a body is merged. The remaining stored
                    // fields stay as they were.
                    if (response.isSuccessful) {
                        response.body()?.let { userInfo ->

                            storedUser.also {
                                it.avatar = userInfo.avatar
                                it.badge = userInfo.badge
                                it.category = userInfo.category
                                it.tagLine = userInfo.tagLine
                                it.followUserCount = userInfo.followUserCount
                                it.userFollowCount = userInfo.userFollowCount
                                it.likes = userInfo.likes
                                it.pnLevel = userInfo.pnLevel
                                it.pnDailyTime = userInfo.pnDailyTime ?: 0
                                it.pnSound = userInfo.pnSound
                                it.subscriptionUntil = userInfo.subscribedUntil
                                it.trialUntil = userInfo.trialUntil
                                it.subscriptionStatus = userInfo.subscriptionStatus
                                it.subscriptionWillRenew = userInfo.subscriptionWillRenew
                                it.subscriptionInfoText = userInfo.subscriptionInfoText
                                it.topFeedEdition = userInfo.topFeedEdition
                                // A null quiet-hours flag counts as disabled. Null start and end
                                // hours become 0, as does a null pnDailyTime.
                                it.quietHrEnabled = userInfo.quietHrEnabled == true
                                it.quietHrStart = userInfo.quietHrStart ?: 0
                                it.quietHrEnd = userInfo.quietHrEnd ?: 0
                                it.commentsEnabled = userInfo.commentsEnabled

                                // The merged user is saved before it is posted, so observers never
                                // see data that preferences lack.
                                preferences.updateUser(it)
                                userLiveData.postValue(it)
                            }

                        }
                    }
                }

                // A failed fetch leaves the stored user and userLiveData as they were.
                override fun onFailure(call: Call<UserInfo>, t: Throwable) {
                }

            })
        }
    }

    fun enableComments(isChecked: Boolean) {
        val userUpdate = UserUpdate()
        userUpdate.commentsEnabled = isChecked

        api.updateUserInfo(userUpdate).enqueue(object : Callback<UserInfo> {
            override fun onFailure(call: Call<UserInfo>, t: Throwable) {
                // Network errors are left out of the log, and the stored user is left unchanged on
                // failure.
                if (CrashlyticsHelper.isNotNetworkError(t)) {
                    Timber.e(t, "performUserInfoUpdate() failed")
                }
            }

            override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {
                if (response.isSuccessful) {
                    val newData = response.body()
                    preferences.user?.also { storedUser ->
                        storedUser.commentsEnabled = newData?.commentsEnabled ?: false
                        preferences.updateUser(storedUser)
                    }
                }
            }

        })
    }

    /**
     * This setting is kept on the device only and is never sent to the server.
     */
    fun enableCompactCards(isChecked: Boolean) {
        preferences.compactCardsEnabled = isChecked
    }

    fun hidePaywalls(isChecked: Boolean) {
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
                // The stored flag changes only when both the stored user and the reply are
                // present. An absent filterPaywalls counts as false.
                safeLet(storedUser, newData) { st, dto ->
                    st.filterPaywalls = dto.filterPaywalls ?: false
                }
                preferences.updateUser(storedUser)
            }
        }
    }

    fun hideReadStories(isChecked: Boolean) {
        preferences.hideReadStoriesEnabled = isChecked
    }

    fun updateTopFeedProfile(profile: String) {
        val params = HashMap<String, String>()
        params["Item"] = "Edition"
        params["Edition"] = profile
        // The analytics event is sent before the update request, whatever the request's outcome.
        logger.logAmplitudeEvent("More-MoreMenuItem", params)

        val userUpdate = UserUpdate()
        userUpdate.topFeedEdition = profile

        api.updateUserInfo(userUpdate).enqueue(object : Callback<UserInfo> {
            override fun onFailure(call: Call<UserInfo>, t: Throwable) {
                if (CrashlyticsHelper.isNotNetworkError(t)) {
                    Timber.e(t, "performUserInfoUpdate() failed")
                }
            }

            override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {
                if (response.isSuccessful) {
                    val newData = response.body()
                    preferences.user?.also { storedUser ->
                        storedUser.run {
                            // The reply only contributes colours here; topFeedEdition was already
                            // set locally below.
                            leftColor = newData?.leftColor
                            rightColor = newData?.rightColor
                        }
                        preferences.updateUser(storedUser)
                    }
                }
            }

        })
        // The local edition is switched right away, without waiting for the server reply. The
        // story cache is cleared first, so stories from the old edition are not shown under the
        // new one.
        storyRepository.clearAll()

        val user = preferences.user?.also {
            it.topFeedEdition = profile
        }
        preferences.updateUser(user)
        userLiveData.postValue(user)
    }

}
