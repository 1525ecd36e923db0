/*
 * Keeps the composable lambdas for a dialog as properties of one object, so each lambda is a
 * single shared instance instead of being rebuilt at each use. Both label lambdas use the same
 * text style (16 sp, weight 500, sohne font) and differ only in their string and theme color. A
 * preview lambda calls ChangeToSignInDialogCompose with two no-op callbacks.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.log_in
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsChangeToSignInDialogCompose {

    /**
     * Draws nothing; it can fill a required composable slot that should stay blank.
     */
    internal val emptyContent: @Composable () -> Unit = {
    }

    /**
     * The RowScope receiver lets this be passed as row-shaped content; the color is read from the
     * current theme.
     */
    internal val logInText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(Res.string.log_in),
            style = TextStyle(
                color = MaterialTheme.colorScheme.inverseOnSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(Res.font.sohne))
            )
        )
    }

    internal val notNowText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(Res.string.not_now),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(Res.font.sohne))
            )
        )
    }

    // Dialog with no-op callbacks
    internal val dialogPreview: @Composable () -> Unit = {
        ChangeToSignInDialogCompose({}, {})
    }
}
