/*
 * Draws a check icon sized to a Material 3 switch icon and tinted with the theme's onSurface
 * color. The settings option's composable singleton uses it through one shared instance.
 */
package com.rennomex.more.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size

import com.rennomex.more.R

internal class SettingsOptionCheckIconLambda {
  @Composable
  fun content() {
    Icon(
        painterResource(R.drawable.ic_check),
        contentDescription = null,
        modifier = Modifier.size(SwitchDefaults.IconSize),
        tint = MaterialTheme.colorScheme.onSurface)
  }

  companion object {
    val instance: SettingsOptionCheckIconLambda = SettingsOptionCheckIconLambda()
  }
}
