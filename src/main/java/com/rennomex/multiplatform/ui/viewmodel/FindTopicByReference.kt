/*
 * Returns the state's topic with an equal reference, and fetches the entity remotely only when
 * none matches, passing fallbackTitle as its fallback name.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO

internal suspend fun TopicsSettingsViewModel.findTopicByReference(
    state: TopicsSettingsViewState,
    reference: FollowableEntityReferenceDTO,
    fallbackTitle: String,
): TopicsSettingsTopic = state.topics.firstOrNull { topic -> topic.reference == reference }
    ?: followableRemoteRepository
        .getEntity(reference)
        .toTopicSettingsTopic(fallbackName = fallbackTitle)
