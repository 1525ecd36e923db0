/*
 * Builds the fixed UI pieces used by the discount screen and exposes each one as a top-level
 * composable lambda. Each val is initialized once when the file is first loaded, so every caller
 * shares the same lambda instance, and each lambda just calls one private builder. Six builders
 * draw feature rows for a lazy list, each with a yellow check icon next to text that mixes bold
 * spans and localized strings. The other builders draw two row labels, a back icon, an empty slot,
 * a sample plan card and a padded progress view. The builders share no state and need no call
 * order beyond running inside composition.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cancel_subscription
import obdebex.ground_multiplatform.generated.resources.get_40_off
import obdebex.ground_multiplatform.generated.resources.ic_m_switch_check_icon
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.vantage_bias_factuality
import obdebex.ground_multiplatform.generated.resources.vantage_blindspot
import obdebex.ground_multiplatform.generated.resources.vantage_follow
import obdebex.ground_multiplatform.generated.resources.vantage_newsletter
import obdebex.ground_multiplatform.generated.resources.vantage_ownership
import obdebex.ground_multiplatform.generated.resources.vantage_summary

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * buildEmptyContent has an empty body, so calling this lambda adds no UI nodes at all.
 */
internal val discountEmptyContentLambda: @Composable () -> Unit = { buildEmptyContent() }

/**
 * The icon's tint is read from MaterialTheme when the lambda runs, so it follows whatever color
 * scheme is in effect at that point.
 */
internal val discountBackIconLambda: @Composable () -> Unit = { buildBackIcon() }

/**
 * These six lambdas have a LazyItemScope receiver, so they can only be called from inside a lazy
 * list item block.
 */
internal val biasFactualityItemLambda: @Composable LazyItemScope.() -> Unit = { buildBiasFactualityItem() }

internal val unlimitedBlindspotItemLambda: @Composable LazyItemScope.() -> Unit = { buildUnlimitedBlindspotItem() }

internal val newsletterItemLambda: @Composable LazyItemScope.() -> Unit = { buildNewsletterItem() }

internal val followItemLambda: @Composable LazyItemScope.() -> Unit = { buildFollowItem() }

internal val summaryItemLambda: @Composable LazyItemScope.() -> Unit = { buildSummaryItem() }

internal val ownershipItemLambda: @Composable LazyItemScope.() -> Unit = { buildOwnershipItem() }

/**
 * The RowScope receiver means these two label lambdas must be called from inside a Row's content
 * block.
 */
internal val fortyOffTextLambda: @Composable RowScope.() -> Unit = { buildFortyOffText() }

internal val cancelSubscriptionTextLambda: @Composable RowScope.() -> Unit = { buildCancelSubscriptionText() }

/**
 * Renders DiscountContent with fixed sample prices and callbacks that do nothing.
 */
internal val planCardLambda: @Composable () -> Unit = { buildPlanCard() }

/**
 * Renders DiscountProgress with 8dp padding on every side.
 */
internal val paddedContentLambda: @Composable () -> Unit = { buildPaddedContent() }

/**
 * The text color is a fixed theme constant and does not come from MaterialTheme, so it stays the
 * same when the color scheme changes; the style is 16sp type on a 24sp line at weight 680.
 */
@Composable
private fun RowScope.buildFortyOffText() {
    Text(
        text = stringResource(Res.string.get_40_off),
        style =
        TextStyle(
            color = md_theme_ground_universal_black,
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            lineHeight = 24.sp,
        )
    )
}

@Composable
private fun buildEmptyContent() {
}

/**
 * The content description is a literal string and does not come from the string resources used
 * elsewhere in this file.
 */
@Composable
private fun buildBackIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Localized description",
        tint = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * Every feature row follows one pattern: icon and text spaced 8dp apart, centered on both axes.
 * The icon modifier applies padding before size, so each side gets 1dp around an 18dp box, and the
 * icon takes 20dp in total.
 */
@Composable
private fun LazyItemScope.buildBiasFactualityItem() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ContentScale.None draws the painter at its intrinsic size inside the 18dp box without
        // scaling it, and the tint filter recolors it to the brand yellow.
        Image(
            modifier = Modifier.padding(1.dp).width(18.dp).height(18.dp),
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(md_theme_ground_brand_yellow),
        )
        Text(
            text = buildAnnotatedString {
                // Each bold span uses weight 680 + 120 = 800 with the sohne family. It overrides
                // the base style's weight 480 and sohne_buch family only for the characters it
                // wraps.
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(680 + 120),
                        fontFamily = FontFamily(
                            Font(Res.font.sohne)
                        )
                    )
                ) {
                    append("Bias")
                }
                // This separator has no span, so it takes the base TextStyle given to Text below.
                append(" & ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(680 + 120),
                        fontFamily = FontFamily(
                            Font(Res.font.sohne)
                        )
                    )
                ) {
                    append("Factuality ")
                }
                // The trailing space in "Factuality " keeps the bold word apart from the localized
                // text appended here.
                append(stringResource(Res.string.vantage_bias_factuality))
            },
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                lineHeight = 15.6.sp
            )
        )
    }
}
/**
 * The row reads "Unlimited " in the base weight, then "Blindspot " at weight 800, then the
 * localized text. Its base style sets a 15.6sp line height, which is 1.3 times the 12sp font size.
 */
@Composable
private fun LazyItemScope.buildUnlimitedBlindspotItem() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.padding(1.dp).width(18.dp).height(18.dp),
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(md_theme_ground_brand_yellow),
        )
        // The spaces at the end of the literal words separate them from the next appended piece,
        // because append adds no spaces of its own.
        Text(
            text = buildAnnotatedString {
                append("Unlimited ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(680 + 120),
                        fontFamily = FontFamily(
                            Font(Res.font.sohne)
                        )
                    )
                ) {
                    append("Blindspot ")
                }
                append(stringResource(Res.string.vantage_blindspot))
            },
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                lineHeight = 15.6.sp
            )
        )
    }
}

/**
 * The order is reversed here: the localized text comes first, then the bold phrase, which starts
 * with its own space. Its base style sets no lineHeight, so it uses the default line height.
 */
@Composable
private fun LazyItemScope.buildNewsletterItem() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.padding(1.dp).width(18.dp).height(18.dp),
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(md_theme_ground_brand_yellow),
        )
        Text(
            text = buildAnnotatedString {
                append(stringResource(Res.string.vantage_newsletter))
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(680 + 120),
                        fontFamily = FontFamily(
                            Font(Res.font.sohne)
                        )
                    )
                ) {
                    append(" Burst Your Bubble newsletter")
                }
            },
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch))
            )
        )
    }
}
/**
 * Every argument is a literal, so the card looks the same on every recomposition.
 */
@Composable
private fun buildPlanCard() {
    // newPrice splits the billing sentence on single spaces into five words, so last() returns
    // "120$". The two unnamed nulls fill the next two parameters of DiscountContent in declaration
    // order. Kotlin accepts positional arguments after named ones only when they sit in their own
    // positions, so reordering the named arguments above them would break this call.
    DiscountContent(
        values = PaddingValues(8.dp),
        percentage = "50%",
        product = "Vantage",
        oldPrice = "240$",
        // the yearly total is the last word of the billing text
        newPrice = "10$/month, billed yearly at 120$".split(" ").last(),
        null,
        null,
        onOfferSelected = ignoreOffer(),
        onPlanSelected = ignorePlan(),
    )
}

/**
 * Unlike the other feature rows, this one passes a plain String with no bold spans, so the whole
 * label uses the weight-480 base style.
 */
@Composable
private fun LazyItemScope.buildFollowItem() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.padding(1.dp).width(18.dp).height(18.dp),
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(md_theme_ground_brand_yellow),
        )
        Text(
            text = stringResource(Res.string.vantage_follow),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch))
            )
        )
    }
}

/**
 * The localized text is appended with no separator before the bold "Summaries", so any spacing
 * between them has to come from the resource string itself.
 */
@Composable
private fun LazyItemScope.buildSummaryItem() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.padding(1.dp).width(18.dp).height(18.dp),
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(md_theme_ground_brand_yellow),
        )
        Text(
            text = buildAnnotatedString {
                append(stringResource(Res.string.vantage_summary))
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(680 + 120),
                        fontFamily = FontFamily(
                            Font(Res.font.sohne)
                        )
                    )
                ) {
                    append("Summaries")
                }
                append(" & ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(680 + 120),
                        fontFamily = FontFamily(
                            Font(Res.font.sohne)
                        )
                    )
                ) {
                    append("Bias Comparison")
                }
            },
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch))
            )
        )
    }
}

/**
 * Only the first word is bold. The localized text that follows gets the base style, and the
 * trailing space in "Ownership " keeps the two apart.
 */
@Composable
private fun LazyItemScope.buildOwnershipItem() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.padding(1.dp).width(18.dp).height(18.dp),
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(md_theme_ground_brand_yellow),
        )
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(680 + 120),
                        fontFamily = FontFamily(
                            Font(Res.font.sohne)
                        )
                    )
                ) {
                    append("Ownership ")
                }
                append(stringResource(Res.string.vantage_ownership))
            },
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch))
            )
        )
    }
}

/**
 * This label has the same size, weight, line height and font as the 40% label above, but a
 * different color.
 */
@Composable
private fun RowScope.buildCancelSubscriptionText() {
    Text(
        text = stringResource(Res.string.cancel_subscription),
        style =
        TextStyle(
            color = Color(4291254103),
            fontSize = 16.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            lineHeight = 24.sp,
        )
    )
}

/**
 * The padded content passes only PaddingValues(8.dp), and DiscountProgress receives no other
 * arguments.
 */
@Composable
private fun buildPaddedContent() {
    DiscountProgress(PaddingValues(8.dp))
}

/**
 * Each call returns a new lambda that accepts an offer and discards it, so a selection on the
 * sample card triggers nothing.
 */
private fun ignoreOffer(): (SubscriptionOffer) -> Unit = {}

/**
 * Works the same way for plans: the returned lambda ignores the SubscriptionPlan it receives.
 */
private fun ignorePlan(): (SubscriptionPlan) -> Unit = {}
