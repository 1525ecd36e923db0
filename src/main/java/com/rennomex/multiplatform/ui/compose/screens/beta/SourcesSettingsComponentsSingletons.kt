/*
 * Draws a 24dp back-arrow icon with an accessibility description. It also keeps one file-level
 * lambda instance that wraps it.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.sources_settings_back_accessibility

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Created once at file level, so every reference shares the same lambda.
 */
private val backIconLambda: @Composable () -> Unit = { renderBackIcon() }

@Composable
internal fun renderBackIcon() {
    // Reads the colour set from the current theme once, before building the icon.
    val groundColors = MaterialTheme.groundColors

    // The icon uses a localized content description for screen readers. Its tint comes from the
    // theme's normal-max text colour.
    Icon(
        painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
        contentDescription = stringResource(Res.string.sources_settings_back_accessibility),
        modifier = Modifier.size(24.dp),
        tint = groundColors.typography_normal_text_normal_max,
    )
}
