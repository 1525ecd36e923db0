package unnamed

import android.graphics.Canvas

internal object CanvasZOrder {
    /**
     * Boolean switch between enableZ and disableZ, which both need API 29.
     */
    fun Canvas.setZEnabled(useZ: Boolean) {
        if (useZ) {
            enableZ()
        } else {
            disableZ()
        }
    }
}
