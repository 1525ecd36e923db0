/*
 * Shows Snackbars styled with app colors on whichever activity is currently resumed, and queues
 * one message when no usable activity exists. The lifecycle callbacks keep a weak reference to the
 * resumed activity. show() runs on the main thread, posting itself there when called from
 * elsewhere, and either displays at once or stores the message. onActivityResumed then replays the
 * stored message through showPending. The make overloads build the styled Snackbar, falling back
 * to the activity's content view when the given view is detached.
 */
package vc.ucic.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.rennomex.core.ui.extensions.getActivityFromContext

import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

import vc.ucic.uciccore.R

object SnackbarUtils {
    /**
     * Holds at most one queued message; each newly queued message replaces the previous one, and
     * it is cleared once shown.
     */
    private var pendingMessage: SnackbarMessage? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Weak so a paused or finished activity is not kept alive; set on resume and cleared on pause
     * of that same activity.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(null)

    /**
     * Must be called on every resume for show() to find an activity and for queued messages to
     * appear.
     */
    fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
        pendingMessage?.let { message ->
            val rootView = activity.findViewById<View>(android.R.id.content)

            if (rootView != null) {
                // Posting defers display until the content view's message queue runs, after the
                // current resume work.
                rootView.post {
                    showPending(activity, message, rootView)
                }
            }
        }
    }

    fun onActivityPaused(activity: Activity) {
        // Comparing first keeps a late pause of an older activity from clearing the reference to a
        // newer one that already resumed.
        if (activityRef.get() == activity) {
            activityRef.clear()
        }
    }

    fun show(context: Context, message: Int, duration: Int = Snackbar.LENGTH_SHORT) {
        show(context.getText(message), duration)
    }

    fun showOnNextActivity(context: Context, message: Int, duration: Int = Snackbar.LENGTH_SHORT) {
        showOnNextActivity(context.getText(message), duration)
    }

    fun show(message: CharSequence, duration: Int = Snackbar.LENGTH_SHORT) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A finishing or destroyed activity counts as absent, so the message is queued for the
            // next resume instead.
            val activity = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

            if (activity == null) {
                // toString() stores plain text, so any spans in a styled CharSequence are not kept
                // in the queue.
                pendingMessage = SnackbarMessage(message.toString(), duration)
                return
            }

            // A message queued earlier is dropped here because a newer one is shown now.
            pendingMessage = null
            val rootView = activity.findViewById<View>(android.R.id.content)!!
            val snackbar = make(rootView, message, duration)
            snackbar.show()
            return
        }

        // From any other thread, the same logic is posted to the main looper so views are touched
        // only there.
        mainHandler.post(
            OnMain {
                val activity = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

                if (activity == null) {
                    pendingMessage = SnackbarMessage(message.toString(), duration)
                    return@OnMain
                }

                pendingMessage = null

                val rootView = activity.findViewById<View>(android.R.id.content)!!
                val snackbar = make(rootView, message, duration)
                snackbar.show()
            }
        )
    }

    /**
     * Always queues rather than showing, even if an activity is resumed right now; display waits
     * for the next onActivityResumed.
     */
    fun showOnNextActivity(message: CharSequence, duration: Int = Snackbar.LENGTH_SHORT) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pendingMessage = SnackbarMessage(message.toString(), duration)
        } else {
            mainHandler.post(
                OnMain {
                    pendingMessage = SnackbarMessage(message.toString(), duration)
                }
            )
        }
    }

    private fun showPending(activity: Activity, message: SnackbarMessage, rootView: View) {
        // The activity may have changed or started finishing between posting and running; the
        // message then stays queued for the next resume.
        if (activityRef.get() != activity || activity.isFinishing || activity.isDestroyed) {
            return
        }

        // Identity check: if the message was replaced or already shown after posting, this stale
        // post shows nothing.
        if (pendingMessage === message) {
            pendingMessage = null
            val snackbar = make(rootView, message.text, message.duration)
            snackbar.show()
        }
    }


    @JvmOverloads
    @JvmStatic
    fun make(view: View, message: CharSequence, duration: Int = Snackbar.LENGTH_SHORT): Snackbar {
        val anchorView = resolveAnchorView(view)

        return Snackbar.make(anchorView, message, duration)
            .setBackgroundTint(
                ContextCompat.getColor(
                    view.context,
                    R.color.snackBarBackground
                )
            )
            .setTextColor(ContextCompat.getColor(view.context, R.color.snackBarText))
            .setActionTextColor(ContextCompat.getColor(view.context, R.color.snackBarText))
    }

    /**
     * Returns the view if attached; otherwise the content view of its activity, or the original
     * view when no activity or content view is found.
     */
    private fun resolveAnchorView(view: View): View {
        if (view.isAttachedToWindow) {
            return view
        }

        val activity = getActivityFromContext(view.context) ?: return view

        return activity.findViewById(android.R.id.content) ?: view
    }

    @JvmOverloads
    @JvmStatic
    fun make(view: View, message: Int, duration: Int = Snackbar.LENGTH_SHORT): Snackbar {
        val text = view.context.getText(message)
        return make(view, text, duration)
    }

    /**
     * Wraps a lambda as a Runnable for Handler.post, letting the lambda exit early with
     * return@OnMain.
     */
    private class OnMain(val action: () -> Unit) : Runnable {
        override fun run() {
            action.invoke()
        }
    }

    data class SnackbarMessage(val text: String, val duration: Int) {
        override fun toString(): String = "Message(text=$text, duration=$duration)"
    }
}
