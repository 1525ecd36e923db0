package com.rennomex.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.profile.domain.UserProfileObject
import com.rennomex.profile.repository.ProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PostsActivityViewModel constructor(
	private val profileRepository: ProfileRepository,
	private val preferences: Preferences,
	private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {
	private var userProfileJob: Job? = null
	private val userProfileData = MutableLiveData<UserProfileObject>()
	val userData: LiveData<UserProfileObject> get() = userProfileData

	/**
	 * The profile is fetched on the IO scope and published with postValue. The job reference is
	 * kept so a newer request and onCleared can cancel it.
	 */
	fun displayUserProfile(userid: String) {
		userProfileJob?.cancel()
		userProfileJob = coroutineScopeProvider.io.launch {
			val user = profileRepository.getUserProfile(userid)
			userProfileData.postValue(user)
		}
	}

	/**
	 * Cancels the last profile fetch so it cannot post after clearing.
	 */
	override fun onCleared() {
		super.onCleared()
		userProfileJob?.cancel()
	}
}
