/*
 * Runs source search and follow/unfollow actions for a screen, and publishes search pages through
 * searchLiveData. Searches and follow calls each run as a single job on the IO scope, and starting
 * a new job cancels the previous one of the same kind. A follow attempt that is not cancelled ends
 * by re-running the last query, so the list shows the new follow state. lastSearchText links the
 * two paths: startSearch records it and followInterest reads it back.
 */
package com.rennomex.search.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.result.SearchResult
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.tracking.followInterest as trackFollowInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest as trackUnfollowInterest
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.search.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Callback
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.data.structures.body.SuggestSourceBody
import vc.ucic.model.BaseViewModel

class EventAddSourceActivityViewModel(
    application: Application,
    val api: ApiEndPoint,
    private val searchRepository: SearchRepository,
    private val interestRepository: InterestRepository,
    private val stringProvider: StringProvider,
    private val preferences: Preferences,
    private val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * At most one search job and one follow job are kept here, because each launch cancels the job
     * held in its field first.
     */
    private var searchJob: Job? = null
    private var followJob: Job? = null
    private var lastSearchText = ""
    private val _searchLiveData = MutableLiveData<SearchResult>()
    val searchLiveData: LiveData<SearchResult>
        get() = _searchLiveData

    fun startSearch(text: String) {
        // The repository is cleared only when the query changes, so searching the same text again
        // keeps its stored state.
        if (lastSearchText != text) {
            searchRepository.clear()
        }
        lastSearchText = text
        searchJob?.cancel()
        searchJob = coroutineScopeProvider.io.launch {
            // runCatching swallows failures, including cancellation, so a failed or replaced
            // search posts nothing and the LiveData keeps its last value.
            runCatching {
                searchRepository.getSearchResults(text, false, TYPE, 0)
            }.onSuccess {
                _searchLiveData.postValue(it)
            }
        }
    }

    fun clearSearch() {
        searchRepository.clear()
    }

    /**
     * currentListSize is the offset, so with 20 items shown the request starts at 20. This method
     * does not update lastSearchText, so the refresh after a follow reruns the query from offset
     * 0.
     */
    fun loadMoreSearchResults(text: String, currentListSize: Int) {
        searchJob?.cancel()
        searchJob = coroutineScopeProvider.io.launch {
            runCatching {
                searchRepository.getSearchResults(text, false, TYPE, currentListSize)
            }.onSuccess {
                _searchLiveData.postValue(it)
            }
        }
    }

    fun suggestSource(source: String, callback: Callback<Void>) {
        // Retrofit runs the request asynchronously and reports to the caller's callback, and this
        // ViewModel keeps no state from it.
        api.sendSuggestedSource(SuggestSourceBody(source)).enqueue(callback)
    }

    override fun onCleared() {
        super.onCleared()
        clearSearch()
    }

    fun followInterest(interest: Interest, follow: Boolean, followListener: InterestFollowListener) {
        followJob?.cancel()
        followJob = coroutineScopeProvider.io.launch {
            runCatching {
                if (follow) {
                    multiplatformLogger.trackFollowInterest(interest.name, "Search")
                } else {
                    multiplatformLogger.trackUnfollowInterest(interest.name, "Search")
                }
                val result = if (follow) {
                    interestRepository.followInterest(interest.id)
                } else {
                    interestRepository.unfollowInterest(interest.id)
                }

                // An empty error string marks success. The feedback text is then built and shown
                // on the main context, and sections_modified is set.
                if (result.error.isEmpty()) {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        val feedBackMessage = stringProvider.getString(
                            if (follow) R.string.follow_feedback else R.string.unfollow_feedback,
                            interest.name
                        )
                        followListener.showFollowInterest(feedBackMessage)
                    }
                    preferences.setBooleanValue("sections_modified", true)
                } else {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        // Error code 0 opens a dialog with the error text, 88 shows nothing, and
                        // any other code shows the text as an error. interestLimit is then set for
                        // every error result, whatever its code.
                        when (result.errorCode) {
                            0 -> followListener.showInterestDialog(
                                result.error
                            )
                            88 -> Unit
                            else -> followListener.showFollowError(result.error)
                        }
                    }
                    preferences.setBooleanValue("interestLimit", true)
                }
            }.onSuccess {
                // refresh the list in order for new follow state to reflect
                startSearch(lastSearchText)
            }.onFailure {
                // A cancelled job was replaced by a newer follow call, so it shows no error and
                // skips the refresh, and the newer job does both.
                if (it !is CancellationException) {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        followListener.showFollowError(stringProvider.getString(R.string.something_went_wrong))
                    }
                    startSearch(lastSearchText)
                }
            }
        }
    }

    private companion object {
        /**
         * Passed as the type filter to every search request.
         */
        const val TYPE = "source"
    }
}
