/*
 * Builds the static text blocks of the bias explanation screen. Each section reads one localized
 * string through stringResource and draws it in a Text whose TextStyle is built inline from the
 * current MaterialTheme colors and a bundled font resource. Most body sections share one style (15
 * sp, weight 480, onSurface color), while the heading and the close label use larger, heavier
 * styles. Because colors are read from MaterialTheme.colorScheme during composition, each section
 * takes its colors from the nearest MaterialTheme and recolors when the theme changes. Two preview
 * functions render the whole screen through BiasScreenContent with the configuration from
 * getDefaultConfig.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.repository.extensions.getDefaultConfig

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.breakdown_text
import obdebex.ground_multiplatform.generated.resources.bias_comparison_text
import obdebex.ground_multiplatform.generated.resources.close
import obdebex.ground_multiplatform.generated.resources.factuality_text
import obdebex.ground_multiplatform.generated.resources.organize_text
import obdebex.ground_multiplatform.generated.resources.ownership_text
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.summary_text
import obdebex.ground_multiplatform.generated.resources.supporting_information

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Wraps the breakdown string in a Column aligned to the top and start. The Column adds no padding,
 * so any spacing around the block must come from the caller.
 */
@Composable
internal fun breakdownSection() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier,
    ) {
        // Font(resource = ...) is a composable from compose resources that resolves the font for
        // the current environment. The FontFamily wrapping it is not remembered, so it is rebuilt
        // on every recomposition of this Text.
        Text(
            modifier = Modifier,
            text = stringResource(Res.string.breakdown_text),
            style =
                TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
                ),
        )
    }
}

/**
 * Renders the heading at 28 sp and weight 800 with the plainer font resource. The padding is 25 dp
 * on top and 16 dp on the other sides, so the heading sits further from the content above it than
 * from the content below.
 */
@Composable
internal fun supportingInformationSection(lazyItemScope: LazyItemScope) {
    Text(
        modifier = Modifier.padding(start = 16.dp, top = 25.dp, end = 16.dp, bottom = 16.dp),
        text = stringResource(Res.string.supporting_information),
        style =
            TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                fontSize = 28.sp,
                fontWeight = FontWeight(800),
                fontFamily = FontFamily(Font(resource = Res.font.sohne)),
            ),
    )
}

/**
 * Uses the same structure and body style as breakdownSection, and only the string resource
 * differs. Because the style is copied inline rather than shared, a style change must be repeated
 * in every body section.
 */
@Composable
internal fun factualitySection() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier,
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(Res.string.factuality_text),
            style =
                TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
                ),
        )
    }
}

/**
 * Uses the same Column and body text style as the other body sections, applied to the bias
 * comparison string.
 */
@Composable
internal fun biasComparisonSection() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier,
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(Res.string.bias_comparison_text),
            style =
                TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
                ),
        )
    }
}

/**
 * Uses the same Column and body text style as the other body sections, applied to the ownership
 * string.
 */
@Composable
internal fun ownershipSection() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier,
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(Res.string.ownership_text),
            style =
                TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
                ),
        )
    }
}

/**
 * Uses the same Column and body text style as the other body sections, applied to the organize
 * string.
 */
@Composable
internal fun organizeSection() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier,
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(Res.string.organize_text),
            style =
                TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
                ),
        )
    }
}

/**
 * Because this is a RowScope extension, it can only be called from inside a Row's content lambda.
 * It draws centered text in the inverseOnSurface color at 18 sp and weight 680.
 */
@Composable
internal fun RowScope.closeButtonLabel() {
    Text(
        modifier = Modifier,
        text = stringResource(Res.string.close),
        style =
            TextStyle(
                color = MaterialTheme.colorScheme.inverseOnSurface,
                textAlign = TextAlign.Center,
                fontSize = 18.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(Font(resource = Res.font.sohne_kraftig)),
            ),
    )
}

/**
 * Draws the summary string with the body style but without a Column wrapper, so it takes whatever
 * layout its parent gives it.
 */
@Composable
internal fun summaryText() {
    Text(
        modifier = Modifier,
        text = stringResource(Res.string.summary_text),
        style =
            TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(resource = Res.font.sohne_buch)),
            ),
    )
}

/**
 * Emits a Spacer fixed at 96 dp tall, which adds that much empty vertical space after the
 * preceding item.
 */
@Composable
internal fun spacerSection(lazyItemScope: LazyItemScope) {
    Spacer(Modifier.height(96.dp))
}

/**
 * Composes the full screen through BiasScreenContent, passing the configuration returned by
 * getDefaultConfig.
 */
@Composable
internal fun BiasScreenPreview() {
    BiasScreenContent("", getDefaultConfig())
}

/**
 * Passes the same arguments as BiasScreenPreview, so both functions render identical content.
 */
@Composable
internal fun BiasScreenPreview1() {
    BiasScreenContent("", getDefaultConfig())
}
