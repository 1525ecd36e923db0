/*
 * Holds the tracking decision as a one-way state machine: the first call with true disables
 * tracking for good, and a call with false enables it only once. Both actions run inside the
 * synchronized applyDecision, and manualTrackingEnabled is the flag FacebookHelper reads.
 */
package vc.ucic.logger

class FacebookTrackingController(
    private val enableAction: () -> Unit,
    private val disableAction: () -> Unit
) {

    /**
     * Volatile so readers outside the lock see updates made in applyDecision.
     */
    @Volatile
    var manualTrackingEnabled: Boolean = false
        private set

    private var automaticTrackingStarted: Boolean = false
    private var trackingDisabled: Boolean = false

    @Synchronized
    fun applyDecision(shouldDisableTracking: Boolean) {
        // Disabling is final: later calls, even with false, change nothing.
        if (trackingDisabled) {
            return
        }

        if (shouldDisableTracking) {
            trackingDisabled = true
            manualTrackingEnabled = false
            automaticTrackingStarted = false
            disableAction()
            return
        }

        if (automaticTrackingStarted) {
            return
        }

        enableAction()
        automaticTrackingStarted = true
        manualTrackingEnabled = true
    }
}
