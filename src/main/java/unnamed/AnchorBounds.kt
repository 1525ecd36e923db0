package unnamed

import androidx.compose.ui.geometry.Rect

/**
 * Window bounds measured for the digest audio player's clearance: the host's bounds with the
 * applied clearance taken back out, and the bounds of the activity's root view.
 */
data class AnchorBounds(
    val baselineBounds: Rect,
    val viewBounds: Rect,
)
