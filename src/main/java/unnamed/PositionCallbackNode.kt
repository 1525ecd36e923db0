/*
 * A Compose modifier node that passes its layout coordinates to the callback on each global
 * positioning; callback is a var, so the owner can swap it without a new node.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.GlobalPositionAwareModifierNode

internal class PositionCallbackNode(
    var callback: (LayoutCoordinates) -> Unit,
) : Modifier.Node(), GlobalPositionAwareModifierNode {
    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        callback(coordinates)
    }
}
