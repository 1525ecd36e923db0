/*
 * Builds a briefing from a digest and its related stories. It fetches the digest named by the
 * model's digestId, or the active digest otherwise. It then requests the related stories
 * separately, so a failure there is only logged rather than ending the load.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.DigestRelatedStoriesDTO
import com.rennomex.multiplatform.ui.domain.briefing.Last24Briefing
import com.rennomex.multiplatform.ui.domain.extensions.toLast24Briefing

internal class RelatedStoriesCoroutine(
    private val model: Last24ViewModel,
    private val isTestEdition: Boolean
) {
    suspend fun invoke(): Last24Briefing {
        // The elvis falls back to the active digest when digestId is null or the lookup yields
        // null. Errors from either digest fetch are not caught here and reach the caller.
        val digest = model.digestId?.let { id ->
            model.feedRemoteRepository.getDigest(id, isTestEdition)
        } ?: model.feedRemoteRepository.getActiveDigest(isTestEdition)
        val relatedStories: Result<DigestRelatedStoriesDTO> = runCatching {
            model.feedRemoteRepository.getDigestRelatedStories(digest.id)
        }
        val exception: Throwable? = relatedStories.exceptionOrNull()
        exception?.let { error ->
            model.logger.logError(
                error,
                "Last24ViewModel.loadRelatedStories(${digest.id}) failed"
            )
        }
        // A failed related-stories request still yields a briefing, just without them.
        return digest.toLast24Briefing(relatedStories.getOrNull())
    }
}
