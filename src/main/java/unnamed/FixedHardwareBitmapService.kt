/*
 * Coil hardware-bitmap policy giving one fixed answer for both thread checks, whatever the size.
 */
package unnamed

import coil3.size.Size
import coil3.util.HardwareBitmapService

internal class FixedHardwareBitmapService(private val allowHardware: Boolean) : HardwareBitmapService {

    override fun allowHardwareMainThread(size: Size): Boolean = allowHardware

    override fun allowHardwareWorkerThread(): Boolean = allowHardware
}
