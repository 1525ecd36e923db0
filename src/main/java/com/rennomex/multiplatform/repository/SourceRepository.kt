/*
 * Declares suspending operations on story sources: blocking and unblocking, setting or restoring
 * bias, loading a story's sources with an optional local-cache read, and submitting a content
 * report.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.body.ReportContentBody
import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject

interface SourceRepository {

    suspend fun blockSource(sourceId: String): Boolean
    suspend fun unblockSource(sourceId: String): Boolean
    suspend fun restoreBias(sourceId: String): Boolean
    suspend fun changeBias(sourceId: String, bias: String): Boolean
    suspend fun loadSources(storyId: String, useLocalCache: Boolean): List<StorySourceObject>
    suspend fun reportContent(report: ReportContentBody)
}
