/*
 * Wraps the SourceDAO for story sources: each method forwards one call, reading and writing by
 * story id and editing bias by source id.
 */
package com.rennomex.event.repository.source

import com.rennomex.event.repository.api.dto.StorySourceDTO
import com.rennomex.event.repository.api.dto.toSourceObject
import com.rennomex.repository.dao.SourceDAO
import com.rennomex.repository.objects.StorySourceObject

class SourcesLocalSource(
    private val sourcesDAO: SourceDAO
) {

    fun getSourcesForStory(storyId: String): List<StorySourceObject> {
        return sourcesDAO.getSources(storyId)
    }

    fun storeSources(storyId: String, sourcesFromApi: List<StorySourceDTO>) {
        // Each DTO goes through toSourceObject, so the DAO receives only stored objects under this
        // story id.
        sourcesDAO.addToSources(storyId, sourcesFromApi.map { it.toSourceObject() })
    }

    fun changeBias(sourceId: String, bias: String) {
        sourcesDAO.changeBias(sourceId, bias)
    }

    fun restoreBias(sourceId: String) {
        sourcesDAO.restoreBias(sourceId)
    }

}
