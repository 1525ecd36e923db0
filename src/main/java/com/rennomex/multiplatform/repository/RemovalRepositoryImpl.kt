/*
 * Keeps in-memory caches of hidden sources, show-less interests and personalized bias sources,
 * fills them from two remote repositories, and sends removal and restore actions to the server.
 * addSource and restoreInterest only find ids that getHiddenSources and getLessTopics have already
 * cached. The paged loaders clear their cache when position is 0 and append otherwise. The loaders
 * throw when the server fails, while the actions report failure through ActionResult codes: -1 for
 * success, 0 for a server error and 88 for an unknown id.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.extensions.toInterestObject
import com.rennomex.multiplatform.repository.extensions.toHiddenSource
import com.rennomex.multiplatform.repository.extensions.toPersonalizedSource
import com.rennomex.multiplatform.repository.extensions.toRemovableInterest
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.repository.removal.ActionResult
import com.rennomex.multiplatform.repository.removal.BiasSection
import com.rennomex.multiplatform.repository.removal.HiddenSource
import com.rennomex.multiplatform.repository.removal.PersonalizedSource
import com.rennomex.multiplatform.repository.removal.RemovableInterest
import com.rennomex.multiplatform.repository.removal.RemovalBiasList

class RemovalRepositoryImpl(
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val interestRemoteRepository: InterestRemoteRepository,
) : RemovalRepository {
    /**
     * Overwritten with the server's blockedSourceLimit on each getHiddenSources call and read only
     * there.
     */
    private var pageLimit = 1
    private val hiddenSources = mutableListOf<HiddenSource>()
    private val removableInterests = mutableListOf<RemovableInterest>()
    private val personalizedSources = mutableListOf<PersonalizedSource>()

    /** Caps [size] at [max]. */
    private fun limitedSize(size: Int, max: Int): Int {
        if (size > max) {
            return max
        }
        return size
    }

    /**
     * Drops the source from the cache only on success, so a failed call leaves it listed.
     */
    override suspend fun addSource(id: String): ActionResult {
        val source = hiddenSources.lastOrNull { it.id == id }
            ?: return ActionResult(false, "", 88, "Source not found")

        // The source is dropped from the cache only after the server call succeeds.
        return runCatching {
            // unblockSource answers null when the server refuses the change.
            sourceRemoteRepository.unblockSource(id) ?: throw Exception("unblockSource($id) request failed")
        }.fold(
            onSuccess = {
                hiddenSources.remove(source)
                ActionResult(true, source.name, -1, "")
            },
            onFailure = { ActionResult(false, source.name, 0, "Error from server") },
        )
    }

    override suspend fun getChangedBiasSources(position: Int, interestIds: List<String>): BiasSection {
        // Position 0 starts a fresh list, and any other position appends one page of PAGE_SIZE
        // items fetched from that offset.
        if (position == 0) personalizedSources.clear()
        val items = (sourceRemoteRepository.getChangedBiasSources(PAGE_SIZE, position)
            ?: throw Exception("getChangedBiasSources($position) request failed"))
            .map { dto ->
                dto.toPersonalizedSource(
                    RemovalBiasList(dto.id, dto.interestId, dto.name, dto.bias, dto.originalBias, dto.bias),
                )
            }

        personalizedSources.addAll(items)
        // The section wraps the whole cache, so it holds every page loaded since the last position
        // 0.
        return BiasSection(personalizedSources)
    }

    override suspend fun getHiddenSources(): List<HiddenSource> {
        // Rebuilt from scratch on each call, so sources unblocked on the server disappear here
        // too.
        hiddenSources.clear()

        val response = sourceRemoteRepository.getBlockedSources()
        pageLimit = response.blockedSourceLimit
        // Keeps at most pageLimit entries; for example, 12 sources with a limit of 10 keep the
        // first 10, and 3 sources with that limit keep all 3.
        val sources = response.blockedSources
            .subList(0, limitedSize(response.blockedSources.size, pageLimit))
            .map { it.toHiddenSource() }

        for (source in sources) {
            if (!hiddenSources.contains(source)) {
                hiddenSources.add(source)
            }
        }

        // Also drops entries that share an id but differ otherwise; the first one kept wins.
        return hiddenSources.distinctBy { it.id }
    }

    override suspend fun getLessTopics(position: Int): List<RemovableInterest> {
        if (position == 0) {
            removableInterests.clear()
        }

        // Unlike getChangedBiasSources, this fetches every remaining page from position onward;
        // for example, 32 items from 0 arrive as pages of 15, 15 and 2.
        val dtos = loadAllPages(position, PAGE_SIZE) { skip, limit ->
            interestRemoteRepository.getShowLessInterests(skip, limit)
                ?: throw Exception("getShowLessInterests($skip, $limit) request failed")
        }

        // Adding position gives each item its absolute index; for example, the first item of a
        // load from 15 gets index 15.
        val items = dtos
            .mapIndexed { index, dto -> dto.toInterestObject(index + position) }
            .map { dto -> dto.toRemovableInterest(null) }

        // distinctBy keeps the first occurrence, so an already cached interest wins over a
        // reloaded one with the same id.
        val merged = (removableInterests + items).distinctBy { it.id }
        removableInterests.clear()
        removableInterests.addAll(merged)

        return removableInterests.toList()
    }

    override suspend fun restoreInterest(id: String): ActionResult {
        runCatching {
            val interest = removableInterests.lastOrNull { it.id == id }
                ?: return ActionResult(false, "", 88, "Interest not found")
            interestRemoteRepository.updateInterest(id, "reset")
            removableInterests.remove(interest)
            return ActionResult(true, interest.name, -1, "")
        }
        return ActionResult(false, "", 0, "Error from server")
    }

    override suspend fun restoreLessInterests(ids: List<String>): ActionResult {
        // Any exception from the call, whatever its cause, yields the failure result.
        val result = runCatching {
            interestRemoteRepository.updateInterests(ids, "reset")
        }
        if (result.isSuccess) {
            return ActionResult(true, "", -1, "")
        }
        return ActionResult(false, "", 0, "Interest not found")
    }

    override suspend fun showLessInterests(ids: List<String>): ActionResult {
        val result = runCatching {
            interestRemoteRepository.updateInterests(ids, "showLess")
        }
        if (result.isSuccess) {
            return ActionResult(true, "", -1, "")
        }
        return ActionResult(false, "", 0, "Interest not found")
    }

    companion object {
        /**
         * Used as the page length for bias pages and for each request in getLessTopics.
         */
        private const val PAGE_SIZE = 15
    }
}

/**
 * Requests pages from startOffset, advancing by the number of items each page returns, and stops
 * at the first page shorter than pageSize, including an empty one.
 */
suspend fun <T> loadAllPages(
    startOffset: Int,
    pageSize: Int,
    loadPage: suspend (skip: Int, limit: Int) -> List<T>
): List<T> {
    require(startOffset >= 0) { "Start offset must not be negative" }
    require(pageSize > 0) { "Page size must be positive" }

    val accumulatedPages = mutableListOf<T>()
    var currentOffset = startOffset

    do {
        val page = loadPage(currentOffset, pageSize)
        accumulatedPages.addAll(page)
        currentOffset += page.size
    } while(page.size == pageSize)
    return accumulatedPages
}
