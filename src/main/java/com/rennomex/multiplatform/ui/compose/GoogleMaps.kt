package com.rennomex.multiplatform.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState
import com.rennomex.multiplatform.repository.map.MapBounds
import com.rennomex.multiplatform.ui.domain.map.CameraPosition
import com.rennomex.multiplatform.ui.domain.map.LatitudeLongitude
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.google.android.gms.maps.model.CameraPosition as MapCameraPosition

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

private const val STORY_MARKER_SIZE_PX = 144

/**
 * The story map: one marker per story at its place, at most [MaxRenderedMapMarkerCount] of them, the
 * selected story's marker drawn above the others, with its image when graphics are enabled for it
 * and an image loader is given.
 *
 * The camera follows [cameraPosition] each time its timestamp changes. When the camera comes to
 * rest after a move, the position goes back through [onCameraUpdated]; after a move made by the
 * user, the visible bounds also go to [onCameraMovedByUser]. [checkLocationPermission] runs once
 * the map has loaded, and the my-location layer is shown only while the permission is granted.
 */
@Composable
fun GoogleMaps(
	modifier: Modifier,
	cameraPosition: CameraPosition,
	stories: List<Story>,
	selectedStoryId: String?,
	isGraphicsEnabled: Boolean,
	imageLoader: ImageLoader?,
	isLocationPermissionGranted: Boolean,
	onMapClick: () -> Unit,
	onStorySelected: (String) -> Unit,
	checkLocationPermission: () -> Unit,
	onCameraUpdated: (CameraPosition) -> Unit,
	onCameraMovedByUser: (MapBounds) -> Unit,
) {
	val cameraPositionState = rememberCameraPositionState()
	val currentOnCameraUpdated by rememberUpdatedState(onCameraUpdated)
	val currentOnCameraMovedByUser by rememberUpdatedState(onCameraMovedByUser)

	// Keyed on the timestamp: a position the map reported back keeps its timestamp, so it does not
	// move the camera again.
	LaunchedEffect(cameraPosition.timeStamp) {
		cameraPositionState.position = MapCameraPosition(
			LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude),
			cameraPosition.zoom,
			cameraPosition.tilt,
			cameraPosition.bearing,
		)
	}

	LaunchedEffect(cameraPositionState) {
		var moved = false
		// Only the end of a move is reported; the state the map starts in is not.
		snapshotFlow { cameraPositionState.isMoving }.collect { moving ->
			if (moving) {
				moved = true
			} else if (moved) {
				val position = cameraPositionState.position
				currentOnCameraUpdated(
					CameraPosition(
						target = LatitudeLongitude(position.target.latitude, position.target.longitude),
						zoom = position.zoom,
						bearing = position.bearing,
						tilt = position.tilt,
					)
				)
				if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
					cameraPositionState.projection?.visibleRegion?.latLngBounds?.let { bounds ->
						currentOnCameraMovedByUser(
							MapBounds(
								boundsNorth = bounds.northeast.latitude,
								boundsSouth = bounds.southwest.latitude,
								boundsEast = bounds.northeast.longitude,
								boundsWest = bounds.southwest.longitude,
								zoom = position.zoom.toInt(),
							)
						)
					}
				}
			}
		}
	}

	val selectedStory = stories.firstOrNull { it.id == selectedStoryId }
	val selectedImageUrl = selectedStory?.imageUrl.mapMarkerImageUrl(isGraphicsEnabled)
	val context = LocalContext.current
	var selectedIcon by remember { mutableStateOf<BitmapDescriptor?>(null) }
	var mapLoaded by remember { mutableStateOf(false) }
	// The icon can only be made once the map has loaded; without a loader or image the selected
	// story keeps a pin.
	LaunchedEffect(selectedImageUrl, imageLoader, mapLoaded) {
		selectedIcon = null
		if (!mapLoaded || selectedImageUrl == null || imageLoader == null) return@LaunchedEffect
		val request = ImageRequest.Builder(context)
			.data(selectedImageUrl)
			.size(STORY_MARKER_SIZE_PX)
			.build()
		val result = imageLoader.execute(request) as? SuccessResult ?: return@LaunchedEffect
		selectedIcon = BitmapDescriptorFactory.fromBitmap(result.image.toBitmap())
	}

	GoogleMap(
		modifier = modifier,
		cameraPositionState = cameraPositionState,
		properties = MapProperties(isMyLocationEnabled = isLocationPermissionGranted),
		onMapClick = { onMapClick() },
		onMapLoaded = {
			mapLoaded = true
			checkLocationPermission()
		},
	) {
		mapMarkerItems(stories, selectedStory).forEach { story ->
			// Keyed on the story, so each marker keeps its own state when the list changes.
			key(story.id) {
				val selected = story.id == selectedStoryId
				Marker(
					state = rememberUpdatedMarkerState(
						LatLng(story.placeLocation.latitude, story.placeLocation.longitude)
					),
					title = story.title,
					icon = if (selected) {
						selectedIcon ?: BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)
					} else {
						null
					},
					zIndex = if (selected) 1f else 0f,
					onClick = {
						onStorySelected(story.id)
						true
					},
				)
			}
		}
	}
}
