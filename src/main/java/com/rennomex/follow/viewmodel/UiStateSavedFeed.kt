/*
 * Sealed states of the saved feed screen, so a when expression over them must handle all four.
 */
package com.rennomex.follow.viewmodel

sealed class UiStateSavedFeed {

  data object Loading : UiStateSavedFeed()

  /**
   * Items are typed Any?, so the list may mix element kinds and hold nulls.
   */
  data class Content(
    val section: String,
    val items: List<Any?>,
    val hasMore: Boolean
  ) : UiStateSavedFeed()

  data class Empty(
    val placeholder: Int,
    val text: Int
  ) : UiStateSavedFeed()

  data class Error(
    val placeholder: Int,
    val text: Int,
    val subtext: Int
  ) : UiStateSavedFeed()
}
