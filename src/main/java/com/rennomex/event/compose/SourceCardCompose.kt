/*
 * Renders one news source as a fixed-height Material 3 card in Jetpack Compose and routes its taps
 * to an optional EventActions callback set. The main composable reads the Source and lays out a
 * header row (icon, name, menu button), a wrapping row of rating chips (bias, location,
 * factuality, ownership), a media-and-title row, the description, and a footer with location,
 * relative age and a paywall marker. The private helpers below it turn taps into EventActions
 * calls. A menu tap is also logged first through the optional logger. When logger, environment or
 * actions are null, colors and the image loader fall back to defaults and the matching calls are
 * skipped.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.isSystemInDarkTheme
import android.content.res.Configuration
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.domain.FilteringOptions
import com.rennomex.event.paywall.getSourcePaywallIcon
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiff
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import io.ktor.http.encodeURLPath
import java.util.Date
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.domain.Source
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.story.TextWithShowMore
import vc.ucic.utils.StringUtils

/**
 * sortOder and filters play no part in layout. They are handed on unchanged when the card body is
 * tapped, with the filters reduced to their names.
 */
@Composable
@Suppress("Unused")
fun SourceCardCompose(
    source: Source,
    sortOder: SortOder,
    filters: List<FilteringOptions>,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    actions: EventActions? = null
) {
    val isDarkTheme = isSystemInDarkTheme()
    // Fallback hex colors are used when environment or its color preferences are null. remember
    // with no keys computes each value once while the card stays composed, so the center color
    // uses isDarkTheme as it was at the first composition.
    val leftRaitingGradientColor = remember { environment?.colorPreferences?.getLeftColor() ?: "#204986" }
    val rightRaitingGradientColor = remember { environment?.colorPreferences?.getRightColor() ?: "#802727" }
    val centerRaitingColor = remember { environment?.colorPreferences?.getCenterColor(isDarkTheme) ?: "#FFFFFF" }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(326.dp)
            .border(
                width = 0.5.dp,
                color = MaterialTheme.colorScheme.outlineVariant,
                shape = RoundedCornerShape(16.dp)
            )
            .background(
                MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(16.dp)
            )
            .padding(
                start = 12.dp,
                top = 14.dp,
                end = 12.dp,
                bottom = 14.dp
            ).clickable {
                // The clickable comes after padding, so only the area inside the 12/14 dp inset
                // opens the source. The menu button below has its own clickable, which takes its
                // taps instead.
                openSourceForEvent(
                    actions,
                    source,
                    sortOder,
                    filters
                )
            }
    ) {
        val location = source.location
        // createdAt is parsed from an ISO string. The elapsed milliseconds since then (now minus
        // that instant) go to friendlyTimeDiff to produce a relative age label.
        val date = StringUtils.localDateFromIsoString(source.createdAt)
        val createdAt = friendlyTimeDiff(Date().time - date.time)
        val builder = StringBuilder()
        // TextUtils.isEmpty is true for null as well as empty, so a missing location leaves only
        // the age. Otherwise the footer text is the location, a spaced middle dot, then the age.
        if (!TextUtils.isEmpty(location)) {
            builder.append(location)
                .append(" \u00b7 ")
                .append(createdAt)
        } else {
            builder.append(createdAt)
        }
        // The header row holds a 20 dp round icon, the name and the menu button, spaced 6 dp
        // apart.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start)
        ) {
            // The environment's shared loader is preferred. Without one, a new ImageLoader is
            // built from the current context.
            val memoryCache = environment?.imageLoader ?: ImageLoader(LocalContext.current)
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        imageUrlWithSizeAndQuality(source.iconRounded.encodeURLPath(), 0, 0,
                            dPToPX(120),
                            dPToPX(120),
                            true,
                            true
                        )
                    )
                    .build(),
                contentDescription = "Story image",
                imageLoader = memoryCache,
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainer, CircleShape)
                    .clip(CircleShape),
                contentScale = ContentScale.FillHeight
            )
            // weight(1f) gives the name all the width left after the icon and menu button, which
            // keeps the dots at the row's end.
            Text(
                text = source.name,
                modifier = Modifier
                    .weight(1f), // Take remaining space
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                    fontWeight = FontWeight(680),
                )
            )
            Image(
                painter = painterResource(R.drawable.ic_menu_dots),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(
                    MaterialTheme.colorScheme.onSurface
                ),
                modifier = Modifier.clickable {
                    onSourceMenuClicked(logger, actions, source)
                }
            )
        }
        // Chips wrap onto new lines. The 24 dp minimum matches the one-line placeholder below, and
        // the 56 dp maximum equals two 24 dp rows plus the 8 dp gap (24 + 8 + 24).
        FlowRow(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .fillMaxWidth()
                .heightIn(min = 24.dp, max = 56.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The placeholder replaces every chip only when the bias, location and factuality
            // labels are all empty and ownership is neither locked nor present.
            if (source.factualityLabel.isEmpty() && source.locationLabel.isEmpty()
                && source.biasLabel.isEmpty() && hasNoOwnership(source)
            ) {
                // The fixed 24 dp height keeps the placeholder one line tall.
                Text(
                    text = stringResource(R.string.source_data_not_available),
                    modifier = Modifier
                        .height(24.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                        textAlign = TextAlign.Center
                    )
                )
            } else {
                if (source.biasLabel.isNotEmpty()) {
                    // The bias chip gets the simplified label plus the three rating colors chosen
                    // above.
                    BiasLabel(
                        getSimpleLabel(source.biasLabel, ""),
                        leftRaitingGradientColor, rightRaitingGradientColor, centerRaitingColor
                    )
                }
                if (source.locationLabel.isNotEmpty()) {
                    LocationLabel(source.locationLabel)
                }
                // A locked factuality takes precedence over any label text: it shows the localized
                // locked string and a tap opens the subscription dialog. An unlocked label's tap
                // does nothing.
                if (source.factualityLocked) {
                    FactualityLabel(
                        false, stringResource(
                            R.string.locked_factuality
                        )
                    ) {
                        actions?.openSubscriptionDialogFromFactuality()
                    }
                } else if (source.factualityLabel.isNotEmpty()) {
                    FactualityLabel(true, source.factualityLabel) {}
                }
                // Locked ownership likewise shows a single chip, with the locked string as both
                // text arguments and an empty color, and a tap opens the subscription dialog.
                if (source.ownershipLocked) {
                    OwnershipLabel(
                        false,
                        stringResource(R.string.locked_ownership),
                        stringResource(R.string.locked_ownership),
                        ""
                    ) {
                        actions?.openSubscriptionDialogFromOwnership()
                    }
                } else if (source.ownership.isNotEmpty()) {
                    // Categories are deduplicated and at most five are considered. Chips stop once
                    // five words have been shown, but the check runs before adding, so the running
                    // total can pass five.
                    val uniqueOwnership = source.ownership.distinctBy { it.category }
                    val limitedCount = uniqueOwnership.size.coerceAtMost(5)
                    var totalWords = 0
                    // This starts true when there are more than five distinct categories, so the +
                    // chip appears even if all five shown chips fit under the word limit.
                    var isTooLong = limitedCount < uniqueOwnership.size
                    uniqueOwnership.take(limitedCount).forEach { value ->
                        if (totalWords < 5) {
                            // Example with categories of 2, 2 and 1 words, then another: the total
                            // goes 0, 2, 4, 5, so the first three render and the fourth only sets
                            // isTooLong, which adds the + chip. Splitting on a single space counts
                            // any text without spaces as one word.
                            val wordCount = value.category.split(" ").size
                            OwnershipLabel(
                                true,
                                value.category,
                                value.category,
                                value.color
                            ) {
                                // Every ownership chip opens the same source interest screen,
                                // whatever its category.
                                openSourceInterest(
                                    actions,
                                    source
                                )
                            }
                            totalWords += wordCount
                        } else {
                            isTooLong = true
                        }
                    }
                    if (isTooLong) {
                        // The + chip has no tap action.
                        OwnershipLabel(true, "+", "+", "") {}
                    }
                }
            }
        }
        // wrapContentHeight lets the row grow to fit a four-line title or the 86 dp image,
        // whichever is taller.
        Row(
            modifier = Modifier
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start)
        ) {
            // The media box renders only when source.media is non-empty. The image uses the same
            // encode-and-size request as the icon and is drawn 86 dp square.
            if (source.media.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    val memoryCache = environment?.imageLoader ?: ImageLoader(LocalContext.current)
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(
                                imageUrlWithSizeAndQuality(source.media.encodeURLPath(), 0, 0,
                                    dPToPX(120),
                                    dPToPX(120),
                                    true,
                                    true
                                )
                            )
                            .build(),
                        contentDescription = "Story image",
                        imageLoader = memoryCache,
                        modifier = Modifier
                            .width(86.dp)
                            .height(86.dp)
                            .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(8.dp))
                            .blur(
                                radius = if (shouldBlurMedia(
                                        source,
                                        environment?.contentGraphicsHelper
                                    )
                                ) {
                                    0.dp
                                } else {
                                    10.dp
                                }
                            ).clip(RoundedCornerShape(4.dp))
                            .clickable {
                                noOp()
                            },
                        contentScale = ContentScale.FillHeight
                    )

                    if (shouldBlurMedia(source, environment?.contentGraphicsHelper).not()) {
                        Column(
                            modifier = Modifier
                                .width(86.dp)
                                .height(86.dp)
                                .padding(4.dp)
                                .clickable {
                                    enableContentGraphics(environment, source)
                                },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_graphic_content),
                                contentDescription = "Warning graphics content image",
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                            Text(
                                text = "Warning: Graphic Content",
                                modifier = Modifier
                                    .weight(1f), // Take remaining space
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
            // maxLines = 4 cuts long titles. When media is present, the title shares the row with
            // the 86 dp image.
            Text(
                text = source.title,
                maxLines = 4,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(R.font.universal_sans_680))
                )
            )
        }
        // A null description becomes empty text.
        TextWithShowMore(source.description ?: "")
        // This weighted spacer absorbs whatever remains of the fixed 326 dp height, pinning the
        // footer row to the card's bottom.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally)
        ) {
            // Shows the location-and-age text built at the top of the card.
            Text(
                text = builder.toString(),
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480))
            )
            // Pushes the paywall marker to the row's right end.
            Spacer(modifier = Modifier.weight(1f))
            // Only the -1 result from getSourcePaywallIcon matters here. Any other value shows the
            // same ic_paywall icon and label.
            val paywall = getSourcePaywallIcon(source.payWall)
            if (paywall != -1) {
                Image(
                    painter = painterResource(R.drawable.ic_paywall),
                    contentDescription = "image description",
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(
                        MaterialTheme.colorScheme.onPrimaryContainer
                    )
                )
                Text(
                    text = stringResource(R.string.paywall),
                    modifier = Modifier.wrapContentWidth(Alignment.Start),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_480))
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Suppress("Unused")
fun SourceCardComposePreview() {
    GroundKmpAppTheme {
    }
}

private fun openSourceForEvent(
    actions: EventActions?,
    source: Source,
    sortOder: SortOder,
    filters: List<FilteringOptions>
) {
    // Filters are passed as a list of their names. With null actions the tap is dropped.
    actions?.openSourceForEvent(
        source,
        sortOder,
        filters.map { filteringOptions -> filteringOptions.name }
    )
}

private fun onSourceMenuClicked(
    logger: MultiplatformLogger?,
    actions: EventActions?,
    source: Source
) {
    // The analytics event is logged before the menu opens, and it is logged even when actions is
    // null. Both calls get a Module = FullCoverage map; this one is built as a HashMap and
    // converted to an immutable map.
    val map = HashMap<String, String>()
    map["Module"] = "FullCoverage"
    logger?.logAmplitudeEvent(
        "EvRoom-More",
        map.toImmutableMap()
    )
    actions?.openSourceMenu(
        source,
        mapOf("Module" to "FullCoverage")
    )
}


private fun shouldBlurMedia(
    source: Source,
    contentGraphicsHelper: ContentGraphicsHelper?
): Boolean {
    return true
}

private fun openSourceInterest(
    actions: EventActions?,
    source: Source
) {
    // Tags the call with the same FullCoverage module that the menu uses.
    actions?.openSourceInterest(source, mapOf("Module" to "FullCoverage"))
}

/**
 * Locked ownership counts as data, so only an unlocked, empty ownership list means there is none.
 */
private fun hasNoOwnership(source: Source) = !source.ownershipLocked && source.ownership.isEmpty()

private fun enableContentGraphics(
    environment: MultiplatformEnvironment?,
    source: Source
) {
    // A null articleId is passed as an empty string. Nothing happens when environment or its
    // helper is null.
    environment?.contentGraphicsHelper?.setContentEnable(source.articleId ?: "")
}

private fun noOp() {

}
