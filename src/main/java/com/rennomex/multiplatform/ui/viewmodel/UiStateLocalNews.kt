/*
 * Holds local news UI state as loading, loaded with one module, or failed with title and
 * description.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule

sealed interface UiStateLocalNews {

	data object Loading : UiStateLocalNews

	data class Content(val module: LocalNewsModule) : UiStateLocalNews

	data class Error(val title: String, val description: String) : UiStateLocalNews
}
