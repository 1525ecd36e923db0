/*
 * Wraps the activity's finish call as a no-argument function value.
 */
package vc.ucic.uciccore

private class ActivityFinisher(
    private val activity: MainComposeNavigationActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
