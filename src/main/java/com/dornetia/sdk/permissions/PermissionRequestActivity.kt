/*
 * Runs one runtime-permission request and reports whether it was granted through a callback.
 * requestPermissionFrom uses the activity result registry for a ComponentActivity and otherwise
 * starts PermissionRequestActivity, passing a numeric id and the permission array in the intent.
 * The companion's callbacks map is the state shared between these steps: request stores a
 * callback, and complete or cancel removes it. Because complete removes before invoking, a
 * callback on that path runs at most once. Both paths return a closure that cancels the request.
 */
@file:JvmName("PermissionRequestActivityKt")

package com.dornetia.sdk.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.dornetia.sdk.logger.LogLevel
import com.dornetia.sdk.logger.LogScope
import com.dornetia.sdk.logger.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlin.jvm.internal.Ref

internal class PermissionRequestActivity : Activity() {
    /**
     * Read from the intent on every access. A missing extra gives -1, which never matches a stored
     * id because ids start at 1.
     */
    private val requestId: Long
        get() = intent.getLongExtra(EXTRA_REQUEST_ID, INVALID_ID)

    /**
     * Saved in onSaveInstanceState and restored in onCreate, so a recreated activity does not show
     * the system dialog a second time.
     */
    private var requested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requested = savedInstanceState?.getBoolean(STATE_REQUESTED) ?: false

        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        // The activity also closes when its callback is already gone, for example after cancel.
        // The complete call in onDestroy then finds nothing to invoke.
        if (permissions.isNullOrEmpty() || !callbacks.containsKey(requestId)) {
            finish()
            return
        }

        if (!requested) {
            requested = true
            requestPermissions(permissions, REQUEST_CODE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is only being recreated, so the request stays
        // open in that case. A user who leaves without answering gets false. After a normal
        // result, complete has already removed the callback, so this call does nothing.
        if (isFinishing) {
            complete(requestId, false)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return

        // An empty result array, as from an interrupted request, counts as denied. Otherwise every
        // permission must be granted.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        complete(requestId, granted)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_REQUESTED, requested)
    }

    companion object {
        private const val EXTRA_REQUEST_ID = "com.dornetia.sdk.permissions.REQUEST_ID"
        private const val EXTRA_PERMISSIONS = "com.dornetia.sdk.permissions.PERMISSIONS"
        private const val STATE_REQUESTED = "requested"

        private const val INVALID_ID = -1L
        private const val REQUEST_CODE = 1

        private val ids = AtomicLong(0)
        private val callbacks = ConcurrentHashMap<Long, (Boolean) -> Unit>()

        fun request(context: Context, permissions: Array<String>, onResult: (Boolean) -> Unit): () -> Unit {
            val id = ids.incrementAndGet()
            callbacks[id] = onResult

            val intent = Intent(context, PermissionRequestActivity::class.java)
                .putExtra(EXTRA_REQUEST_ID, id)
                .putExtra(EXTRA_PERMISSIONS, permissions)

            // A non-Activity context can only start an activity with NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            try {
                context.startActivity(intent)
            } catch (error: Exception) {
                Logger.debug(
                    LogLevel.error,
                    scope = LogScope.paywallView,
                    message = "Unable to request permissions ${permissions.joinToString()}",
                    error = error
                )
                // If the launch fails, the callback gets false at once, while still inside
                // request.
                complete(id, false)
            }

            // Cancelling only drops the callback; an activity that is already open stays open
            // until it finishes.
            return { cancel(id) }
        }

        fun cancel(id: Long) {
            callbacks.remove(id)
        }

        private fun complete(id: Long, granted: Boolean) {
            callbacks.remove(id)?.invoke(granted)
        }
    }
}

/**
 * Gives each registration a distinct key, so overlapping requests do not share a launcher.
 */
private val registryRequestKeys = AtomicLong(0)

/**
 * Requests a single runtime permission and invokes [onResult] once it is resolved.
 *
 * [ComponentActivity] callers register directly with its activity result registry;
 * any other activity falls back to [PermissionRequestActivity].
 *
 * @return A closure that cancels the request. If the closure runs before the
 * result arrives, [onResult] is never called.
 */
fun requestPermissionFrom(
    activity: Activity,
    permission: String,
    onResult: (Boolean) -> Unit,
): () -> Unit {
    if (activity !is ComponentActivity) {
        return PermissionRequestActivity.request(
            context = activity,
            permissions = arrayOf(permission),
            onResult = onResult
        )
    }
    // The holder lets the result lambda reach the launcher, which is only assigned after register
    // returns.
    val launcher = Ref.ObjectRef<ActivityResultLauncher<String>?>()
    // The result lambda unregisters before calling onResult, so each launcher handles only one
    // result.
    launcher.element = activity.activityResultRegistry.register(
        key = "dornetia_permission_${registryRequestKeys.incrementAndGet()}",
        contract = ActivityResultContracts.RequestPermission()
    ) { granted -> launcher.element?.unregister(); onResult(granted) }

    try {
        launcher.element?.launch(permission)
    } catch (error: Exception) {
        // Unregisters so the failed launcher does not stay in the registry.
        launcher.element?.unregister()
        Logger.debug(
            LogLevel.error,
            scope = LogScope.paywallView,
            message = "Unable to request permission $permission",
            error = error
        )
        onResult(false)
    }

    return { launcher.element?.unregister() }
}
