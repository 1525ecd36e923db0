/*
 * Builds the list of settings topics for one entity type by fetching pages of 30 entities from
 * followableRemoteRepository. Only entities with an ABOUT relationship whose state is showing-less
 * are converted and kept.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

// Pages through the entities until a page shorter than the page size is returned.
internal suspend fun TopicsSettingsViewModel.fetchFollowableTopics(
    type: FollowableEntityType,
): List<TopicsSettingsTopic> = buildList {
    var offset = 0

    // Throws CancellationException before any request if the calling coroutine has been cancelled,
    // and the same check runs again before each further page.
    coroutineContext.ensureActive()

    var entities = followableRemoteRepository.getEntities(
        type = type,
        limit = 30,
        offset = offset,
    )

    while (true) {
        val topics = entities
            .filter {
                it.reference.relationship == FollowableRelationship.ABOUT &&
                    it.state.isShowingLess
            }
            .map { it.toTopicSettingsTopic() }

        addAll(topics)

        // Offset grows by the count actually received, so it goes 0, 30, 60 while pages stay full.
        offset += entities.size

        // A page of 12 or 0 ends the loop. If the total is an exact multiple of 30, one more
        // request returns an empty page, which stops it.
        if (entities.size != 30) {
            break
        }

        coroutineContext.ensureActive()
        entities = followableRemoteRepository.getEntities(
            type = type,
            limit = 30,
            offset = offset,
        )
    }
}
