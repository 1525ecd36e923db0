@file:JvmName("PermissionRequestActivityKt")

package com.dornetia.sdk.permissions

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dornetia.sdk.logger.LogLevel
import com.dornetia.sdk.logger.LogScope
import com.dornetia.sdk.logger.Logger
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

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
    // A holder is needed because the result callback must unregister the launcher that register()
    // is still returning.
    val launcher = Ref.ObjectRef<ActivityResultLauncher<String>?>()
    // Each call uses a fresh key so concurrent requests never share a registry entry.
    launcher.element = activity.activityResultRegistry.register(
        key = "dornetia_permission_${registryRequestKeys.incrementAndGet()}",
        contract = ActivityResultContracts.RequestPermission()
    ) { granted -> launcher.element?.unregister(); onResult(granted) }

    try {
        launcher.element?.launch(permission)
    } catch (error: Exception) {
        launcher.element?.unregister()
        Logger.debug(
            LogLevel.error,
            scope = LogScope.paywallView,
            message = "Unable to request permission $permission",
            error = error
        )
        onResult(false)
    }

    // Unregistering drops the pending callback, so onResult is not called after cancellation.
    return { launcher.element?.unregister() }
}
