package unnamed

import android.os.PowerManager

object DeviceIdleChecker {

    /**
     * Checks if the device is currently in idle (Doze) mode.
     *
     * @param pm PowerManager to query.
     * @return true if the device is idle, false otherwise.
     */
    fun isDeviceIdle(pm: PowerManager): Boolean {
        // Queried fresh on every call, since idle state can change at any time.
        return pm.isDeviceIdleMode
    }
}
