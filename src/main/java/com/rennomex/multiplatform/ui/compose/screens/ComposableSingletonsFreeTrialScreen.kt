/*
 * Holds composable lambdas as top-level vals, each wrapping a private composable or building a
 * small row, so every caller that uses one as a slot gets the same lambda instance. The top app
 * bar lambda draws a Material3 bar whose title and navigation icon slots are the empty lambdas
 * declared here. The free-trial lambda passes FreeTrialScreenContent a fixed subscription, price
 * and trial end, and sends its selection and confirmation callbacks to the private handlers at the
 * end. The error lambda shows TrialErrorScreen with fixed messages and a theme-derived tint.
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_g_monogram
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.start_free_trial

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

internal val emptyTitleSlot: @Composable () -> Unit = { emptyTitle() }

internal val emptyNavigationIconSlot: @Composable () -> Unit = { emptyNavigationIcon() }

internal val topAppBarLambda: @Composable () -> Unit = { topAppBarContent() }

/**
 * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
 */
internal val welcomeToTrialLambda: @Composable LazyItemScope.() -> Unit = { WelcomeToTrial() }

internal val unlockToTrialLambda: @Composable LazyItemScope.() -> Unit = { UnlockToTrial() }

// Icon and label row, centred across the full width
internal val groundIconRowLambda: @Composable RowScope.() -> Unit = {
    Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
        // The tint repaints the monogram in the universal black, whatever colours the drawable
        // has, and the 18dp size matches the 18sp label beside it.
        Image(
            painterResource(Res.drawable.ic_g_monogram),
            "Acme icon",
            Modifier.padding(start = 0.dp).size(18.dp),
            colorFilter = ColorFilter.tint(md_theme_ground_universal_black),
        )
        // The 8dp start padding is the only gap between icon and label, because the row centres
        // them as one group.
        Text(
            stringResource(Res.string.start_free_trial),
            Modifier.padding(start = 8.dp),
            color = md_theme_ground_universal_black,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            lineHeight = 20.sp,
        )
    }
}

internal val freeTrialContentLambda: @Composable () -> Unit = { freeTrialContent() }

internal val trialErrorLambda: @Composable () -> Unit = { trialErrorContent() }

@Composable
private fun freeTrialContent() {
    // These fixed values go to FreeTrialScreenContent unchanged; no price or date is formatted
    // here.
    val selectedSubscription: SubscriptionType = SubscriptionType.PREMIUM_YEARLY
    val formattedPrice: String = "10 EUR"
    val formattedTrialPeriodEnd: String = "Oktober, 10"
    FreeTrialScreenContent(
        selectedSubscription,
        formattedPrice,
        formattedTrialPeriodEnd,
        { `it`: SubscriptionType -> onSubscriptionSelected(`it`)
        },
    ) { `it`: SubscriptionType -> onSubscriptionConfirmed(`it`) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun topAppBarContent() {
    // Setting scrolledContainerColor to the same background keeps the bar from changing colour
    // when content scrolls under it.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.background,
        scrolledContainerColor = MaterialTheme.colorScheme.background,
        titleContentColor = MaterialTheme.colorScheme.onBackground,
    )
    // With both slots empty, the bar shows only its background and takes up the standard top bar
    // height.
    TopAppBar(title = emptyTitleSlot, navigationIcon = emptyNavigationIconSlot, colors = colors)
}

@Composable
private fun emptyTitle() {
}

@Composable
private fun emptyNavigationIcon() {
}

@Composable
private fun trialErrorContent() {
    // The tint is read from the theme on each composition, so it follows the active colour
    // scheme's onBackground.
    val tintColor: Color = MaterialTheme.colorScheme.onBackground
    TrialErrorScreen(
        Modifier,
        "Something went wrong, you are unable to subscribe to Acme Reader. ",
        "Please restart the app or try again later.",
        "Continue without Trial",
        tintColor,
        { onContinueWithoutTrial() },
    )
}

private fun onContinueWithoutTrial() {

}

/**
 * Receives each subscription type the content reports as selected.
 */
private fun onSubscriptionSelected(subscriptionType: SubscriptionType) {

}

private fun onSubscriptionConfirmed(subscriptionType: SubscriptionType) {

}
