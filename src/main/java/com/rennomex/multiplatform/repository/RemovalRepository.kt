/*
 * Suspending contract for reading hidden sources, less-shown topics and changed bias sources, and
 * for adding sources or hiding and restoring interests, each action returning an ActionResult.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.removal.ActionResult
import com.rennomex.multiplatform.repository.removal.BiasSection
import com.rennomex.multiplatform.repository.removal.HiddenSource
import com.rennomex.multiplatform.repository.removal.RemovableInterest

interface RemovalRepository {
    suspend fun getHiddenSources(): List<HiddenSource>

    suspend fun getLessTopics(position: Int): List<RemovableInterest>

    /**
     * interestIds defaults to empty, so callers can request a section by position alone.
     */
    suspend fun getChangedBiasSources(
        position: Int,
        interestIds: List<String> = emptyList(),
    ): BiasSection

    suspend fun addSource(
        id: String,
    ): ActionResult

    suspend fun showLessInterests(
        ids: List<String>,
    ): ActionResult

    suspend fun restoreInterest(
        id: String,
    ): ActionResult

    suspend fun restoreLessInterests(
        ids: List<String>,
    ): ActionResult
}
