/*
 * Works like the event search with the "interest" resolver type. It resolves the query, logs and
 * drops any failure, and posts any results with the properties attached to the model's search live
 * data.
 */
package vc.ucic.uciccore

import com.rennomex.core.livedata.SingleLiveDataEvent
import timber.log.Timber
import vc.ucic.search.ArticleResolver
import vc.ucic.search.attachProperties

class InterestSearchLambda(
    private val query: String,
    private val model: MainViewModel,
    private val properties: HashMap<String, Any?>,
) {
    suspend operator fun invoke() {
        // A thrown error is logged, then becomes null, so nothing is posted.
        val resolverResults =
            runCatching { ArticleResolver().getResolverResults(query, "interest") }
                .also { result -> result.exceptionOrNull()?.let { e -> Timber.e(e, "getDiscovery() failed with exception") } }
                .getOrNull()
        // Wrap ItemSearch into SingleLiveDataEvent
        resolverResults?.let {
            model.searchLiveData.postValue(SingleLiveDataEvent(it.attachProperties(properties)))
        }
    }
}
