/*
 * Pairs a profile topic with its story cards and a PostHog parameter map that defaults to an empty
 * immutable map.
 */
package com.rennomex.multiplatform.ui.domain.profile

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

data class ProfileV1TopicSection(
    val topic: ProfileV1Topic,
    val stories: List<StoryCardV1>,
    val postHogParameters: ImmutableMap<String, Any> = persistentMapOf(),
)
