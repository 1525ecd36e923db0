/*
 * Draws a collapsible panel that summarizes the bias ratings held in an InterestBiasList. Three
 * bar colors are built from the environment's color preferences, or from fixed hex defaults, plus
 * the system theme, and are cached for each theme value. A local expanded flag is passed to
 * CollapsableContent, which gets a summary header and a details body. The header's label comes
 * from the two private helpers at the bottom, which prefer the user's own rating over the general
 * bias rating. The body lists each detail, then a learn-more row and an edit-rating row that call
 * the optional click callbacks. The edit row is dimmed and shows a lock icon when the list is
 * locked.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.extensions.getBackgroundColorResource
import com.rennomex.multiplatform.ui.extensions.getBiasTextColor

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_default_description
import obdebex.ground_multiplatform.generated.resources.bias_edit_rating
import obdebex.ground_multiplatform.generated.resources.bias_edit_your_rating
import obdebex.ground_multiplatform.generated.resources.bias_rating
import obdebex.ground_multiplatform.generated.resources.bias_ratings
import obdebex.ground_multiplatform.generated.resources.bias_your_description
import obdebex.ground_multiplatform.generated.resources.bias_your_rating
import obdebex.ground_multiplatform.generated.resources.ic_m_lock_medium
import obdebex.ground_multiplatform.generated.resources.learn_more_description
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
public fun InterestBiasCompose(
    list: InterestBiasList,
    environment: MultiplatformEnvironment? = null,
    onLearnMoreClick: (() -> Unit)? = null,
    onBiasRatingsClick: (() -> Unit)? = null
) {
    // The theme is read on every recomposition, and it keys the three remembered colors below, so
    // switching between light and dark mode rebuilds them.
    val isDarkTheme = isSystemInDarkTheme()

    // Theme-aware bias colors using BiasExtensions
    val biasLeftColor =
        remember(isDarkTheme) {
            // The preferred color comes from environment.colorPreferences when both are non-null,
            // and falls back to a fixed hex when either is null. The third argument changes with
            // the theme. Only isDarkTheme keys the cache, so a new environment with the same theme
            // reuses the color already computed.
            biasBarColor(
                false,
                environment?.colorPreferences?.getLeftColor() ?: "#204986",
                if (isDarkTheme) "#999795" else "#F7F7F7",
            )
        }

    // Built the same way as the left color, from the right-side preference and its own pair of
    // theme-dependent values.
    val biasRightColor =
        remember(isDarkTheme) {
            biasBarColor(
                false,
                environment?.colorPreferences?.getRightColor() ?: "#802727",
                if (isDarkTheme) "#1A1A19" else "#666462",
            )
        }

    // Unlike the left and right lookups, the center preference is given isDarkTheme, so the
    // preference itself may differ by theme before the fallback applies.
    val biasCenterColor =
        remember(isDarkTheme) {
            biasBarColor(
                false,
                environment?.colorPreferences?.getCenterColor(isDarkTheme) ?: "#E6E6E5",
                if (isDarkTheme) "#666462" else "#999795",
            )
        }

    // Internal expand/collapse state
    var isExpanded by remember { mutableStateOf(list.collapsed) }

    // The Column takes the theme's background color, so the panel matches the surface it sits on
    // in both modes.
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header lambda is always shown. The trailing lambda is the details body. The
        // isExpanded value is passed in, and the callback writes the new state back into it, so
        // the state stays here and not inside CollapsableContent.
        CollapsableContent(
            {
                // Summary row: rating title + resolved rating label
                FlowRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // A null or empty yourRating both pick the generic title. Any non-empty value,
                    // even one getBiasFromCode cannot map, picks the personal title.
                    val titleRes = if (list.yourRating.isNullOrEmpty()) {
                        Res.string.bias_rating
                    } else Res.string.bias_your_rating
                    // The title is centered vertically in the FlowRow, so it lines up with the
                    // rating label when both fit on one line.
                    Text(
                        stringResource(titleRes),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            textAlign = TextAlign.Start,
                        )
                    )
                    // The label text, the background and the text color all come from the same
                    // resolved code, so they stay consistent. For example, yourRating "L" with
                    // biasRating "R" shows and colors the label for "L". If both are null, the
                    // code is "", the text is empty and the color helpers get an empty side.
                    InterestRatingLabel(
                        text = resolveRatingLabel(list.yourRating, list.biasRating),
                        backgroundColor = Color(
                            getBackgroundColorResource(
                                side = resolveRatingCode(list.yourRating, list.biasRating),
                                leftColor = biasLeftColor,
                                rightColor = biasRightColor,
                                centerColor = biasCenterColor
                            )
                        ),
                        textColor = getBiasTextColor(
                            side = resolveRatingCode(list.yourRating, list.biasRating),
                            darkMode = false
                        ),
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
            },
            isExpanded,
            false,
            { isExpanded = it },
        ) {
            // Individual bias details list
            Column() {
                // The inner Column holds only the detail rows, so its spacing rule stays separate
                // from the fixed 16dp gaps of the two rows below.
                Column {
                    // The first row gets no top padding and each later row gets 12dp, so space
                    // appears only between rows. An empty items list draws nothing here.
                    list.items.forEachIndexed { index, detail ->
                        Row(
                            modifier =
                                Modifier
                                    .padding(top = if (index == 0) 0.dp else 12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Each detail is colored by its own biasCode, not by the resolved
                            // summary code, so the rows can differ from the header label.
                            InterestRatingLabel(
                                text = detail.bias,
                                backgroundColor =
                                    Color(
                                        getBackgroundColorResource(
                                            side = detail.biasCode,
                                            leftColor = biasLeftColor,
                                            rightColor = biasRightColor,
                                            centerColor = biasCenterColor,
                                        ),
                                    ),
                                textColor =
                                    getBiasTextColor(
                                        side = detail.biasCode,
                                        darkMode = false,
                                    ),
                                highlighted = false,
                            )
                            // The prefix is a literal string, not a string resource, and
                            // detail.name is inserted exactly as it is.
                            Text(
                                "by ${detail.name}",
                                modifier = Modifier.padding(start = 6.dp),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                    textAlign = TextAlign.Center,
                                )
                            )
                        }
                    }
                }

                // Bias ratings section
                Row(
                    modifier = Modifier.padding(top = 16.dp)
                        .clickable { onLearnMoreClick?.invoke() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This text and the underlined ratings text sit in one clickable row, so a tap
                    // on either one calls onLearnMoreClick. When that callback is null, the row
                    // still takes taps but does nothing.
                    Text(
                        stringResource(Res.string.learn_more_description),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch))
                        )
                    )
                    // Set in the heavier font and underlined, so it looks like the link part of
                    // the sentence.
                    Text(
                        stringResource(Res.string.bias_ratings),
                        modifier = Modifier.padding(start = 6.dp),
                        textDecoration = TextDecoration.Underline,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                        )
                    )
                }

                // Your rating section
                Row(
                    modifier = Modifier.padding(top = 16.dp)
                        .clickable { onBiasRatingsClick?.invoke() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f gives the wrapping texts all the width the lock icon does not use,
                    // so the icon stays at the trailing edge.
                    FlowRow(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // This uses the same null-or-empty test as the title, so the description,
                        // the title and the edit link all switch together.
                        val descriptionRes = if (list.yourRating.isNullOrEmpty()) {
                            Res.string.bias_default_description
                        } else Res.string.bias_your_description
                        // When the list is locked, the text changes to outlineVariant, but the row
                        // around it stays clickable and still calls onBiasRatingsClick.
                        Text(
                            stringResource(descriptionRes),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            style = TextStyle(
                                color = if (list.locked) {
                                    MaterialTheme.colorScheme.outlineVariant
                                } else {
                                    MaterialTheme.colorScheme.onBackground
                                },
                                fontSize = 14.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(Font(Res.font.sohne_buch))
                            )
                        )
                        // This picks between the generic and the personal edit-link wording, using
                        // the same yourRating test as above.
                        val editLinkRes = if (list.yourRating.isNullOrEmpty()) {
                            Res.string.bias_edit_rating
                        } else Res.string.bias_edit_your_rating
                        // The locked color is written inline here but matches the description's
                        // rule, so both texts dim together.
                        Text(
                            stringResource(editLinkRes),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            style = TextStyle(
                                color = if (list.locked) MaterialTheme.colorScheme.outlineVariant else MaterialTheme.colorScheme.onBackground,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                            ),
                            textDecoration = TextDecoration.Underline
                        )
                    }
                    // The lock icon appears only when the list is locked. It is tinted with the
                    // same outlineVariant as the dimmed texts.
                    if (list.locked) {
                        // ContentScale.None draws the painter at its own size inside the 24dp by
                        // 24dp box, without scaling it.
                        Image(
                            painter = painterResource(Res.drawable.ic_m_lock_medium),
                            contentDescription = "image description",
                            contentScale = ContentScale.None,
                            modifier = Modifier.padding(start = 6.dp)
                                .width(24.dp)
                                .height(24.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.outlineVariant)
                        )
                    }
                }
            }
        }
    }
}

/**
 * An empty yourRating counts as missing, just like null. For example, ("", "C") gives "C", ("R",
 * "C") gives "R", and (null, null) gives "", never null.
 */
private fun resolveRatingCode(yourRating: String?, biasRating: String?): String =
    yourRating?.takeIf { it.isNotEmpty() } ?: biasRating.orEmpty()

/**
 * The code is resolved with the same fallback as resolveRatingCode, so the label always matches
 * the code used for its colors.
 */
private fun resolveRatingLabel(yourRating: String?, biasRating: String?): String {
    val code = yourRating?.takeIf { it.isNotEmpty() } ?: biasRating.orEmpty()
    // getBiasFromCode is called only for a non-empty code. When both ratings are missing, the
    // label is "" and no lookup happens.
    return if (code.isNotEmpty()) getBiasFromCode(code) else ""
}
