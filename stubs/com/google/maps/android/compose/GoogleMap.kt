// Stand-in for the Maps Compose library (com.google.maps.android:maps-compose): its POM imports a Compose BOM
// that no reachable registry serves, so the build can't resolve it. A map renderer is not rebuilt here: the map
// is a plain surface that reports itself loaded and passes taps on; markers draw nothing; the camera only holds
// the position it is given. Only the members the app calls.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

enum class CameraMoveStartedReason { UNKNOWN, NO_MOVEMENT_YET, GESTURE, API_ANIMATION, DEVELOPER_ANIMATION }

class CameraPositionState(position: CameraPosition) {
    var position: CameraPosition by mutableStateOf(position)
    val isMoving: Boolean get() = false
    val cameraMoveStartedReason: CameraMoveStartedReason get() = CameraMoveStartedReason.NO_MOVEMENT_YET
    val projection: Projection? get() = null
}

@Composable
fun rememberCameraPositionState(): CameraPositionState =
    remember { CameraPositionState(CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) }

data class MapProperties(val isMyLocationEnabled: Boolean = false)

class MarkerState(position: LatLng) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun rememberUpdatedMarkerState(position: LatLng): MarkerState =
    remember { MarkerState(position) }.also { it.position = position }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    LaunchedEffect(Unit) { onMapLoaded() }
    Box(
        modifier = modifier
            .background(Color(0xFFB3D1E6))
            .clickable { onMapClick?.invoke(cameraPositionState.position.target) },
    ) {
        content()
    }
}

@Composable
@Suppress("UNUSED_PARAMETER")
fun Marker(
    state: MarkerState,
    title: String? = null,
    icon: BitmapDescriptor? = null,
    zIndex: Float = 0f,
    onClick: (Marker) -> Boolean = { false },
) {
}
