/*
 * Loads a user profile on the IO scope and exposes it as read-only LiveData. Each new request
 * cancels the job from the previous one, and clearing the model cancels any job still pending.
 */
package com.rennomex.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.profile.domain.UserProfileObject
import com.rennomex.profile.repository.ProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RecentActivityViewModel(
        private val profileRepository: ProfileRepository,
        private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {

    private var job: Job? = null

    private val userProfileData = MutableLiveData<UserProfileObject>()

    val userData: LiveData<UserProfileObject>
            get() = userProfileData

    fun displayUserProfile(userid: String) {
        job?.cancel()
        job = coroutineScopeProvider.io.launch {
            val userObject = profileRepository.getUserProfile(userid)
            // postValue is used because this runs off the main thread, and observers receive the
            // value on the main thread.
            userProfileData.postValue(userObject)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending load from outliving the model.
        job?.cancel()
    }

}
