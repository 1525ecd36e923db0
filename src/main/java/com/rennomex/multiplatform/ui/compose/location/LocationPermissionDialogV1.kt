/*
 * Builds the location-permission prompt by resolving four localized strings and handing them, with
 * the two callbacks, to the shared bottom dialog. onProvideLocation is wired to the primary button
 * and onNotNow to the dialog's dismiss path, so the caller decides what each choice does.
 */
package com.rennomex.multiplatform.ui.compose.location

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.profile.BaseBottomDialogCompose
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.locations_settings_not_now
import obdebex.ground_multiplatform.generated.resources.locations_settings_permission_description
import obdebex.ground_multiplatform.generated.resources.locations_settings_permission_title
import obdebex.ground_multiplatform.generated.resources.locations_settings_provide_location
import org.jetbrains.compose.resources.stringResource

@Composable
fun LocationPermissionDialogV1(onProvideLocation: () -> Unit, onNotNow: () -> Unit){
   // stringResource looks each text up in the generated Res strings on every composition, so the
   // text follows the current locale.
   val permissionDialogTitle= stringResource(Res.string.locations_settings_permission_title)
  val permissionDialogDescription= stringResource(Res.string.locations_settings_permission_description)
  val provideLocationBtnText= stringResource(Res.string.locations_settings_provide_location)
  val notNowBtnText= stringResource(Res.string.locations_settings_not_now)

  // The "not now" text shows the second button, which calls onNotNow.
  BaseBottomDialogCompose(
    title = permissionDialogTitle,
    body = permissionDialogDescription,
    primaryButtonText = provideLocationBtnText,
    secondaryButtonText = notNowBtnText,
    onPrimaryButtonTap = onProvideLocation,
    onDismiss = onNotNow)
}
