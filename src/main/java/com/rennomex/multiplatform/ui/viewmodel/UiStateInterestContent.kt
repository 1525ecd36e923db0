/*
 * Models interest content as loading, loaded or failed; only Content carries the interest.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.Interest

import kotlinx.collections.immutable.ImmutableList

import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateInterestContent {
	data object Loading : UiStateInterestContent()

	/**
	 * Items are typed Any, so consumers must check each entry's type before use.
	 */
	data class Content(
		val interest: Interest,
		val section: String,
		val items: ImmutableList<Any>,
		val hasMore: Boolean,
	) : UiStateInterestContent()

	data class Error(val placeholder: DrawableResource, val text: String, val subtext: String) :
		UiStateInterestContent()
}
