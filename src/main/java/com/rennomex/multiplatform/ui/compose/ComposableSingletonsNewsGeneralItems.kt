/*
 * Exposes two RowScope lambdas that emit the same Text. It shows the get_started string resource,
 * resolved by stringResource, in the theme's inverseOnSurface color at 16sp, so the color follows
 * whichever MaterialTheme is active.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.get_started
import org.jetbrains.compose.resources.stringResource

val getStartedRowTextLambda: @Composable RowScope.() -> Unit = { renderGetStartedText() }

val getStartedRowTextLambdaAlt:@Composable RowScope.() -> Unit = { renderGetStartedTextAlt() }



@Composable
fun RowScope.renderGetStartedText() {
        Text(
            text = stringResource(Res.string.get_started),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            fontSize = 16.sp
        )
}

/**
 * This has the same body as renderGetStartedText, so a change to one is not picked up by the
 * other.
 */
@Composable
fun RowScope.renderGetStartedTextAlt() {
    Text(
        text = stringResource(Res.string.get_started),
        color = MaterialTheme.colorScheme.inverseOnSurface,
        fontSize = 16.sp
    )
}
