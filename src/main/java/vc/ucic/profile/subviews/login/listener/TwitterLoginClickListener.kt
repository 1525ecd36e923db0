/*
 * Starts Twitter authorisation when the login view is clicked, using the callback, client and
 * weakly held activity from UcicTwitterLoginButton.setupButton. Before authorising it checks the
 * callback and checks that the activity is present and not finishing. Failures are reported
 * through CommonUtils.logOrThrowIllegalStateException.
 */
package vc.ucic.profile.subviews.login.listener

import android.app.Activity
import android.view.View
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import com.twitter.sdk.android.core.internal.CommonUtils
import java.lang.ref.WeakReference

class TwitterLoginClickListener(
    private val callback: Callback<TwitterSession>,
    private val activityRef: WeakReference<Activity?>,
    private val client: TwitterAuthClient,
) : View.OnClickListener {

    private fun ensureActivity(activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            CommonUtils.logOrThrowIllegalStateException(
                "Twitter",
                "TwitterLoginButton requires an activity.\nOverride getActivity to provide the activity for this button.",
            )
        }
    }

    private fun ensureCallback(callback: Callback<*>?) {
        if (callback == null) {
            CommonUtils.logOrThrowIllegalStateException(
                "Twitter",
                "Callback must not be null, did you call setCallback?",
            )
        }
    }

    override fun onClick(view: View?) {
        ensureCallback(callback)
        ensureActivity(activityRef.get())

        // The activity is read from the weak reference at click time rather than held, so the
        // listener never keeps a destroyed activity alive.
        client.authorize(activityRef.get(), callback)
    }
}
