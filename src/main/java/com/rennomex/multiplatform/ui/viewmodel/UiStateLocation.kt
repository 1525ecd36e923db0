/*
 * Defines the closed set of states for a screen showing search results, so a when over it can be
 * exhaustive: finished, loading, results, empty or error.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateLocation {
  object Finish : UiStateLocation()

  object Loading : UiStateLocation()

  /**
   * hasMore says whether more results may follow those already in searchResults.
   */
  data class Content(val searchResults: ImmutableList<SearchObject>, val hasMore: Boolean) :
    UiStateLocation()

  data class Empty(val placeholder: DrawableResource, val text: String, val subtext: String) :
    UiStateLocation()

  data class Error(
    val placeholder: DrawableResource,
    val text: String,
    val subtext: String,
    val configuration: Configuration,
  ) : UiStateLocation()
}
