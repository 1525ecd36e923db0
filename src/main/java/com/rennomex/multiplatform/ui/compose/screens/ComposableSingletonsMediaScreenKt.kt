/*
 * Provides small composable pieces for a media screen's bar: a back arrow icon and two empty
 * content slots. One slot is a RowScope extension so it fits a row-scoped actions parameter. The
 * icon takes its color from MaterialTheme and its label from a string resource.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import org.jetbrains.compose.resources.stringResource

/** Back arrow icon tinted with the background content color. */
@Composable
fun backIconLambda() {
    // The description comes from a string resource, so screen readers announce a localized label.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.back),
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

/** Empty content slot. */
@Composable
fun emptyActionsLambda() {
}

/** Empty row content. */
@Composable
fun RowScope.actionsRowLambda() {
}
