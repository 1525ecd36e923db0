/*
 * Holds a composable lambda that renders a restore-subscription option built from a fixed title
 * and text.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.profile.UserRestoreSubscriptionOptionCompose
import com.rennomex.multiplatform.ui.domain.profile.UserRestoreSubscriptionOption

internal val restoreOptionLambda = @Composable {
  val option = UserRestoreSubscriptionOption(
    title = "Having Subscription Issues?",
    text = "Restore In-App Purchase",
  )
  // Clicks go to an empty lambda, so taps do nothing.
  UserRestoreSubscriptionOptionCompose(
    option,
    onClick = {  },
  )
}
