/*
 * Draws a check icon sized to a Material 3 switch icon and tinted with the app's textColor
 * resource. Its content matches FeaturedCheckIconLambda, and the featured option reaches it
 * through its own shared instance.
 */
package com.rennomex.more.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size

import com.rennomex.more.R

internal class FeaturedCheckIcon2Lambda {
  @Composable
  fun content() {
    Icon(
        painterResource(R.drawable.ic_check),
        contentDescription = null,
        modifier = Modifier.size(SwitchDefaults.IconSize),
        tint = colorResource(R.color.textColor))
  }

  companion object {
    val instance: FeaturedCheckIcon2Lambda = FeaturedCheckIcon2Lambda()
  }
}
