/*
 * States for a screen of mixed items, adding a LoggedOut case.
 */
package com.rennomex.multiplatform.ui.viewmodel

import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateMore {
  /**
   * items is typed Any, so consumers must check each item's type.
   */
  data class Content(val items: List<Any>) : UiStateMore()

  data class Error(val placeholder: DrawableResource, val text: String, val subtext: String) :
    UiStateMore()

  data object Loading : UiStateMore()

  data object LoggedOut : UiStateMore()
}
