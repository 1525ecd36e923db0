/*
 * Changes a source's bias on the IO scope, refreshes the cache, tells the listener on the main
 * context, then reloads the interest's changed-bias sources. getPersonalizedSources fetches those
 * sources off the main thread and posts them to searchResults, which the UI reads through
 * getSearchResultLiveData. Failures in both coroutines are caught and logged.
 */
package com.rennomex.source.remove.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.removal.BiasSection
import com.rennomex.multiplatform.ui.listener.BiasActionResultListener

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import vc.ucic.model.BaseViewModel

class ChangedBiasViewModel(
    application: Application,
    private val removalRepository: RemovalRepository,
    private val sourceRepository: SourceRepository,
    private val interestRepository: InterestRepository,
    private val cacheManager: CacheManager,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Written only through postValue from IO coroutines.
     */
    private val searchResults: MutableLiveData<BiasSection> = MutableLiveData()

    /**
     * Exposed as read-only LiveData so observers cannot set values.
     */
    fun getSearchResultLiveData(): LiveData<BiasSection> {
        return searchResults
    }

    /** change source bias */
    fun changeBias(
        sourceId: String,
        interestId: String,
        bias: String,
        originalBias: String,
        listener: BiasActionResultListener
    ) {
        // Work runs on the IO scope, so changeBias returns at once.
        coroutineScopeProvider.io.launch {
            try {
                val isBiasUpdated = sourceRepository.changeBias(sourceId, bias)
                // When the repository returns false, the cache refresh, callback and interest
                // reload are skipped, but the sources are still refetched.
                if (isBiasUpdated) {
                    /** update cache after changing source bias */
                    cacheManager.updateCache()
                    // Listener callbacks run on the main context, and the IO work continues after
                    // they return.
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        // Choosing the original bias again counts as a restore: bias "X" with
                        // originalBias "X" calls restoreSourceBiasSuccess.
                        if (bias == originalBias) {
                            listener.restoreSourceBiasSuccess()
                        } else {
                            listener.changeSourceBiasSuccess()
                        }
                    }
                    // Runs after the listener is told of success, so a failure here is only
                    // logged.
                    interestRepository.getInterestObject(interestId, false)
                }
                /** Fetch changed-bias sources of the interest once the change went through */
                getPersonalizedSources(0, listOf(interestId))
            } catch (throwable: Throwable) {
                // The listener gets no callback on failure.
                Timber.e(throwable, "changeBias() failed with exception")
            }
        }
    }

    fun getPersonalizedSources(
        sourceType: Int = 0, interestIds: List<String> = emptyList()
    ) {
        // Launches its own coroutine, so changeBias does not wait for it.
        coroutineScopeProvider.io.launch {
            try {
                val sources = removalRepository.getChangedBiasSources(sourceType, interestIds)
                // With postValue, rapid successive posts may deliver only the latest value.
                searchResults.postValue(sources)
            } catch (throwable: Throwable) {
                // On failure searchResults keeps its previous value.
                Timber.e(throwable, "getHiddenSources() failed to execute.")
            }
        }
    }
}
