/*
 * Resolves each pair of reference and fallback title to a topic concurrently, using one async
 * lookup per pair.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import kotlin.Pair
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun TopicsSettingsViewModel.resolveTopicsAsync(
    references: List<Pair<FollowableEntityReferenceDTO, String>>,
    state: TopicsSettingsViewState,
): List<TopicsSettingsTopic> = coroutineScope {
    // awaitAll keeps the input order. If one lookup throws, coroutineScope cancels the others and
    // rethrows. An empty list yields an empty result.
    references
        .map { (reference, fallbackTitle) ->
            async {
                findTopicByReference(
                    state = state,
                    reference = reference,
                    fallbackTitle = fallbackTitle,
                )
            }
        }
        .awaitAll()
}
