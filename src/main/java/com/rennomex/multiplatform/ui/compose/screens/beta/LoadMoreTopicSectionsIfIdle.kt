package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.UiStateProfile

import kotlinx.coroutines.CoroutineScope

/**
 * Effect body that requests more topic sections unless a load is
 * already in progress.
 */
internal class LoadMoreTopicSectionsIfIdle(
    private val content: UiStateProfile.ContentV1,
    private val loadMore: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * Checks the flag from the captured content snapshot, so a load started after that snapshot is
     * not seen and loadMore may be called again.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!content.isLoadingMoreTopicSections) {
            loadMore()
        }
    }
}
