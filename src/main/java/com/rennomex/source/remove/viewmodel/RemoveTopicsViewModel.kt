/*
 * Restores a removed interest on the IO scope and reports the outcome to a listener on the main
 * scope. It also exposes a refreshing flag and a LiveData list of removable interests. A
 * successful restore updates the cache and then reloads that list through getLessTopics, which
 * posts its result from its own background coroutine.
 */
package com.rennomex.source.remove.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.removal.ActionResult
import com.rennomex.multiplatform.repository.removal.RemovableInterest
import com.rennomex.source.remove.listener.InterestActionResultListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.model.BaseViewModel
import java.util.Collections

class RemoveTopicsViewModel(
    application: Application,
    private val removalRepository: RemovalRepository,
    private val cacheManager: CacheManager,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    private val refreshingState: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    private val searchResults: MutableLiveData<List<RemovableInterest>> = MutableLiveData()
    /**
     * Ids with a restore in flight. It is synchronized because adds and removes happen from
     * IO-scope coroutines. A second addInterest for the same id is dropped until the first call's
     * finally block removes the id.
     */
    private val pendingInterests: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    fun getSearchResultLiveData(): LiveData<List<RemovableInterest>> {
        return searchResults
    }

    fun isRefreshing(): StateFlow<Boolean> {
        return refreshingState.asStateFlow()
    }

    fun addInterest(id: String, listener: InterestActionResultListener) {
        // add returns false when the id is already pending, so repeated calls for one id start no
        // second request.
        if (pendingInterests.add(id)) {
            coroutineScopeProvider.io.launch {
                try {
                    refreshingState.value = true
                    val result: ActionResult = removalRepository.restoreInterest(id)
                    if (!result.result) {
                        // Listener callbacks are switched to the main scope's context because this
                        // code runs inside an IO coroutine.
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            // error 88 is not passed on to the listener
                            if (result.error != 88) {
                                listener.errorInterest(result.error, result.errorMessage)
                            }
                        }
                    } else {
                        // The cache update, the list reload and the success callback run in this
                        // order. getLessTopics only launches another coroutine, so the callback
                        // can fire before the new list is posted.
                        cacheManager.updateCache()
                        getLessTopics(0)

                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            listener.addInterestSuccess(result.name)
                        }
                    }

                } catch (throwable: Throwable) {
                    // Any thrown failure, including one from a listener callback, is only logged,
                    // and the listener gets no error callback for it.
                    Timber.e(throwable, "addInterest($id) failed to execute.")
                } finally {
                    // This runs after success, error result or exception alike, so the id can be
                    // requested again and the refreshing flag goes back to false.
                    pendingInterests.remove(id)
                    refreshingState.value = false
                }
            }
        }
    }

    fun getLessTopics(priority: Int) {
        coroutineScopeProvider.io.launch {
            try {
                // postValue is used because this runs off the main thread; observers get the list
                // later on the main thread.
                searchResults.postValue(removalRepository.getLessTopics(priority))
            } catch (throwable: Throwable) {
                Timber.e(throwable, "getHiddenSources() failed to execute.")
            }
        }
    }
}
