package com.rennomex.multiplatform.ui.compose

import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia

internal fun StoryMedia?.mapMarkerImageUrl(
	graphicsEnabled: Boolean,
): String? {
	// Returns null if there is no media, graphics are off, or the URL is blank.
	return this
		?.takeIf { graphicsEnabled }
		?.imageUrl
		?.takeIf { imageUrl -> imageUrl.isNotBlank() }
}

const val MaxRenderedMapMarkerCount = 25

internal fun <T> mapMarkerItems(
	items: List<T>,
	selectedItem: T?,
	maxCount: Int = MaxRenderedMapMarkerCount,
): List<T> {
	if (items.size <= maxCount) return items

	// Keep the newest items, but make sure a selected item stays visible
	val visibleItems = items.takeLast(maxCount)
	return when {
		selectedItem == null -> visibleItems
		!items.contains(selectedItem) -> visibleItems
		visibleItems.contains(selectedItem) -> visibleItems
		else -> visibleItems.drop(1) + selectedItem
	}
}
