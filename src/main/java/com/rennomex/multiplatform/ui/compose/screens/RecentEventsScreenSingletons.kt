/*
 * Builds a one-line recent-stories title, a back-arrow icon and two empty RowScope slots. Each one
 * is wrapped in a top-level lambda value, so callers get the same instance on every composition
 * instead of a new lambda each time.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.recent_stories
import obdebex.ground_multiplatform.generated.resources.sohne

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

// component lambdas
@Composable fun RowScope.leadingPlaceholder() {}

@Composable
fun recentStoriesTitle() {
    // A long title is cut to one line ending in an ellipsis. The font family is built from the
    // bundled sohne font resource.
    Text(
        text = stringResource(Res.string.recent_stories),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 22.sp,
        fontWeight = FontWeight.W800,
        fontFamily = FontFamily(Font(Res.font.sohne)),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun arrowBackIcon() {
    // The content description comes from the back string resource, so screen readers get a
    // localized label. The tint uses onBackground, the same color as the title.
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.back),
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

/**
 * Draws nothing, so a RowScope slot that needs content stays visually empty.
 */
@Composable fun RowScope.trailingPlaceholder() {}

val leadingPlaceholderLambda: @Composable RowScope.() -> Unit =
    {
        leadingPlaceholder()
    }

val recentStoriesTitleLambda: @Composable () -> Unit =
    {
        recentStoriesTitle()
    }

val arrowBackIconLambda: @Composable () -> Unit =
    {
        arrowBackIcon()
    }

val trailingPlaceholderLambda: @Composable RowScope.() -> Unit =
    {
        trailingPlaceholder()
    }
