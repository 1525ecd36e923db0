/*
 * Holds one shared composable that draws the settings option's check icon through its singleton.
 */
package com.rennomex.more.compose

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSettingsOptionWithSwitch {
  internal val lambda1: @Composable () -> Unit = { SettingsOptionCheckIconLambda.instance.content() }
}
