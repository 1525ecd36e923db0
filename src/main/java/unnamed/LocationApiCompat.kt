package unnamed

import android.location.LocationManager
import android.location.LocationRequest

/**
 * Loads the location classes of Android 12 (LocationRequest.Builder, the fused provider) before
 * a one-shot request is built with them; callers check the SDK level first.
 */
object LocationApiCompat {
    fun ensureInitialized() {
        LocationRequest.Builder::class.java
        LocationManager::class.java
    }
}
