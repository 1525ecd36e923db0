/*
 * Holds three composable lambdas for subscription content: an empty one, one that places
 * UpgradeTodayCardV2Compose with a localized free-trial label inside 16 dp padding, and one that
 * wraps that padded card in a full-width Surface. The Surface takes its background color from
 * getGroundColors and receives the padded lambda as its content.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.getGroundColors
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.accept_free_trial
import org.jetbrains.compose.resources.stringResource

@Suppress("unused", "MaxLineLength", "ktlint:compose:max-line-length")
internal object ComposableSingletonsManageSubscriptionContentV2ComposeKt {

  private fun onAcceptFreeTrialClick() {}

  @Suppress("FunctionName")
  internal val `lambda$_1766680996`: @Composable () -> Unit = {
    // Renders nothing.
  }

  @Suppress("FunctionName")
  internal val `lambda$_1070045654`: @Composable () -> Unit = {
    Box(
      modifier = Modifier.padding(all = 16.dp),
    ) {
      // stringResource looks the label up in the generated Res strings and must be called during
      // composition, which is why it sits inside the Box content.
      val acceptFreeTrial =
        stringResource(
          resource = Res.string.accept_free_trial,
        )
      // onUpgrade points at an empty function, so tapping the card does nothing.
      UpgradeTodayCardV2Compose(
        buttonText = acceptFreeTrial,
        onUpgrade = ::onAcceptFreeTrialClick,
      )
    }
  }

  // V2 SURFACE CONTENT
  @Suppress("FunctionName")
  internal val `lambda$1605545039`: @Composable () -> Unit = {
    Surface(
      modifier = Modifier.fillMaxWidth(),
      color = getGroundColors(MaterialTheme).backgrounds_page_primary,
      content = `lambda$_1070045654`,
    )
  }
}
