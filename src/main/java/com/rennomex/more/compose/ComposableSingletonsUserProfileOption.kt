/*
 * Holds two shared row-scoped composables. Both hand off to singletons that draw the same one-line
 * manage-account text at 16 sp.
 */
package com.rennomex.more.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsUserProfileOption {
  internal val lambda1: @Composable RowScope.() -> Unit =
      { UserProfileManageLabelLambda.instance.run { content() } }

  internal val lambda2: @Composable RowScope.() -> Unit =
      { UserProfileManageLabel2Lambda.instance.run { content() } }
}
