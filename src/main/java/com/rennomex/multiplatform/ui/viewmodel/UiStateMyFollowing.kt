package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.extensions.getDefaultConfig
import com.rennomex.multiplatform.ui.domain.Interest
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.DrawableResource

/**
 * Sealed class representing the UI state for displaying a list of followed interests.
 *
 * This class is used to represent the UI state of a screen that shows a list of the topics
 * the user is following, supporting conditions like loading, empty, error, and content ready.
 */
sealed class UiStateMyFollowing {
	/**
	 * Loading state.
	 * This state is used when data is being fetched, typically when the data request is in progress.
	 */
	data object Loading : UiStateMyFollowing()

	/**
	 * Content of a list screen.
	 * @param interests A list of loaded [Interest] items to be displayed.
	 * @param pinned The pinned [Interest] items, if any.
	 */
	data class Content(
		val interests: ImmutableList<Interest>,
		val pinned: ImmutableList<Interest>?,
		val limit: Int,
		val hasMore: Boolean
	) : UiStateMyFollowing()

	/**
	 * Empty state.
	 * This state is used when no data.
	 * @param time The time the state was created, defaults to now.
	 */
	data class Empty(
		val time : Instant = Clock.System.now(),
		val limit: Int
	) : UiStateMyFollowing()

	/**
	 * Error state.
	 * This state is used when there's an issue while receiving the list of interests.
	 * @param placeholder The drawable resource for the error icon.
	 * @param text The error title.
	 * @param subtext The error description.
	 * @param config The [Configuration] to be applied.
	 */
	data class Error(
		val placeholder: DrawableResource,
		val text: String,
		val subtext: String,
		val config: Configuration = getDefaultConfig(),
	) : UiStateMyFollowing()
}
