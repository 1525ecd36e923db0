package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship

val topicEntityTypes =
    setOf(
        FollowableEntityType.TOPIC,
        FollowableEntityType.PERSON,
        FollowableEntityType.PLACE,
    )

fun String.toTopicEntityTypeOrNull(): FollowableEntityType? {
    // Trims and lowercases before lookup, so " Topic " and "TOPIC" resolve the same as "topic".
    val entityType = FollowableEntityType.fromApiValue(trim().lowercase())
    // Types outside topicEntityTypes are rejected even when the API value is known.
    return if (entityType in topicEntityTypes) entityType else null
}

fun FollowableEntityDTO.toTopicSettingsTopic(
    fallbackName: String = reference.entityId,
): TopicsSettingsTopic =
    TopicsSettingsTopic(
        id = reference.entityId,
        name = name ?: fallbackName,
        isFollowing = state.isFollowing,
        isShowingLess = state.isShowingLess,
        isSubscribedToPushNotifications = state.isSubscribedToPushNotifications,
        reference = reference,
    )

fun FollowableEntityDTO.isFollowedTopic(): Boolean =
    reference.entityType in topicEntityTypes &&
        reference.relationship == FollowableRelationship.ABOUT &&
        state.isFollowing

fun List<TopicsSettingsTopic>.mergeTopics(
    newTopics: List<TopicsSettingsTopic>,
): List<TopicsSettingsTopic> = (this + newTopics).distinctBy { it.reference }

fun TopicsSettingsTab.analyticsSurface(): String =
    when (this) {
        TopicsSettingsTab.SUBSCRIBED -> "follow"
        TopicsSettingsTab.HIDDEN -> "show_less"
    }

/**
 * Drops the topic from the list but keeps it in search results, deselected, and marks the tab as
 * configured.
 */
fun TopicsSettingsViewState.afterTopicRemoved(
    resetTopic: TopicsSettingsTopic,
    tab: TopicsSettingsTab = selectedTab,
): TopicsSettingsViewState =
    copy(
        topics =
            topics.filterNot { topic ->
                topic.reference == resetTopic.reference
            },
        searchResults =
            searchResults.map { topic ->
                if (topic.reference == resetTopic.reference) {
                    resetTopic.copy(isSelected = false)
                } else {
                    topic
                }
            },
        configuredTabs =
            configuredTabs + tab,
    )
