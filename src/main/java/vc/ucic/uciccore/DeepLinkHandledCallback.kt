/*
 * Reports a handled deep link event ID back to the activity.
 */
package vc.ucic.uciccore

private class DeepLinkHandledCallback(
    private val activity: MainComposeNavigationActivity,
) : (Long) -> Unit {
    override fun invoke(handledEventId: Long) {
        activity.onDeepLinkHandled(handledEventId)
    }
}
