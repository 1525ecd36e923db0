/*
 * Wraps a SourceDAO to store, read and edit the sources kept for each story, mapping API DTOs to
 * stored objects before saving.
 */
package com.rennomex.multiplatform.repository.local

import com.rennomex.multiplatform.repository.dao.SourceDAO
import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.repository.dto.StorySourceDTO
import com.rennomex.multiplatform.repository.extensions.toSourceObject

class SourcesLocalSource(
    private val sourcesDAO: SourceDAO
) {

    fun changeBias(sourceId: String, bias: String) {
        sourcesDAO.changeBias(sourceId, bias)
    }

    fun getSourcesForStory(storyId: String): List<StorySourceObject> {
        return sourcesDAO.getSources(storyId)
    }

    fun restoreBias(sourceId: String) {
        sourcesDAO.restoreBias(sourceId)
    }

    fun storeSources(storyId: String, sourcesFromApi: List<StorySourceDTO>) {
        // Each DTO is converted in list order, and the whole batch is passed to the DAO under the
        // story id.
        sourcesDAO.addToSources(storyId, sourcesFromApi.map { it.toSourceObject() })
    }
}
