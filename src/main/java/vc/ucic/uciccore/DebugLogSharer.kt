/*
 * Function value sending the activity's debug logs to the email address it receives.
 */
package vc.ucic.uciccore

import vc.ucic.logger.sendDebugLogs

private class DebugLogSharer(
    private val activity: MainComposeNavigationActivity,
) : (String) -> Unit {
    override fun invoke(email: String) {
        activity.sendDebugLogs(email)
    }
}
