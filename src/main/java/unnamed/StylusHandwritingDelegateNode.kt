package unnamed

import androidx.compose.foundation.text.handwriting.StylusHandwritingNode
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.TouchBoundsExpansion
import androidx.compose.ui.node.requireView
import androidx.compose.ui.unit.IntSize

/**
 * DelegatingNode that wraps around [StylusHandwritingNode] for handling creation of the
 * InputMethodManager, and preparing it for Stylus handwriting delegation.
 *
 * @param callback Lambda function to be invoked when stylus handwriting is detected.
 */
internal class StylusHandwritingDelegateNode(callback: () -> Unit) :
    DelegatingNode(), PointerInputModifierNode {

    /**
     * Kept mutable so the callback can be replaced without rebuilding the node. The lambda below
     * reads it each time it fires, so it always calls the latest one.
     */
    var stylusCallback: () -> Unit = callback

    /**
     * InputMethodManager instance initialized lazily on first use.
     */
    private val inputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        // Deferred until the first detected stylus gesture, when the node is attached and
        // requireView can succeed. NONE skips locking.
        ComposeInputMethodManager(requireView())
    }

    /**
     * [StylusHandwritingNode] instance to which all pointer events are proxied and handling of
     * gesture detection happens.
     */
    private val stylusHandwritingNode: StylusHandwritingNode =
        delegate(
            StylusHandwritingNode {
                stylusCallback()

                inputMethodManager.prepareStylusHandwritingDelegation()
            }
        )

    /**
     * Forwarded so touch bounds and cancellation match the delegated node exactly.
     */
    override val touchBoundsExpansion: TouchBoundsExpansion
        get() = stylusHandwritingNode.touchBoundsExpansion

    override fun onCancelPointerInput() {
        stylusHandwritingNode.onCancelPointerInput()
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        stylusHandwritingNode.onPointerEvent(pointerEvent, pass, bounds)
    }
}
