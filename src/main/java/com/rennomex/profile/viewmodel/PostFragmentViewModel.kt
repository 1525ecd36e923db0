/*
 * Loads, pages and deletes a user's posts on the IO scope, publishing each successful repository
 * result to two LiveData streams: the post list and the has-more flag. All three operations write
 * to the same streams, so whichever finishes last decides what observers see, and each call
 * cancels only its own previous job. Failures are logged and leave both streams unchanged.
 * onCleared cancels all three jobs.
 */
package com.rennomex.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.profile.repository.ProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.data.structures.EventItem
import vc.ucic.model.BaseViewModel

class PostFragmentViewModel constructor(
	application: Application,
	private val profileRepository: ProfileRepository,
	val preferences: Preferences,
	val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

	private var loadPostsJob: Job? = null
	private var loadMorePostsJob: Job? = null
	private var deletePostJob: Job? = null

	/**
	 * Each result replaces the whole list rather than appending to it.
	 */
	private val postData = MutableLiveData<List<EventItem>>()
	val postLiveData: LiveData<List<EventItem>> get() = postData

	private val hasMoreData = MutableLiveData<Boolean>()
	val hasMoreLiveData: LiveData<Boolean> get() = hasMoreData


	fun deletePost(userId: String, eventItem: EventItem) {
		deletePostJob?.cancel()
		// postValue is used because this runs off the main thread.
		deletePostJob = coroutineScopeProvider.io.launch {
			val result = runCatching { profileRepository.deletePost(userId, eventItem.id, eventItem.type.getType()) }
			result.onFailure { Timber.e(it, "deletePost() failed with exception") }
			result.onSuccess {
				// The delete response supplies the refreshed list and flag.
				postData.postValue(it.events)
				hasMoreData.postValue(it.hasMore)
			}
		}
	}

	fun loadMorePostsResults(userId: String, page: Int) {
		val ioScope = coroutineScopeProvider.io
		loadMorePostsJob?.cancel()
		loadMorePostsJob = ioScope.launch {
			// The page value is passed to the repository unchanged.
			val result = runCatching { profileRepository.getPosts(userId, page) }
			result.onFailure { Timber.e(it, "getDiscovery() failed with exception") }
			result.onSuccess {
				postData.postValue(it.events)
				hasMoreData.postValue(it.hasMore)
			}
		}
	}

	fun loadPosts(userId: String) {
		val ioScope = coroutineScopeProvider.io
		loadPostsJob?.cancel()
		loadPostsJob = ioScope.launch {
			val result = runCatching { profileRepository.getPosts(userId) }
			result.onFailure { Timber.e(it, "loadRecentEvents() failed with exception") }
			result.onSuccess {
				postData.postValue(it.events)
				hasMoreData.postValue(it.hasMore)
			}
		}
	}

	override fun onCleared() {
		super.onCleared()
		loadMorePostsJob?.cancel()
		loadPostsJob?.cancel()
		deletePostJob?.cancel()
	}
}
