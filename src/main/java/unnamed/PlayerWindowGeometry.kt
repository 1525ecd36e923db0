/*
 * Pairs the host's bounds with the window's bounds as one immutable value.
 */
package unnamed

import androidx.compose.ui.geometry.Rect

data class PlayerWindowGeometry(
    val hostBounds: Rect,
    val windowBounds: Rect,
)
