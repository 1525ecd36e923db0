/*
 * Fetches a story's sources as Source values, skipping the local cache.
 */
package com.rennomex.event.viewmodel

import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.extensions.toStorySource
import unnamed.MissingData

internal suspend fun EventRoomViewModel.fetchSources(storyId: String): List<Source>? =
    sourceRepository.loadSources(storyId, useLocalCache = false)
        .map { it.toStorySource() }
        .takeIf { it.isNotEmpty() }
        ?: MissingData.fail("Story sources missing for ", storyId)
