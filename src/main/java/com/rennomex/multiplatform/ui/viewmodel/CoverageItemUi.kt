/*
 * Carries one story coverage entry in display form: its link and title, optional media with size
 * and a placeholder flag, optional text, and facts about the publishing source. Ownership entries
 * and chips are held in persistent lists, which cannot change after the item is built.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.storycoverage.CoverageItemType
import com.rennomex.multiplatform.repository.storycoverage.CoverageOwnership
import com.rennomex.multiplatform.repository.storycoverage.CoverageSourceBias
import com.rennomex.multiplatform.repository.storycoverage.CoverageSourceFactuality
import kotlinx.collections.immutable.PersistentList

/**
 * As a data class it compares by value, and publisherId alone has a default, so callers may leave
 * it out.
 */
data class CoverageItemUi(
    val type: CoverageItemType,
    val id: String,
    val url: String,
    val mediaUrl: String?,
    val mediaIsPlaceholder: Boolean,
    val mediaWidth: Double?,
    val mediaHeight: Double?,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val label: String?,
    val sourceName: String?,
    val sourceIcon: String?,
    val sourceId: String?,
    val sourceUri: String?,
    val sourceFollowed: Boolean?,
    val sourceFollowable: Boolean?,
    val sourceBias: CoverageSourceBias?,
    val sourceFactuality: CoverageSourceFactuality?,
    val sourceOwnership: PersistentList<CoverageOwnership>,
    val sourcePaywall: Boolean,
    val chips: PersistentList<String>,
    val publisherId: String? = null,
)
