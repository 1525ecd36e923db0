/*
 * Renders one recommended-source card in a story view, choosing between two layouts. When the
 * RecomendedSource carries a Source, SourceRecommendedCardCompose builds the full card: a header
 * with a more menu, the source identity, bias, location and factuality chips, an optional media
 * thumbnail beside the title, a description, and a date and paywall footer. When it carries none,
 * LockedRecommendedCard draws a blurred placeholder of the same shape with an upgrade call to
 * action. Taps go out only through the optional callbacks, and the more menu also logs an
 * analytics event first. Both cards share a fixed 346dp height, border and background, so either
 * one fills the same slot in a list.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.RecomendedSource
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffFromNow
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_paywall
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.locked_factuality
import obdebex.ground_multiplatform.generated.resources.paywall
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.source_data_not_available
import obdebex.ground_multiplatform.generated.resources.upgrade_to

import io.ktor.http.encodeURLPath

import kotlinx.collections.immutable.persistentMapOf

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Every callback and service is optional: a null logger skips the analytics event, a null
 * environment falls back to default colors and the singleton Coil image loader, and a null
 * callback turns its tap into a no-op. The card itself never changes state; it only reports taps
 * as SourceAction, Source plus params, or SubscriptionRequiredSource values.
 */
@Composable
fun SourceRecommendedCardCompose(
    source: RecomendedSource,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    onSourceAction: ((SourceAction) -> Unit)? = null,
    onMore: ((Source, Map<String, Any>) -> Unit)? = null,
    onLockedClick: ((SubscriptionRequiredSource) -> Unit)? = null,
    onFactualityLock: ((SubscriptionRequiredSource) -> Unit)? = null
) {
    val isDarkTheme = isSystemInDarkTheme()
    // The let block ends in a Column call, which returns Unit rather than null, so the elvis
    // fallback to the locked card runs only when source.source is null.
    source.source?.let { sourceItem ->
        val leftColor = remember { environment?.colorPreferences?.getLeftColor() ?: "#204986" }
        val rightColor = remember { environment?.colorPreferences?.getRightColor() ?: "#802727" }
        val centerColor = remember { environment?.colorPreferences?.getCenterColor(isDarkTheme) ?: "#E6E6E5" }
        Column(
            modifier =
                Modifier.Companion
                    .fillMaxWidth()
                    .height(346.dp)
                    .border(
                        0.5.dp,
                        colorScheme.outlineVariant,
                        RoundedCornerShape(16.dp)
                    ).background(
                        colorScheme.primaryContainer,
                        RoundedCornerShape(16.dp)
                    ).padding(
                        bottom = 14.dp,
                        start = 16.dp,
                        end = 16.dp,
                        top = 14.dp
                    ).clickable { onSourceAction?.invoke(SourceAction.RecommendedSourceAction(sourceItem)) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header text takes weight 1, so it gets all the width the menu icon leaves and
            // the icon stays at the trailing edge.
            Row(
                modifier = Modifier.Companion.padding(bottom = 20.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Companion.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.Companion.weight(1.0f),
                    text = source.header,
                    style =
                        TextStyle(
                            color = colorScheme.onPrimaryContainer,
                            fontSize = 20.sp,
                            fontWeight = FontWeight(800),
                            fontFamily = FontFamily(Font(Res.font.sohne))
                        )
                )
                Image(
                    painter = painterResource(Res.drawable.ic_m_menu_dots),
                    contentDescription = "image description",
                    modifier =
                        Modifier.Companion.clickable {
                            // The analytics event is logged before onMore is invoked. The callback
                            // gets a plain Map with the same Module entry rather than the
                            // persistent map, and with a null logger only the callback runs.
                            val eventParams = persistentMapOf(Pair("Module", "FullCoverage"))
                            logger?.logAmplitudeEvent("EvRoom-More", eventParams)
                            onMore?.invoke(sourceItem, mapOf("Module" to "FullCoverage"))
                        },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(colorScheme.onSurface)
                )
            }

            // Computed once per source: "location · time" or just the time.
            val dateText =
                remember(sourceItem) {
                    // The "location · time" text is computed once per source, so a slot reused
                    // for a different item builds it again.
                    val timestamp = friendlyTimeDiffFromNow(localDateFromIsoString(sourceItem.createdAt))
                    val location = sourceItem.location

                    // For example, location "Paris" with time text T gives "Paris · T", while a
                    // null or empty location gives T alone. Because the remember is keyed on
                    // sourceItem, the relative time is not refreshed while the same item stays
                    // composed.
                    if (!location.isNullOrEmpty()) {
                        "$location · $timestamp"
                    } else {
                        timestamp
                    }
                }
            // Source identity row: a 20dp circular icon, then the name, which takes the remaining
            // width through weight 1.
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon URL is path-encoded before it goes to Coil. The loader comes from the
                // environment when one is set, or otherwise from the app-wide singleton for this
                // context.
                AsyncImage(
                    model =
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(sourceItem.iconRounded.encodeURLPath())
                            .build(),
                    contentDescription = "Story image",
                    imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current),
                    modifier =
                        Modifier.Companion
                            .width(20.dp)
                            .height(20.dp)
                            .background(color = colorScheme.surfaceContainer, shape = CircleShape)
                            .clip(CircleShape),
                    contentScale = ContentScale.FillHeight
                )

                Text(
                    modifier = Modifier.Companion.weight(1.0f),
                    text = sourceItem.name,
                    style =
                        TextStyle(
                            color = colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                        )
                )
            }
            // The chip area is clamped between 28dp and 56dp in height, with 12dp padding above
            // and below, so wrapped chips cannot push the title and description down past that
            // limit.
            FlowRow(
                modifier =
                    Modifier.Companion
                        .padding(bottom = 12.dp, top = 12.dp)
                        .fillMaxWidth()
                        .heightIn(min = 28.dp, max = 56.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (sourceItem.factualityLabel.isEmpty() &&
                    sourceItem.locationLabel.isEmpty() &&
                    sourceItem.biasLabel.isEmpty() &&
                    sourceItem.hasNoOwnership()
                ) {
                    Text(
                        text = stringResource(Res.string.source_data_not_available),
                        modifier = Modifier.Companion
                            .height(24.dp),
                        style =
                            TextStyle(
                                color = colorScheme.onPrimaryContainer,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                textAlign = TextAlign.Companion.Center
                            )
                    )
                } else {
                    // Each chip in this branch is independent. For example, a source with only a
                    // bias label and a locked factuality shows exactly two chips, the bias chip
                    // and the locked factuality chip.
                    if (sourceItem.biasLabel.isNotEmpty()) {
                        BiasLabel(
                            getSimpleLabel(sourceItem.biasLabel, ""),
                            leftColor,
                            rightColor,
                            centerColor
                        )
                    }
                    if (sourceItem.locationLabel.isNotEmpty()) {
                        LocationLabel(location = sourceItem.locationLabel)
                    }

                    // The locked state wins over any factuality label the source carries. The chip
                    // then shows the generic locked text, and a tap reports a Factuality
                    // subscription requirement instead of a source action.
                    if (sourceItem.factualityLocked) {
                        FactualityLabel(
                            highlighted = false,
                            label = stringResource(Res.string.locked_factuality),
                            onCLick = { onFactualityLock?.invoke(SubscriptionRequiredSource.Factuality()) }
                        )
                    } else if (sourceItem.factualityLabel.isNotEmpty()) {
                        // The highlighted chip shows the real label and has an empty tap handler.
                        FactualityLabel(
                            highlighted = true,
                            label = sourceItem.factualityLabel,
                            onCLick = { }
                        )
                    }
                }
            }
            // Media row: a thumbnail appears only when media is non-empty, and then the title,
            // capped at four lines, sits to its right.
            Row(
                modifier = Modifier.Companion.wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                if (sourceItem.media.isNotEmpty()) {
                    // The Box stacks the warning overlay on top of the thumbnail. Both are 86dp
                    // square, so the overlay covers the image exactly.
                    Box(
                        modifier = Modifier.Companion.wrapContentHeight().wrapContentWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The request asks the thumbnail service for an image sized at 120dp
                        // converted to pixels, which is then drawn into an 86dp box with
                        // FillHeight. The blur radius is 0.dp while isMediaUnblurred returns true
                        // and 10.dp otherwise.
                        AsyncImage(
                            model =
                                ImageRequest
                                    .Builder(LocalContext.current)
                                    .data(
                                        imageUrlWithSizeAndQuality(
                                            thumb = sourceItem.media.encodeURLPath(),
                                            thumbWidth = 0,
                                            thumbHeight = 0,
                                            width = dPToPX(120),
                                            height = dPToPX(120),
                                            smart = true,
                                            betterQuality = true
                                        )
                                    ).build(),
                            contentDescription = "Story image",
                            imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current),
                            modifier =
                                Modifier.Companion
                                    .width(86.dp)
                                    .height(86.dp)
                                    .background(color = colorScheme.surfaceContainer, shape = RoundedCornerShape(8.dp))
                                    .blur(radius = if (isMediaUnblurred()) 0.dp else 10.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .clickable { },
                            contentScale = ContentScale.FillHeight
                        )
                        // The overlay is composed only when isMediaUnblurred returns false. A tap
                        // on it passes the article id, or an empty string for a null id, to the
                        // environment's contentGraphicsHelper.
                        if (!isMediaUnblurred()) {
                            Column(
                                modifier =
                                    Modifier.Companion
                                        .width(86.dp)
                                        .height(86.dp)
                                        .padding(4.dp)
                                        .clickable { environment?.contentGraphicsHelper?.setContentEnable(sourceItem.articleId ?: "") },
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Companion.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                                    contentDescription = "Warning graphics content image",
                                    colorFilter = ColorFilter.tint(Color.Companion.White)
                                )
                                Text(
                                    modifier = Modifier.Companion.weight(1.0f),
                                    color = Color.Companion.White,
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                    text = "Warning: Graphic Content",
                                    textAlign = TextAlign.Companion.Center
                                )
                            }
                        }
                    }
                }
                Text(
                    maxLines = 4,
                    text = sourceItem.title,
                    style =
                        TextStyle(
                            color = colorScheme.onPrimaryContainer,
                            fontSize = 18.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                        )
                )
            }
            // A null description is passed as an empty string, because TextWithShowMore takes a
            // non-null String.
            TextWithShowMore(sourceItem.description ?: "")
            // The weighted spacer absorbs whatever height the fixed-size card has left, so the
            // footer row always sits at the bottom.
            Spacer(modifier = Modifier.Companion.weight(1.0f))

            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Companion.CenterHorizontally),
                verticalAlignment = Alignment.Companion.CenterVertically
            ) {
                Text(
                    color = colorScheme.onPrimaryContainer,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    text = dateText,
                    modifier = Modifier.Companion.wrapContentWidth(Alignment.Start)
                )
                // Pushes the paywall marker to the trailing edge while the date stays at the
                // start.
                Spacer(modifier = Modifier.Companion.weight(1.0f))
                // The paywall icon and its label are drawn together, and only when hasPaywall
                // returns true for the source's payWall value.
                if (hasPaywall(sourceItem.payWall)) {
                    Image(
                        painter = painterResource(Res.drawable.ic_m_paywall),
                        contentDescription = "image description",
                        modifier = Modifier.Companion.size(18.dp),
                        colorFilter = ColorFilter.tint(colorScheme.onPrimaryContainer)
                    )
                    Text(
                        color = colorScheme.onPrimaryContainer,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        text = stringResource(Res.string.paywall),
                        modifier = Modifier.Companion.wrapContentWidth(Alignment.Start)
                    )
                }
            }
        }
    } ?: LockedRecommendedCard(source, onLockedClick) // no source details: show the locked card
}

/**
 * Maps a tier key to the name shown in the upgrade button: "pro" gives "Pro", "premium" gives
 * "Premium", and any other value, including unknown keys, gives "Vantage". The match is
 * case-sensitive, so "PRO" also gives "Vantage".
 */
fun getFromTier(tier: String): String = when(tier) {
    "pro" -> "Pro"
    "premium" -> "Premium"
    else -> "Vantage"
}

/**
 * Draws the same frame and header as the full card, with a blurred skeleton of placeholder content
 * underneath a centered message and an upgrade button. It reads only header, description and tier
 * from the RecomendedSource, plus the paywall flag of the nested source when one is present.
 */
@Composable
fun LockedRecommendedCard(source: RecomendedSource, onClick: ((SubscriptionRequiredSource) -> Unit)? = null) {
    Column(
        modifier =
            Modifier.Companion
                .fillMaxWidth()
                .height(346.dp)
                .border(
                    0.5.dp,
                    colorScheme.outlineVariant,
                    RoundedCornerShape(16.dp)
                ).background(
                    colorScheme.primaryContainer,
                    RoundedCornerShape(16.dp)
                ).padding(
                    bottom = 14.dp,
                    start = 16.dp,
                    end = 16.dp,
                    top = 14.dp
                ).clickable(onClick = { onClick?.invoke(SubscriptionRequiredSource.Recommended(source.tier)) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: it matches the full card, but a lock icon replaces the menu icon and has no
        // tap handler of its own.
        Row(
            modifier = Modifier.Companion.padding(bottom = 20.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Companion.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.Companion.weight(1.0f),
                text = source.header,
                style =
                    TextStyle(
                        color = colorScheme.onPrimaryContainer,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne))
                    )
            )
            Image(
                painter = painterResource(Res.drawable.ic_m_lock),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(colorScheme.onSurface)
            )
        }
        // Two fillMaxSize columns are stacked in this Box: the faded, blurred skeleton is drawn
        // first, and the call-to-action column is drawn on top of it.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // alpha 0.75 and a 3dp blur turn the skeleton below into a background texture rather
            // than readable content.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(Color.Transparent)
                        .alpha(0.75f)
                        .blur(3.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Placeholder identity row: a fixed dot drawable and the literal text "Source
                // Name" stand in for the real icon and name.
                Row(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Companion.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(Res.drawable.ic_m_dot_black),
                        contentDescription = "Story image",
                        modifier =
                            Modifier.Companion
                                .width(20.dp)
                                .height(20.dp)
                                .background(color = colorScheme.surfaceContainer, shape = CircleShape)
                                .clip(CircleShape),
                        contentScale = ContentScale.FillHeight
                    )

                    Text(
                        modifier = Modifier.Companion.weight(1.0f),
                        text = "Source Name",
                        style =
                            TextStyle(
                                color = colorScheme.onSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(680),
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                            )
                    )
                }
                // The empty FlowRow keeps the same padding and minimum height as the full card's
                // chip area, so the skeleton rows sit where the real ones would.
                FlowRow(
                    modifier =
                        Modifier.Companion
                            .padding(bottom = 12.dp, top = 12.dp)
                            .fillMaxWidth()
                            .heightIn(min = 28.dp, max = 56.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                }
                Spacer(modifier = Modifier.Companion.weight(1.0f))

                // Placeholder footer: a literal "Location · Timestamp" string stands in for the
                // real date text.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Companion.CenterHorizontally),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    Text(
                        color = colorScheme.onPrimaryContainer,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        text = "Location · Timestamp",
                        modifier = Modifier.Companion.wrapContentWidth(Alignment.Start)
                    )
                    Spacer(modifier = Modifier.Companion.weight(1.0f))
                    if (hasPaywall(source.source?.payWall)) {
                        Image(
                            painter = painterResource(Res.drawable.ic_m_paywall),
                            contentDescription = "image description",
                            modifier = Modifier.Companion.size(18.dp),
                            colorFilter = ColorFilter.tint(colorScheme.onPrimaryContainer)
                        )
                        Text(
                            color = colorScheme.onPrimaryContainer,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            text = stringResource(Res.string.paywall),
                            modifier = Modifier.Companion.wrapContentWidth(Alignment.Start)
                        )
                    }
                }
            }
            // Overlay column: a 58dp spacer, then a weighted Box that centers the description in
            // the remaining height, then the button anchored at the bottom with 40dp of padding
            // below it.
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Spacer(
                    modifier = Modifier.Companion.height(58.dp)
                )
                Box(
                    modifier = Modifier.Companion.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows the RecomendedSource's own description, which is a non-null String,
                    // not the nested source's description used by the full card.
                    Text(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        text = source.description,
                        style =
                            TextStyle(
                                color = colorScheme.onBackground,
                                fontSize = 24.sp,
                                fontWeight = FontWeight(800),
                                fontFamily = FontFamily(Font(Res.font.sohne)),
                                textAlign = TextAlign.Companion.Center
                            )
                    )
                }
                Button(
                    onClick = { onClick?.invoke(SubscriptionRequiredSource.Recommended(source.tier)) },
                    modifier =
                        Modifier.Companion
                            .padding(bottom = 40.dp, top = 16.dp)
                            .fillMaxWidth()
                            .height(41.dp),
                    shape = RoundedCornerShape(CornerSize(40.dp)),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = colorScheme.inverseSurface
                        )
                ) {
                    // The button label fills the upgrade_to string with the tier name. For
                    // example, tier "premium" inserts "Premium", and an unrecognized tier inserts
                    // "Vantage".
                    Text(
                        color = colorScheme.inverseOnSurface,
                        fontSize = 16.sp,
                        text = stringResource(Res.string.upgrade_to, getFromTier(source.tier))
                    )
                }
            }

        }
    }
}

private fun isMediaUnblurred(): Boolean = true

private fun Source.hasNoOwnership(): Boolean = if (ownershipLocked) {
    false
} else {
    ownership.isEmpty()
}
