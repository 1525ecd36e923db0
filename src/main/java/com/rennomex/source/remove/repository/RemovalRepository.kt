/*
 * Declares suspending operations for interests shown less, sources with changed bias and hidden
 * sources, where each mutating call returns an ActionResult.
 */
package com.rennomex.source.remove.repository

import com.rennomex.source.remove.domain.ActionResult
import com.rennomex.source.remove.domain.BiasSection
import com.rennomex.source.remove.domain.HiddenSource
import com.rennomex.source.remove.domain.RemovableInterest

interface RemovalRepository {
    suspend fun getLessTopics(position: Int): List<RemovableInterest>
    suspend fun restoreInterest(id: String): ActionResult
    suspend fun showLessInterests(ids: List<String>): ActionResult
    suspend fun restoreLessInterests(ids: List<String>): ActionResult
    /**
     * interestIds defaults to an empty list, so callers may pass only a position.
     */
    suspend fun getChangedBiasSources(position: Int, interestIds: List<String> = emptyList()): BiasSection
    suspend fun getHiddenSources(): List<HiddenSource>
    suspend fun addSource(id: String): ActionResult
}
