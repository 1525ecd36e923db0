package com.rennomex.multiplatform.ui.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.rennomex.multiplatform.ui.permissions.exception.PermissionDeniedException
import com.rennomex.multiplatform.ui.permissions.exception.PermissionDeniedPermanentlyException
import com.rennomex.multiplatform.ui.permissions.exception.PermissionRequestCancelledException

/**
 * A helper class that is used to bridge the gap between Android's OS version compatible
 * permissions framework and KMP code.
 */
class AndroidPermissionsHelper {

  /**
   * Only one request is tracked at a time; a new request cancels the previous one before replacing
   * it.
   */
  private var pendingRequest: RequestedPermissionDetails? = null

  /** Handles the result of a permission request launched by [requestPermission]. */
  fun handlePermissionRequestCallback(
    permissionsResult: Map<String, Boolean>,
    activity: ComponentActivity,
  ) {
    // Cleared before any callback runs so a callback that starts a new request is not overwritten
    // or cancelled here.
    val requestedPermission = pendingRequest ?: return
    pendingRequest = null
    // An empty result map means the system dialog was dismissed without a decision, so the request
    // counts as cancelled.
    if (permissionsResult.isEmpty()) {
      // Permissions request is cancelled because the result map is empty.
      requestedPermission.callback(
        Result.failure(PermissionRequestCancelledException(requestedPermission.permission))
      )
      return
    }
    // Find the permission that was not granted
    permissionsResult.forEach { result ->
      if (!result.value) {
        // Determine if the user denied the request or checked "don't ask again" to decide
        // exception to return
        val shouldShowRequestPermissionRationale: Boolean =
          permissionsResult.any { activity.shouldShowRequestPermissionRationale(it.key) }
        // The rationale check covers every key in the result, including granted ones. If any of
        // them still allows a rationale, the denial counts as ordinary rather than permanent.
        if (shouldShowRequestPermissionRationale) {
          requestedPermission.callback(
            Result.failure(PermissionDeniedException(requestedPermission.permission))
          )
        } else {
          requestedPermission.callback(
            Result.failure(PermissionDeniedPermanentlyException(requestedPermission.permission))
          )
        }
        // Only the first denied entry is reported; the callback is invoked exactly once per
        // request.
        return
      }
    }
    // All permissions were granted
    requestedPermission.callback(Result.success(Unit))
  }

  /** Request the specified [permission] then invoke the [resultCallback]. */
  fun requestPermission(
    context: Context,
    permission: Permission,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    resultCallback: (Result<Unit>) -> Unit,
  ) {
    // Only the platform permissions not yet held are sent to the launcher. FINE_LOCATION on API
    // 31+ sends fine and coarse together when neither is held.
    val notGranted =
      permission.toPlatformPermission().filter {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
      }
    // Also true when the mapping is empty, such as NOTIFICATIONS below API 33, which then succeeds
    // without prompting.
    if (notGranted.isEmpty()) {
      // this permission is already granted. Skip the request step and finish immediately
      resultCallback(Result.success(Unit))
      return
    }
    // If there is a pending request, cancel it first
    pendingRequest?.let {
      // The superseded caller receives a cancellation failure so it never waits forever.
      it.callback(Result.failure(PermissionRequestCancelledException(it.permission)))
      pendingRequest = null
    }
    pendingRequest = RequestedPermissionDetails(permission, resultCallback)
    // The result arrives later through handlePermissionRequestCallback, which must be wired to
    // this launcher.
    permissionLauncher.launch(notGranted.toTypedArray())
  }
}
