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
import obdebex.ground_multiplatform.generated.resources.cancel_subscription
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Holds one shared instance of each composable lambda for a dialog. The two label lambdas use the
 * same style: 16 sp, weight 500 (medium) and the sohne font. They differ only in their string
 * resource and in which theme color they read when composed. A preview lambda calls
 * ConfirmCancelSubscriptionDialogCompose with two no-op callbacks.
 */
internal object ComposableSingletonsConfirmCancelSubscriptionDialogCompose {

    /**
     * Empty composable that renders nothing, for a slot that must be given content.
     */
    internal val emptyContent: @Composable () -> Unit = {
    }

    /**
     * Reads inverseOnSurface at composition, so the label follows any theme change.
     */
    internal val cancelSubscriptionText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(Res.string.cancel_subscription),
            style = TextStyle(
                color = MaterialTheme.colorScheme.inverseOnSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(Res.font.sohne))
            )
        )
    }

    /**
     * Reads onBackground, unlike the cancel label's inverseOnSurface.
     */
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
        ConfirmCancelSubscriptionDialogCompose({}, {})
    }
}
