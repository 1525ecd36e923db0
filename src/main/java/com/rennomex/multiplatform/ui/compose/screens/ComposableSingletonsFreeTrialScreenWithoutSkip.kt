/*
 * Holds reusable composable lambdas as top-level values, so each one is created once and can be
 * passed wherever a composable slot with a matching receiver is expected. The lambdas cover the
 * free-trial screen's list items, its start-trial button content, a close icon, an empty slot and
 * a preview of the content composable.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_g_monogram
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.start_free_trial

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Draws nothing, for slots that require content but should stay empty.
 */
val emptyContent: @Composable () -> Unit = {

}

/**
 * The LazyItemScope receiver lets this be passed directly as the content of a lazy-list item.
 */
val welcomeToTrialItem: @Composable LazyItemScope.() -> Unit = {
    WelcomeToTrial()
}

val unlockToTrialItem: @Composable LazyItemScope.() -> Unit = {
    UnlockToTrial()
}

/**
 * Although the receiver is RowScope, it lays out its own full-width Row, so the icon and label are
 * centered as a group within the available width.
 */
val startTrialRow: @Composable (RowScope.() -> Unit) = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val icon = painterResource(Res.drawable.ic_g_monogram)
        // Tinted with the same black as the label so both match regardless of the drawable's own
        // colors; a start padding of 0.dp adds no offset.
        Image(
            painter = icon,
            contentDescription = "Ground icon",
            modifier = Modifier.padding(start = 0.dp).size(22.dp),
            colorFilter = ColorFilter.tint(
                color = md_theme_ground_universal_black
            )
        )
        // The 8.dp start padding is the gap after the 22.dp icon.
        Text(
            stringResource(
                Res.string.start_free_trial,
            ),
            modifier = Modifier.padding(start = 8.dp),
            color = md_theme_ground_universal_black,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }
}

/**
 * The tint follows the theme's onBackground color, so the icon adapts to the active color scheme.
 */
val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Close,
        contentDescription = "Localized description",
        tint = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * Calls the content composable with fixed arguments and no-op callbacks, so it renders without any
 * external state.
 */
val FreeTrialPreview: @Composable () -> Unit = {
    FreeTrialScreenWithoutSkipContent(
        subScriptionType = SubscriptionType.PREMIUM_YEARLY,
        price = "10 EUR",
        dates = "Oktober, 10",
        onSkipTrial = {
            // dummy
        },
        onSubscribe = {
            // dummy
        },
    )
}
