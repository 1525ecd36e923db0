package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.profile.ProfileV1TopicSection
import com.rennomex.multiplatform.ui.posthog.FollowingPageImpressionPostHogProperties

/**
 * Appends the next page of topic sections and clears the loading-more flag.
 */
fun UiStateProfile.ContentV1.appendTopicSections(
  nextSections: List<ProfileV1TopicSection>,
  hasMoreTopicSections: Boolean,
): UiStateProfile.ContentV1 =
  copy(
    topicSections = topicSections + nextSections,
    hasMoreTopicSections = hasMoreTopicSections,
    isLoadingMoreTopicSections = false,
  )

/**
 * Number of distinct topic ids plus distinct ids of followed collections.
 */
fun UiStateProfile.ContentV1.followedEntityCount(): Int {
  // Duplicates count once: topics with ids 1, 1, 2 plus followed collections 5, 5 give 2 + 1 = 3.
  val topicIds = topics.map { it.id }.distinct()
  val collectionIds = collections.filter { it.youFollow }.map { it.id }.distinct()
  return topicIds.size + collectionIds.size
}

/**
 * Returns the following page impression payload, or null while more topic sections
 * are still loading.
 */
internal fun UiStateProfile.ContentV1.followingImpressionProperties(
  source: String,
): FollowingPageImpressionPostHogProperties? {
  // Holding the impression until loading finishes keeps the count from being reported on a partial
  // list.
  if (isLoadingMoreTopicSections) return null
  return FollowingPageImpressionPostHogProperties(
    followedEntityCount(),
    source,
  )
}
