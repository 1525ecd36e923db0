/*
 * Loads the hidden sources from a removal repository and lets the UI add a source back, exposing
 * the results to observers. Both operations run on the provider's IO scope. The list is published
 * through LiveData and an in-progress flag through a StateFlow. addSource tracks each source
 * string in a synchronized set, so a second request for the same source is ignored until the first
 * finishes. It then reports the outcome to the listener on the main context and reloads the hidden
 * list.
 */
package com.rennomex.source.remove.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.removal.HiddenSource
import com.rennomex.source.remove.listener.SourceActionResultListener

import java.util.Collections

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import vc.ucic.model.BaseViewModel

class RemoveSourceViewModel(
        application: Application,
        private val repository: RemovalRepository,
        private val cacheManager: CacheManager,
        private val scopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    private val refreshing = MutableStateFlow(false)
    private val searchResults = MutableLiveData<List<HiddenSource>>()
    /**
     * Holds the sources that have a request in progress. It is synchronized because entries are
     * added on the caller's thread and removed from IO coroutines.
     */
    private val removingSources: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    val searchResultLiveData: LiveData<List<HiddenSource>>
        get() = searchResults

    val isRefreshing: StateFlow<Boolean>
        get() = refreshing.asStateFlow()

    fun getHiddenSources() {
        scopeProvider.io.launch {
            runCatching {
                val results = repository.getHiddenSources()
                // postValue is used because this runs on an IO thread, not the main thread.
                searchResults.postValue(results)
            }.onFailure { throwable ->
                Timber.e(throwable, "getHiddenSources() failed to execute.")
            }
        }
    }

    fun addSource(source: String, listener: SourceActionResultListener) {
        // add returns false when the source is already pending, so a duplicate call launches
        // nothing and never reaches the listener.
        if (removingSources.add(source)) {

            scopeProvider.io.launch {
                try {
                    refreshing.value = true
                    val resultState = repository.addSource(source)

                    if (resultState.result) {
                        cacheManager.updateCache()

                        // Listener callbacks are switched onto the main scope's context, so UI
                        // code can run inside them.
                        withContext(scopeProvider.main.coroutineContext) {
                            listener.addSourceSuccess(resultState.name)
                        }
                    } else {
                        withContext(scopeProvider.main.coroutineContext) {
                            val error: Int = resultState.error
                            // Error code 88 is not reported to the listener
                            if (error != 88) {
                                listener.errorSource(
                                        resultState.error,
                                        resultState.errorMessage
                                )
                            }
                        }
                    }

                    // This starts a separate reload and does not wait for it, so the flag below is
                    // cleared before the new list arrives.
                    getHiddenSources()
                    removingSources.remove(source)
                    refreshing.value = false
                } catch (throwable: Throwable) {
                    Timber.e(throwable, "removeSource($source) failed to execute.")
                    removingSources.remove(source)
                    refreshing.value = false
                }
            }
        }
    }
}
