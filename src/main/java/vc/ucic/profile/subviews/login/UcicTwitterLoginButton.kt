/*
 * Provides a Twitter sign-in view that hands clicks to a TwitterLoginClickListener sharing its
 * authClient. On construction it checks that TwitterCore is initialised and disables itself if
 * not. setupButton must be called with a callback before a click does anything, and the context
 * must be an Activity. The result returns through onActivityResult, which the host must forward.
 */
package vc.ucic.profile.subviews.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import java.lang.ref.WeakReference
import vc.ucic.profile.subviews.login.listener.TwitterLoginClickListener

class UcicTwitterLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The click listener gets this same client, so the client that starts authorize also receives
     * the result; replace it only before setupButton.
     */
    var authClient: TwitterAuthClient = TwitterAuthClient()

    init {
        checkTwitterCore()
    }

    private fun checkTwitterCore() {
        if (isInEditMode) {
            return
        }
        try {
            TwitterCore.getInstance()
        } catch (e: IllegalStateException) {
            Twitter.getLogger().e(TAG, e.message)
            isEnabled = false
        }
    }

    private fun getActivity(): Activity? {
        return if (isInEditMode) {
            null
        } else {
            if (context !is Activity) {
                throw IllegalStateException(ERROR_MSG_NO_ACTIVITY)
            }
            context as Activity
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored, so the host can forward every result here.
        if (requestCode == authClient.requestCode) {
            authClient.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun setupButton(callback: Callback<TwitterSession>) {
        super.setOnClickListener(TwitterLoginClickListener(callback, WeakReference(getActivity()), authClient))
    }

    companion object {
        const val ERROR_MSG_NO_ACTIVITY =
            "TwitterLoginButton requires an activity. Override getActivity to provide the activity for this button."
        const val TAG = "Twitter"
    }
}
