package com.rennomex.search

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity

/**
 * Builds a modifier that tells window-inset consumers below it that the bottom strip of the window
 * not covered by the host view is already taken, so inner content does not pad for it twice.
 */
@Composable
fun rememberSearchHostModifier(view: View): Modifier {
    val bottomInsetPx = remember(view) { mutableIntStateOf(0) }
    val density = LocalDensity.current
    return Modifier
        .onGloballyPositioned { coordinates ->
            rememberSearchBottomNavInset(view, bottomInsetPx, coordinates)
        }
        .consumeWindowInsets(PaddingValues(bottom = with(density) { bottomInsetPx.intValue.toDp() }))
}

private fun rememberSearchBottomNavInset(
    hostView: View,
    bottomInsetPx: androidx.compose.runtime.MutableIntState,
    coordinates: LayoutCoordinates,
) {
    val location = IntArray(2)
    val rootLocation = IntArray(2)

    hostView.getLocationInWindow(location)
    hostView.rootView.getLocationInWindow(rootLocation)

    // Window bottom minus host bottom. Example: root at 0 with height 2000, host at 100 with
    // height 1700 gives 200. A negative gap becomes 0.
    bottomInsetPx.intValue =
        ((rootLocation[1] + hostView.rootView.height) - location[1] - hostView.height)
            .coerceAtLeast(0)
}
