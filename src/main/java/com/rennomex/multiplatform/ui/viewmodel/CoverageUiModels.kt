/*
 * Converts coverage repository models into flat UI models and keeps per-filter coverage counts
 * across refreshes of the filter list. The filter and item mappers flatten nested description,
 * params, media and source data into plain fields. The list extensions return a new persistent
 * list: one restores counts from an older list, and the other sets the count for a single filter.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.storycoverage.CoverageDescriptionBody
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilter
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.repository.storycoverage.CoverageItem
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

fun CoverageFilter.toCoverageFilterUi(): CoverageFilterUi =
    CoverageFilterUi(
        id = id,
        label = label,
        description = description.body.joinToString(separator = "\n", transform = ::descriptionBodyToText).trim(),
        locked = locked,
        applicable = applicable,
        sourceCount = sourceCount.toLong(),
        queryFilters = (params?.filters ?: listOf(CoverageMainFilter.ALL)).toPersistentList(),
        sort = params?.sort,
    )

fun CoverageItem.toCoverageItemUi(): CoverageItemUi =
    CoverageItemUi(
        type = type,
        id = id,
        url = url,
        mediaUrl = media?.imageUrl,
        mediaIsPlaceholder = media?.isPlaceholder == true,
        mediaWidth = media?.width,
        mediaHeight = media?.height,
        title = title,
        subtitle = subtitle,
        description = description,
        label = label,
        sourceName = source?.name,
        sourceIcon = source?.icon,
        sourceId = source?.id,
        sourceUri = source?.uri,
        sourceFollowed = source?.youFollow,
        sourceFollowable = source?.followable,
        sourceBias = source?.bias,
        sourceFactuality = source?.factuality,
        sourceOwnership = source?.ownership.orEmpty().toPersistentList(),
        sourcePaywall = source?.paywall == true,
        chips = source?.chips.orEmpty().toPersistentList(),
        publisherId = source?.interestId,
    )

/**
 * A cached count is reused only when an older filter matches on id, query filters, sort, locked
 * and applicable, and agrees on whether its source count is positive; otherwise the count becomes
 * null. For example, a filter whose sourceCount goes from 0 to 3 loses its cached count, but one
 * going from 3 to 7 keeps it.
 */
fun PersistentList<CoverageFilterUi>.withCachedCoverageCounts(
    previousFilters: PersistentList<CoverageFilterUi>,
): PersistentList<CoverageFilterUi> =
    map { filter ->
        filter.copy(
            coverageCount = previousFilters.firstOrNull { cached ->
                cached.id == filter.id &&
                    cached.queryFilters == filter.queryFilters &&
                    cached.sort == filter.sort &&
                    cached.locked == filter.locked &&
                    cached.applicable == filter.applicable &&
                    (cached.sourceCount > 0L) == (filter.sourceCount > 0L)
            }?.coverageCount,
        )
    }.toPersistentList()

/**
 * Only filters with the given id get the new count; every other filter is returned unchanged.
 */
fun PersistentList<CoverageFilterUi>.withCoverageCount(
    filterId: CoverageFilterId,
    coverageCount: Long,
): PersistentList<CoverageFilterUi> = map { filter ->
    if (filter.id == filterId) filter.copy(coverageCount = coverageCount) else filter
}.toPersistentList()

private fun descriptionBodyToText(body: CoverageDescriptionBody): CharSequence = body.text
