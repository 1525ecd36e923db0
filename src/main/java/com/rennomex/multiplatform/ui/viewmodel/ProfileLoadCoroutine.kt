/*
 * Loads a profile's followed collections and followed topics concurrently in the caller's scope,
 * then loads topic stories and returns the three lists as one triple. Story loading needs the
 * topic list, so both fetches must finish first; with limit 3 and five followed topics, all five
 * are returned but only three get stories.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class ProfileLoadCoroutine(
    private val viewModel: ProfileViewModel,
    private val limit: Int,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ): Triple<List<ProfileV1Collection>, List<InterestObject>, List<ProfileViewModel.ProfileV1TopicSectionLoadResult>> {
        val deferredCollections: Deferred<List<ProfileV1Collection>> =
            scope.async { FollowedCollectionsLoader(viewModel).load() }
        val deferredFollowingTopics: Deferred<List<InterestObject>> =
            scope.async { RankedFollowingsLoader(viewModel).load() }

        // Await rethrows any failure from either async block at this point.
        val followedCollections: List<ProfileV1Collection> = deferredCollections.await()
        val followedTopics: List<InterestObject> = deferredFollowingTopics.await()
        // Stories are only loaded for the first `limit` followed topics
        val topicStories: List<ProfileViewModel.ProfileV1TopicSectionLoadResult> =
            viewModel.loadTopicStories(followedTopics.take(limit))
        return Triple(followedCollections, followedTopics, topicStories)
    }
}
