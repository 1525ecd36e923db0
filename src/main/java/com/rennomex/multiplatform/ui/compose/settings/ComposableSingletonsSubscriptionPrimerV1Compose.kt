/*
 * Holds reusable composable lambdas for the version-1 subscription primer: a bare handle preview,
 * two button labels, and a column that stacks the handle above the primer content. All texts are
 * resolved from the shared string resources while composing, and every action passed in does
 * nothing.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.settings_hide_paywalls_subscription_primer_description_v1
import obdebex.ground_multiplatform.generated.resources.settings_hide_paywalls_subscription_primer_title_v1
import obdebex.ground_multiplatform.generated.resources.upgrade
import org.jetbrains.compose.resources.stringResource

public val primerPreviewContent: @Composable (() -> Unit) = { renderPrimerPreview() }

/**
 * Typed with a RowScope receiver so it can fill a Row-scoped content slot such as a button's
 * content; the receiver itself is unused.
 */
public val upgradeButtonText: @Composable (RowScope.() -> Unit) = { renderUpgradeText() }

public val notNowButtonText: @Composable (RowScope.() -> Unit) = { renderNotNowText() }

public val primerColumnContent: @Composable (() -> Unit) = { renderPrimerColumn() }

@Composable
private fun renderPrimerPreview() {
  SubscriptionPrimerHandleV1Compose()
}

@Composable
private fun RowScope.renderUpgradeText() {
  Text(text = stringResource(Res.string.upgrade), style = MaterialTheme.groundTypography.labelMd)
}

@Composable
private fun RowScope.renderNotNowText() {
  Text(text = stringResource(Res.string.not_now), style = MaterialTheme.groundTypography.labelMd)
}

@Composable
private fun renderPrimerColumn() {
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    SubscriptionPrimerHandleV1Compose()
    // Title and description are looked up during composition, inside the Column, before being
    // handed on.
    val title = stringResource(Res.string.settings_hide_paywalls_subscription_primer_title_v1)
    val description =
      stringResource(Res.string.settings_hide_paywalls_subscription_primer_description_v1)
    // Arguments are positional, so their order must match the callee's parameters: title,
    // description, then the two callbacks.
    SubscriptionPrimerContentV1Compose(
      title,
      description,
      { onPrimerPrimaryAction() },
      { onPrimerDismissAction() },
    )
  }
}

/**
 * Both callbacks return Unit with no side effects.
 */
private fun onPrimerPrimaryAction() = Unit

private fun onPrimerDismissAction() = Unit
