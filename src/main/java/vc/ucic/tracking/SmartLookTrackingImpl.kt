/*
 * Forwards recording start and stop, and user id updates, to the SmartLook helper. A null id is
 * ignored rather than forwarded.
 */
package vc.ucic.tracking

import com.rennomex.core.tracking.SmartLookTracker
import com.rennomex.smartlook.SmartLookHelper

class SmartLookTrackingImpl : SmartLookTracker {
    override fun startRecording() {
        SmartLookHelper.startRecording()
    }

    override fun stopRecording() {
        SmartLookHelper.endRecording()
    }

    override fun updateUserInfo(id: String?) {
        id?.let {
            SmartLookHelper.updateUserInfo(it)
        }
    }
}
