/*
 * Holds feed settings UI state as one of four sealed variants, so a when over it covers every
 * case.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.ImmutableList

import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateFeedSettings {
	data class Content(val items: ImmutableList<Any>) : UiStateFeedSettings()

	data class Empty(val placeholder: DrawableResource, val text: String) : UiStateFeedSettings()

	/**
	 * Error adds a subtext line that Empty lacks.
	 */
	data class Error(val placeholder: DrawableResource, val text: String, val subtext: String) :
		UiStateFeedSettings()

	data object Loading : UiStateFeedSettings()
}
