/*
 * Builds a Material 3 top bar whose main title shows today's month and day above the screen title
 * in large uppercase, with an optional smaller centered copy of the title. TobBarLegacyCompose
 * hands both title slots, the caller's actions, the two heights, background-based colors and the
 * caller's scroll behavior to GroundMediumTopAppBar. The file-wide opt-in covers the experimental
 * Material 3 scroll-behavior and app-bar-state APIs used here and in the preview.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.utils.capitalizeFirstChar

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_schmal

import kotlin.time.Clock

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun TobBarLegacyCompose(
    screenTitle: String,
    behavior: TopAppBarScrollBehavior,
    actions: @Composable (RowScope.() -> Unit) = {},
    collapsedHeight: Dp = 64.dp,
    expandedHeight: Dp = 139.dp,
    hasMiddleTitle: Boolean = true,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // The container and scrolled container colors are both the theme background, so the bar
        // keeps the same fill whether or not content has scrolled under it.
        GroundMediumTopAppBar(
            title = { topBarTitleContent(screenTitle) },
            middleTitle = { optionalCenteredTitle(hasMiddleTitle, screenTitle) },
            modifier = Modifier,
            actions = actions,
            collapsedHeight = collapsedHeight,
            expandedHeight = expandedHeight,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
                scrolledContainerColor = MaterialTheme.colorScheme.background,
                titleContentColor = MaterialTheme.colorScheme.onBackground,
                actionIconContentColor = MaterialTheme.colorScheme.primaryContainer
            ),
            scrollBehavior = behavior,
        )
    }
}

@Composable
private fun topBarTitleContent(screenTitle: String) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The column is pinned to the bottom-start of its Box, so the date and title sit at the
        // bottom when the Box is taller than they are.
        Column(
            modifier = Modifier
                .align(alignment = Alignment.BottomStart)
                .wrapContentWidth(),
            verticalArrangement = Arrangement.spacedBy(
                space = 0.dp,
                alignment = Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // The time is read in the device's default time zone on each composition and is not
            // remembered, so the date only changes when this recomposes.
            val dateTime = Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())

            // The month is the English enum name, not a localized one; JULY becomes "july", goes
            // through capitalizeFirstChar, and is joined to the day number, which has no leading
            // zero, so the 5th ends in " 5".
            Text(
                text = dateTime.month.name.lowercase()
                    .capitalizeFirstChar() + " " + dateTime.day,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    fontWeight = FontWeight(480),
                    color = MaterialTheme.colorScheme.onBackground
                )
            )
            // Kotlin's uppercase() ignores the device locale, so "Title" always renders as
            // "TITLE".
            Text(
                text = screenTitle.uppercase(),
                style = TextStyle(
                    fontSize = 48.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_schmal)),
                    fontWeight = FontWeight.W600,
                    color = MaterialTheme.colorScheme.onBackground
                )
            )
        }

    }
}

@Composable
private fun optionalCenteredTitle(
    hasMiddleTitle: Boolean,
    screenTitle: String,
) {
    // When the flag is false, nothing is emitted, so the middleTitle slot stays empty.
    if (hasMiddleTitle) {
        Text(
            text = screenTitle,
            style = TextStyle(
                fontSize = 16.sp,
                lineHeight = (16 * 1.2).sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
                fontWeight = FontWeight.W600,
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center
            ),
        )
    }
}

@Composable
@Preview
fun TobBarLegacyComposePreview() {
    // The app theme supplies the MaterialTheme colors the bar reads, and the other parameters keep
    // their defaults: 64dp collapsed, 139dp expanded, and the middle title shown.
    GroundKmpAppTheme {
        TobBarLegacyCompose(
            screenTitle = "Title",
            behavior = rememberTopAppBarState().let { rememberTopAppBarState ->
                TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
                    rememberTopAppBarState
                )
            }
        )
    }
}
