package com.rennomex.source.repository

import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.source.api.EventSourceApi
import kotlin.coroutines.cancellation.CancellationException

class GroundViewRepositoryImpl(
    private val api: EventSourceApi,
    density: Float,
) : GroundViewRepository {

    /**
     * Icon size is scaled from density-independent units to pixels, e.g. 160 at density 2.0 gives
     * 320 px.
     */
    private val iconSizePx = (ARTICLE_ICON_SIZE * density).toInt()

    // Caches results per source, including null when a successful response has no body
    private val articleCache = HashMap<Source, String?>()

    override suspend fun loadGroundView(source: Source): String? {
        // containsKey is checked instead of a null read so a cached null still counts as a hit.
        if (articleCache.containsKey(source))
            return articleCache[source]

        return try {
            // Sources without an article id are not cached, so each call checks again.
            val articleId = source.articleId ?: return articleCache[source]
            val response = api.getGroundView(articleId, iconSizePx)
            if (response.isSuccessful) {
                // Only successful responses are cached, so failed ones are retried on the next
                // call.
                articleCache[source] = response.body()?.text
            }
            articleCache[source]
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Any other failure falls back to whatever is already cached for
            // this source.
            articleCache[source]
        }
    }

    companion object {
        private const val ARTICLE_ICON_SIZE = 160F
    }
}
