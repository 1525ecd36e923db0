/*
 * Keeps four stored composable lambdas: one renders DiscoverInterestMenuDialogCompose for a sample
 * interest with empty callbacks, two draw an open-feed icon and its label in the theme's
 * onBackground color, and one draws nothing.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.extensions.createInterest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_open_feed
import obdebex.ground_multiplatform.generated.resources.open_feed
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

internal object `ComposableSingletons_DiscoverInterestMenuDialogComposeKt` {
  /**
   * Has an empty body, so invoking it adds nothing to the composition.
   */
  internal val `lambda$92983754`: @Composable () -> Unit = @Composable {
  }

  internal val `lambda$2070814292`: @Composable () -> Unit = @Composable {
    // Builds a sample interest through createInterest with index 1.
    val interest = createInterest(index = 1)
    // Follow and unfollow each receive the Interest and ignore it, as dismiss does with its call.
    DiscoverInterestMenuDialogCompose(interest = interest,onDismiss = { }, onFollow = { it: Interest -> }, onUnfollow = { it: Interest -> },)
  }

  internal val `lambda$1160892242`: @Composable () -> Unit = @Composable {
    // The icon and the label below both use onBackground, so they follow the active color scheme
    // together.
    Icon(painter = painterResource(Res.drawable.ic_m_open_feed),contentDescription = "Localized description",tint = MaterialTheme.colorScheme.onBackground,)
  }

  internal val `lambda$-813292330`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.open_feed),color = MaterialTheme.colorScheme.onBackground,)
  }
}
