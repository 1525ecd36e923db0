/*
 * Fills target with a matrix from the view's local coordinates to window coordinates, reusing
 * caller-supplied buffers.
 */
package unnamed

import android.graphics.Matrix
import android.view.View

import androidx.compose.ui.graphics.Matrix as ComposeMatrix
import androidx.compose.ui.graphics.setFrom

internal object ViewMatrixComputer {

    fun computeGlobalMatrix(
        view: View,
        target: FloatArray,
        matrixBuffer: Matrix,
        locationBuffer: IntArray
    ) {
        matrixBuffer.reset()
        view.transformMatrixToGlobal(matrixBuffer)
        // Walks up to the topmost View ancestor, whose window and screen positions differ by the
        // window's offset.
        var current = view
        while (true) {
            val parent = current.parent
            if (parent !is View) break
            current = parent
        }
        current.getLocationOnScreen(locationBuffer)
        val screenStartX = locationBuffer[0]
        val screenStartY = locationBuffer[1]
        current.getLocationInWindow(locationBuffer)
        val windowStartX = locationBuffer[0]
        val windowStartY = locationBuffer[1]
        // Window position minus screen position: a root at screen (0, 80) and window (0, 0) gives
        // (0, -80), which shifts screen coordinates back into the window.
        val windowOffsetX = windowStartX - screenStartX
        val windowOffsetY = windowStartY - screenStartY
        matrixBuffer.postTranslate(windowOffsetX.toFloat(), windowOffsetY.toFloat())
        ComposeMatrix(target).setFrom(matrixBuffer)
    }
}
