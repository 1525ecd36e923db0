package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.DrawableResource

/**
 * Sealed class representing the UI state of the news feed: loading, content, empty, disabled or
 * error. Content stamps its creation time by default, so two Content states with the same items
 * still differ under data class equality and a new emission is not treated as a duplicate. Unlike
 * the following list, Error carries no configuration unless one is passed.
 */
sealed class UiStateNewsFeed {
	/**
	 * Loading state.
	 * This state is used when data is being fetched, typically when the data request is in progress.
	 */
	data object Loading : UiStateNewsFeed()

	/**
	 * Content of a list screen.
	 * @param time The time the state was created, defaults to now.
	 */
	data class Content(
		val time : Instant = Clock.System.now(),
		val section: String,
		val feedSwitch: Any? = null,
		val items: ImmutableList<Any>,
		val hasMore: Boolean
	) : UiStateNewsFeed()

	/**
	 * Empty state.
	 * This state is used when no data.
	 */
	data class Empty(
		val placeholder: DrawableResource,
		val text: String,
	) : UiStateNewsFeed()

	/**
	 * Disabled state.
	 * This state is used when the news feed is disabled.
	 */
	data class Disabled(
		val placeholder: DrawableResource,
		val text: String,
		val subtext: String,
		val action: String
	) : UiStateNewsFeed()

	/**
	 * Error state.
	 * This state is used when there's an issue while receiving the data.
	 * @param placeholder The drawable resource for the error icon.
	 * @param text The error title.
	 * @param subtext The error description.
	 * @param configuration The [Configuration] to be applied.
	 */
	data class Error(
		val placeholder: DrawableResource,
		val text: String,
		val subtext: String,
		val configuration: Configuration? = null,
	) : UiStateNewsFeed()
}
