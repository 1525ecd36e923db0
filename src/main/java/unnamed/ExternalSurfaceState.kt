/*
 * Tracks a surface's pixel size across SurfaceHolder callbacks and forwards creation, real size
 * changes and destruction to the base state.
 */
package unnamed

import android.view.SurfaceHolder

import androidx.compose.foundation.BaseAndroidExternalSurfaceState

import kotlinx.coroutines.CoroutineScope

internal class ExternalSurfaceState(
    scope: CoroutineScope
) : BaseAndroidExternalSurfaceState(
    scope
), SurfaceHolder.Callback {

    /**
     * Both sizes start at -1 until surfaceCreated reads the frame.
     */
    var surfaceWidth = -1
    var surfaceHeight = -1
    override fun surfaceCreated(holder: SurfaceHolder) {
        val surfaceFrame = holder.surfaceFrame
        surfaceWidth = surfaceFrame.width()
        surfaceHeight = surfaceFrame.height()
        d(holder.surface, surfaceWidth, surfaceHeight)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Repeated callbacks with the same size are dropped, so c runs only on an actual change.
        if (surfaceWidth == width && surfaceHeight == height) return

        surfaceWidth = width
        surfaceHeight = height
        c(holder.surface, surfaceWidth, surfaceHeight)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        e(holder.surface)
    }
}
