/*
 * Draws a check icon sized to a Material 3 switch icon and tinted with the app's textColor
 * resource. It is shown through one shared instance from the feed option's composable singleton.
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

internal class FeedOptionCheckIconLambda {
  @Composable
  fun content() {
    Icon(
        painterResource(R.drawable.ic_check),
        contentDescription = null,
        modifier = Modifier.size(SwitchDefaults.IconSize),
        tint = colorResource(R.color.textColor))
  }

  companion object {
    val instance: FeedOptionCheckIconLambda = FeedOptionCheckIconLambda()
  }
}
