/*
 * Shows a sign-out confirmation as a bottom dialog: it resolves three string resources and hands
 * them, with the caller's callbacks, to BaseBottomDialogCompose, so a tap on the primary button
 * calls onConfirm and a dismissal calls onDismiss. The previews render it both with and without
 * dismissal allowed.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.confirm_sign_out
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.yes
import org.jetbrains.compose.resources.stringResource

/**
 * Bottom dialog asking the user to confirm signing out.
 *
 * [onConfirm] and [onDismiss] are forwarded to the dialog's buttons.
 */
@Composable
fun SignOutDialogCompose(
  onConfirm: () -> Unit,
  onDismiss: () -> Unit,
  isDismissible: Boolean = false,
) {
  // These stringResource lookups are composable, so they must run inside composition before the
  // texts reach the dialog.
  val title = stringResource(Res.string.confirm_sign_out)
  val confirmText = stringResource(Res.string.yes)
  val dismissText = stringResource(Res.string.not_now)
  // The default isDismissible of false passes skipPartiallyExpanded = true; isDismissible = true
  // passes false.
  BaseBottomDialogCompose(
    title = title,
    body = null,
    primaryButtonText = confirmText,
    secondaryButtonText = dismissText,
    onPrimaryButtonTap = onConfirm,
    onDismiss = onDismiss,
    // The base dialog refuses to be hidden while skipPartiallyExpanded is set.
    skipPartiallyExpanded = !isDismissible,
  )
}

/**
 * Setting isDismissible to true renders the sheet with skipPartiallyExpanded false.
 */
@Preview(showBackground = true)
@Composable
fun SignOutDialogComposePreview() {
  GroundKmpAppTheme {
    SignOutDialogCompose(
      onConfirm = {},
      onDismiss = {},
      isDismissible = true,
    )
  }
}

/**
 * Relying on the default isDismissible renders the non-dismissible form.
 */
@Preview(showBackground = true)
@Composable
fun SignOutDialogV1DarkPreview() {
  GroundKmpAppTheme(true) {
    SignOutDialogCompose(
      onConfirm = {},
      onDismiss = {},
    )
  }
}

/**
 * Matches the previous preview, but the theme gets no argument.
 */
@Preview(showBackground = true)
@Composable
fun SignOutDialogV1LightPreview() {
  GroundKmpAppTheme {
    SignOutDialogCompose(
      onConfirm = {},
      onDismiss = {},
    )
  }
}
