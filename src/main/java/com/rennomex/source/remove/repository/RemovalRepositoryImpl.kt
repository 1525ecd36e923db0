/*
 * Keeps in-memory lists of hidden sources, bias-changed sources and "show less" interests, filled
 * from SourceRemoveApi and InterestRemoteRepository and shrunk as the user restores items. The
 * paged loaders clear their list when position is 0 and append later pages, so a listing must
 * begin at 0. Single-item restores look ids up only in lists already loaded, so getHiddenSources
 * or getLessTopics has to run first. Outcomes come back as ActionResult codes: -1 for success, 0
 * for a failed call and 88 for an id missing from the local list.
 */
package com.rennomex.source.remove.repository

import com.rennomex.multiplatform.repository.extensions.toInterestObject
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.source.remove.api.SourceRemoveApi
import com.rennomex.source.remove.domain.ActionResult
import com.rennomex.source.remove.domain.BiasSection
import com.rennomex.source.remove.domain.HiddenSource
import com.rennomex.source.remove.domain.PersonalizedSource
import com.rennomex.source.remove.domain.RemovableInterest
import com.rennomex.source.remove.domain.toHiddenSource
import com.rennomex.source.remove.domain.toPersonalizedSource
import com.rennomex.source.remove.domain.toRemovableInterest

import timber.log.Timber

internal class RemovalRepositoryImpl(
  private val api: SourceRemoveApi,
  private val interestRemoteRepository: InterestRemoteRepository
) : RemovalRepository {

  /**
   * Starts at 1 and is replaced by each successful blocked-sources response; it caps how many
   * blocked sources are kept.
   */
  private var blockedSourceLimit: Int = 1
  private val hiddenSources: MutableList<HiddenSource> = mutableListOf()
  private val removableInterests: MutableList<RemovableInterest> = mutableListOf()
  private val personalizedSources: MutableList<PersonalizedSource> = mutableListOf()
  /**
   * Gives the smaller of size and max, e.g. size 20 with max 15 gives 15, so subList stays within
   * the list.
   */
  private fun clampSize(size: Int, max: Int) = if (size > max) max else size

  override suspend fun addSource(id: String): ActionResult {
    // If several entries share the id, the last one is taken.
    val source = hiddenSources.lastOrNull {
      it.id == id
    } ?: return ActionResult(
      false,
      "",
      error = 88,
      errorMessage = "Source not found"
    )

    // The source leaves the local list only once the server accepts the unblock, so a failed
    // unblock leaves it listed.

    val response = api.unblockSource(id)
    return if (response.isSuccessful) {
      hiddenSources.remove(source)
      Timber.d("Resource $id added")
      ActionResult(true, source.name, error = -1, errorMessage = "")
    } else ActionResult(
      false,
      source.name,
      error = 0,
      errorMessage = "Error from server"
    )
  }

  override suspend fun getChangedBiasSources(
    position: Int,
    interestIds: List<String>
  ): BiasSection {
    // Later positions append, so repeating a page adds its items again.
    if (position == 0) {
      personalizedSources.clear()
    }

    val response = api.getChangedBiasSources(DefaultPageSize, position)
    if (response.isSuccessful) {

      response.body()?.map {
        it.toPersonalizedSource(BiasList(it.id, it.interestId, it.name, it.bias, it.originalBias, it.bias, emptyList()))
      }?.apply {
        personalizedSources.addAll(this)
      }
    }

    // A failed response or null body adds nothing, and the section still holds the pages loaded
    // earlier.
    return BiasSection(personalizedSources)
  }

  override suspend fun getHiddenSources(): List<HiddenSource> {
    // Cleared before the request, so a failed response yields an empty list.
    hiddenSources.clear()
    val response = api.getBlockedSources()
    if (response.isSuccessful) {
      response.body()?.let {
        blockedSourceLimit = it.blockedSourceLimit
        // With a limit of 10 and 25 blocked sources, only the first 10 are kept; the contains
        // check skips entries equal to one already added.
        it.blockedSourses.subList(0, clampSize(it.blockedSourses.size, blockedSourceLimit))
          .map { source -> source.toHiddenSource() }
          .forEach { source ->
            if (!hiddenSources.contains(source)) hiddenSources.add(source)
          }
      }
    }

    // removing duplicated items from the list and returning it as result
    val ids = HashSet<String>()
    val uniqueList: MutableList<HiddenSource> = mutableListOf()

    // Entries sharing an id but not equal survive the first pass; this keeps the first of them,
    // while hiddenSources itself still holds both.
    for (item in hiddenSources) {
      if (ids.add(item.id)) {
        uniqueList.add(item)
      }
    }

    return uniqueList
  }

  override suspend fun getLessTopics(
    position: Int
  ): List<RemovableInterest> {
    // if we are at the start of pagination then let's clean up elements
    if (position == 0) {
      removableInterests.clear()
    }

    try {

      // A null result counts as an empty page, and mapIndexed numbers items from 0 within this
      // page, not from position.
      val interestsMapped = interestRemoteRepository.getShowLessInterests(offset = position, limit = DefaultPageSize).orEmpty()
        .mapIndexed { index, details ->
          details.toInterestObject(index)
        }
        .map { it.toRemovableInterest(null) }

          removableInterests.addAll(interestsMapped)

      return removableInterests

    } catch (throwable: Throwable) {
      // Any failure returns the pages already loaded, unchanged.
      return removableInterests
    }
  }

  override suspend fun restoreInterest(id: String): ActionResult {
    return try {
      // Only interests loaded through getLessTopics can be restored; an unknown id reports
      // code 88 without any call.
      val interest = removableInterests.lastOrNull { it.id == id }

      interest?.let {
        // Sends the reset mode for this one id.
        interestRemoteRepository.updateInterest(id, INTEREST_RESET)
        // Removal happens only after updateInterest returns; if it throws, the interest stays
        // listed and code 0 is returned.
        removableInterests.remove(it)
        Timber.d("Interest $id restored")
        return ActionResult(true, it.name, error = -1, errorMessage = "")
      } ?: return ActionResult(
        false,
        "",
        error = 88,
        errorMessage = "Interest not found"
      )

    } catch (throwable: Throwable) {
      ActionResult(false, "", error = 0, errorMessage = "Error from server")
    }
  }

  override suspend fun restoreLessInterests(ids: List<String>): ActionResult {

    return try {
      // All ids go in one call; they need not be loaded, and removableInterests keeps them until
      // the list is reloaded.
      interestRemoteRepository.updateInterests(ids, INTEREST_RESET)

      ActionResult(
        true,
        "",
        error = -1,
        errorMessage = "")
    } catch (throwable: Throwable) {
      // Any failure of the batch call reports code 0.
      ActionResult(false, "", error = 0, errorMessage = "Interest not found")
    }
  }

  override suspend fun showLessInterests(ids: List<String>): ActionResult {
    return try {
      // Same batch call as restoreLessInterests, but with the show-less mode.
      interestRemoteRepository.updateInterests(ids, INTEREST_SHOW_LESS)

      ActionResult(
        true,
        "",
        error = -1,
        errorMessage = "")
    } catch (throwable: Throwable) {
      ActionResult(false, "", error = 0, errorMessage = "Interest not found")
    }
  }

  companion object {
    private const val INTEREST_SHOW_LESS = "showLess"
    private const val INTEREST_RESET = "reset"
  }
}

/**
 * Page size used by both paged requests.
 */
internal const val DefaultPageSize = 15
