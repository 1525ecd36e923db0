/*
 * Ties a tile overlay's life in a map composition to its state: on attach the overlay is given to
 * state, and on removal it is removed.
 */
package unnamed

import com.google.android.gms.maps.model.TileOverlay
import com.google.maps.android.compose.MapNode
import com.google.maps.android.compose.TileOverlayState

class TileOverlayNode(
    var tileOverlay: TileOverlay,
    var state: TileOverlayState,
    var onTileOverlayClick: (TileOverlay) -> Unit,
) : MapNode {

    override fun onAttached() {
        state.setTileOverlay(tileOverlay)
    }

    override fun onRemoved() {
        tileOverlay.remove()
    }
}
