/*
 * Declares loading a story's sources, optionally from local storage first, and changing or
 * restoring a source's bias.
 */
package com.rennomex.event.repository

import com.rennomex.repository.objects.StorySourceObject

interface SourceRepository {

    suspend fun loadSources(storyId: String, useLocalCache: Boolean): List<StorySourceObject>
    suspend fun changeBias(sourceId: String, bias: String)
    suspend fun restoreBias(sourceId: String)
}
