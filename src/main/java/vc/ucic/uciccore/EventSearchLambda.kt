/*
 * Resolves the query as an event search and posts any results, with the caller's properties
 * attached, to the model's search live data. If the search fails, nothing is posted and observers
 * see no change.
 */
package vc.ucic.uciccore

import com.rennomex.core.livedata.SingleLiveDataEvent
import timber.log.Timber
import vc.ucic.search.ArticleResolver
import vc.ucic.search.attachProperties

/**
 * Resolves results for an `event` query and posts them with the given properties attached.
 */
class EventSearchLambda(
    private val query: String,
    private val model: MainViewModel,
    private val properties: HashMap<String, Any?>,
) {
    suspend operator fun invoke() {
        // runCatching logs a thrown resolver error and turns it into null, so a failed search does
        // not crash the caller.
        val resolverResults =
            runCatching { ArticleResolver().getResolverResults(query, "event") }
                .also { result ->
                    result.exceptionOrNull()?.let { e ->
                        Timber.e(e, "getDiscovery() failed with exception")
                    }
                }
                .getOrNull()
        // Wrap ItemSearch into SingleLiveDataEvent
        resolverResults?.let {
            // postValue lets the result be posted from a background coroutine thread.
            model.searchLiveData.postValue(SingleLiveDataEvent(it.attachProperties(properties)))
        }
    }
}
