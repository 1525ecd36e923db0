/*
 * Loads a user's profile header and extra info on the IO scope and publishes both through
 * read-only LiveData that the screen observes. postValue is used because the work runs off the
 * main thread. The single loadJob is cancelled on reload and in onCleared.
 */
package com.rennomex.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.profile.UserPostAndRecentObject
import com.rennomex.profile.domain.UserProfileObject
import com.rennomex.profile.repository.ProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import vc.ucic.model.BaseViewModel

class UserProfileActivityViewModel(
    application: Application,
    private val profileRepository: ProfileRepository,
    private val preferences: Preferences,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    private val userDataLiveData = MutableLiveData<UserProfileObject>()
    private val postsAndRecentLiveData = MutableLiveData<UserPostAndRecentObject>()

    val userData: LiveData<UserProfileObject>
        get() = userDataLiveData
    val postsAndRecentData: LiveData<UserPostAndRecentObject>
        get() = postsAndRecentLiveData

    private var loadJob: Job? = null

    /**
     * Calling this again cancels the earlier job before replacing loadJob, so only the newest
     * job remains to be cancelled in onCleared.
     */
    fun displayUserProfile(userId: String) {
        loadJob?.cancel()
        loadJob = coroutineScopeProvider.io.launch {
            // The values are posted in order, so postsAndRecentData only updates after
            // getUserProfile has returned. If several postValue calls land before the main thread
            // runs, observers see only the last.
            userDataLiveData.postValue(profileRepository.getUserProfile(userId))
            postsAndRecentLiveData.postValue(profileRepository.getUserAdditionalInfo(userId))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any load still running once the ViewModel is cleared.
        loadJob?.cancel()
    }
}
