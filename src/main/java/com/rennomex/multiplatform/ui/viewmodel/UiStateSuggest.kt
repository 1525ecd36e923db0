/*
 * Describes suggestion list states as a sealed class; Loading and Finish are singletons with no
 * data, while the other states carry what is shown.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateSuggest {
    object Loading : UiStateSuggest()

    object Finish : UiStateSuggest()

    data class Empty(val placeholder: DrawableResource, val text: String, val subtext: String) :
        UiStateSuggest()

    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
        val configuration: Configuration
    ) : UiStateSuggest()

    /**
     * searchResults is List<Any>, so consumers must check each element's type.
     */
    data class Content(val searchResults: List<Any>, val hasMore: Boolean) : UiStateSuggest()
}
