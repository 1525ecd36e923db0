/*
 * Renders one news source as a fixed-height Compose card: a header with the source icon, name and
 * menu icon, a wrapping row of bias, location, factuality and ownership labels, an optional media
 * thumbnail beside the title, the description, and a footer with location, relative time and a
 * paywall marker. The card only reads the Source and the optional environment, and every user
 * action leaves through the callbacks passed in. A card tap produces a default SourceAction, and
 * locked labels produce subscription requests. Images load through Coil with the environment's
 * loader when one is present, otherwise the app-wide singleton loader. Two private helpers decide
 * whether media is shown unblurred and whether the source lacks ownership data.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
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
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffFromNow
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_paywall
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.locked_factuality
import obdebex.ground_multiplatform.generated.resources.locked_ownership
import obdebex.ground_multiplatform.generated.resources.paywall
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.source_data_not_available
import io.ktor.http.encodeURLPath
import kotlinx.collections.immutable.toImmutableMap
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * The logger and environment may be null. In that case the analytics event is skipped, the
 * fallback hex colours and the singleton image loader are used, and the graphic-content overlay
 * tap does nothing. The four callbacks are always required.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SourceCardCompose(
    source: Source,
    sortOrder: SortOder,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    onSourceAction: (SourceAction) -> Unit,
    onMoreCoverage: (Source, Map<String, String>) -> Unit,
    onOwnershipClick: (Source, Map<String, String>) -> Unit,
    onSourceSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
) {
    // The dark-mode flag is read on every composition, but it is only passed on to the centre
    // colour lookup.
    val isDarkMode = isSystemInDarkTheme()
    // remember has no keys here, so each colour is read once when the card enters composition and
    // is reused on later recompositions. The hex literals are used only when the environment or
    // its colorPreferences is null.
    val leftColor = remember { environment?.colorPreferences?.getLeftColor() ?: "#204986" }
    val rightColor = remember { environment?.colorPreferences?.getRightColor() ?: "#802727" }
    // Only the centre colour depends on the dark-mode flag, and its fallback literal is the same
    // in both modes.
    val centerColor = remember { environment?.colorPreferences?.getCenterColor(isDarkMode) ?: "#E6E6E5" }

    // The fixed 326dp height gives every card the same size, and the weighted Spacer further down
    // absorbs the leftover space. Border and background come before padding, so they cover the
    // full rounded card. Clickable comes after padding, so its hit area is the padded inner
    // region. The child clickables (menu dots, labels, media) consume their own taps, so those
    // taps do not also trigger the default action.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(326.dp)
            .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(16.dp))
            .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 14.dp)
            .clickable {
                // The default action carries the current sortOrder together with the source, so
                // the handler receives both.
                onSourceAction(
                    SourceAction.DefaultSourceAction(
                        source = source,
                        sortOder = sortOrder,
                    )
                )
            },
        verticalArrangement = Arrangement.Top,
    ) {
        // The relative time is computed during composition, and nothing here schedules a refresh,
        // so the text changes only when the card recomposes.
        val date = localDateFromIsoString(source.createdAt)
        val friendlyTime = friendlyTimeDiffFromNow(date)
        // With location "L" and time text "T" the subtitle is "L · T". A null or empty location
        // leaves just "T".
        val subtitle = if (source.location.isNullOrEmpty()) {
            friendlyTime
        } else {
            "${source.location} · $friendlyTime"
        }
        // ---------------- header logo / name and more coverage icon ---------------------------
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon URL path is encoded first, then sized to dPToPX(120) in each dimension,
            // although it is drawn at 20dp. The surfaceContainer circle behind it shows while the
            // image loads or if it fails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(
                    imageUrlWithSizeAndQuality(
                        thumb = source.iconRounded.encodeURLPath(),
                        thumbWidth = 0,
                        thumbHeight = 0,
                        width = dPToPX(120),
                        height = dPToPX(120),
                        smart = true,
                        betterQuality = true,
                    ),
                ).build(),
                contentDescription = "Story image",
                imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current),
                contentScale = ContentScale.FillHeight,
                modifier = Modifier.width(20.dp)
                    .height(20.dp)
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainer,
                        shape = CircleShape,
                    )
                    .clip(CircleShape),
            )
            // weight(1f) gives the name all the width left after the icon, which keeps the menu
            // dots at the trailing edge.
            Text(
                text = source.name,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                ),
            )
            // On tap, the "EvRoom-More" event is logged with Module=FullCoverage when a logger
            // exists, and then onMoreCoverage receives the same key/value pair. The callback fires
            // even without a logger.
            Image(
                painter = painterResource(Res.drawable.ic_m_menu_dots),
                contentDescription = "image description",
                modifier = Modifier.clickable(
                    onClick = {
                        val map = HashMap<String, String>()
                        map["Module"] = "FullCoverage"
                        logger?.logAmplitudeEvent(
                            name = "EvRoom-More",
                            properties = map.toImmutableMap(),
                        )
                        onMoreCoverage(source, mapOf("Module" to "FullCoverage"))
                    },
                ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
            )
        }
        // --------------------- Location and Bias & factuality Layout ----------------------------
        FlowRow(
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
                .fillMaxWidth()
                .heightIn(min = 24.dp, max = 56.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The placeholder text replaces all labels only when the bias, location and factuality
            // labels are all empty and ownership is neither locked nor present. A locked ownership
            // alone is enough to show the label row instead.
            if (source.factualityLabel.isEmpty() &&
                source.locationLabel.isEmpty() &&
                source.biasLabel.isEmpty() &&
                source.hasNoOwnershipInfo()
            ) {
                Text(
                    text = stringResource(Res.string.source_data_not_available),
                    modifier = Modifier.height(24.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        textAlign = TextAlign.Center,
                    ),
                )
            } else {
                // bias label
                if (source.biasLabel.isNotEmpty()) {
                    // The bias chip is coloured with the three remembered colours, whether from
                    // preferences or from the fallbacks.
                    BiasLabel(
                        label = getSimpleLabel(source.biasLabel, ""),
                        leftColor = leftColor,
                        rightColor = rightColor,
                        centerColor = centerColor,
                    )
                }
                // location label
                if (source.locationLabel.isNotEmpty()) {
                    LocationLabel(location = source.locationLabel)
                }
                // factuality label
                if (source.factualityLocked) {
                    // A locked factuality takes precedence over any factualityLabel. It shows the
                    // locked string unhighlighted, and tapping it requests a Factuality
                    // subscription.
                    FactualityLabel(
                        highlighted = false,
                        label = stringResource(Res.string.locked_factuality),
                        onCLick = {
                            onSourceSubscriptionRequired(SubscriptionRequiredSource.Factuality())
                        },
                    )
                } else if (source.factualityLabel.isNotEmpty()) {
                    // An unlocked, non-empty factuality is shown highlighted, and tapping it does
                    // nothing.
                    FactualityLabel(
                        highlighted = true,
                        label = source.factualityLabel,
                        onCLick = {},
                    )
                }

                // ownership
                if (source.ownershipLocked) {
                    // A locked ownership shows the locked string as both label and owner, with an
                    // empty colour. Tapping it requests an Ownership subscription instead of
                    // opening ownership details.
                    OwnershipLabel(
                        hasAccess = false,
                        label = stringResource(Res.string.locked_ownership),
                        owner = stringResource(Res.string.locked_ownership),
                        colorHex = "",
                        onClick = {
                            onSourceSubscriptionRequired(SubscriptionRequiredSource.Ownership())
                        },
                    )
                } else if (source.ownership.isNotEmpty()) {
                    // distinctBy keeps the first entry for each category, so duplicate categories
                    // with different colours show only the first colour.
                    val distinctOwners = source.ownership
                        .distinctBy { it.category }

                    // At most five distinct categories are considered. If there are more, the "+"
                    // marker is already switched on, so 7 distinct categories give 5 candidates
                    // and a "+".
                    val listSize = distinctOwners.size.coerceAtMost(5)
                    var totalChildSize = 0
                    var showMinusSign = listSize < distinctOwners.size
                    // A second budget counts words, not labels. The check runs before a label is
                    // added, so one label can push the total past 5. For example, "Private Equity"
                    // (2) then "Venture Capital Firm" (3) reach 5, and a third category is skipped
                    // and turns on "+". Alternatively, 4 words followed by a 3-word category still
                    // shows both, for a total of 7.
                    distinctOwners.take(listSize).forEach {
                        if (totalChildSize < 5) {
                            // Words are counted by splitting on single spaces, so an empty
                            // category counts as 1 and doubled spaces add extra words.
                            val numberOfWords: Int = it.category.split(" ").size

                            // Every visible ownership chip sends the same FullCoverage module map
                            // to onOwnershipClick, whichever category is tapped.
                            OwnershipLabel(
                                hasAccess = true,
                                label = it.category,
                                owner = it.category,
                                colorHex = it.color,
                                onClick = {
                                    onOwnershipClick(source, mapOf("Module" to "FullCoverage"))
                                },
                            )
                            totalChildSize += numberOfWords
                        } else {
                            showMinusSign = true
                        }
                    }
                    // The "+" chip has no colour and an empty click handler, so it only signals
                    // that some categories were left out.
                    if (showMinusSign) {
                        OwnershipLabel(
                            hasAccess = true,
                            label = "+",
                            owner = "+",
                            colorHex = "",
                            onClick = {},
                        )
                    }
                }
            }
        }

        Row(
            modifier = Modifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.Top,
        ) {
            // The thumbnail box is composed only for non-empty media. Without it, the title takes
            // the start of the row.
            if (source.media.isNotEmpty()) {
                Box(
                    modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The media URL is built the same way as the header icon. Blur is 0dp when
                    // isGraphicContentVisible returns true and 10dp otherwise. Its empty clickable
                    // absorbs taps on the image, so they do not reach the card.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(
                            imageUrlWithSizeAndQuality(
                                thumb = source.media.encodeURLPath(),
                                thumbWidth = 0,
                                thumbHeight = 0,
                                width = dPToPX(120),
                                height = dPToPX(120),
                                smart = true,
                                betterQuality = true,
                            ),
                        ).build(),
                        contentDescription = "Story image",
                        imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current),
                        modifier = Modifier.width(86.dp)
                            .height(86.dp)
                            .background(
                                color = MaterialTheme.colorScheme.surfaceContainer,
                                shape = RoundedCornerShape(8.dp),
                            )
                            .blur(if (isGraphicContentVisible(environment?.contentGraphicsHelper)) 0.dp else 10.dp)
                            .clip(shape = RoundedCornerShape(4.dp))
                            .clickable { },
                        contentScale = ContentScale.FillHeight,
                    )
                    // The warning overlay covers the same 86dp square only when graphics are not
                    // visible. Tapping it passes articleId, or an empty string when that is null,
                    // to setContentEnable.
                    if (!isGraphicContentVisible(environment?.contentGraphicsHelper)) {
                        Column(
                            modifier = Modifier.width(86.dp)
                                .height(86.dp)
                                .padding(4.dp)
                                .clickable {
                                    environment?.contentGraphicsHelper?.setContentEnable(source.articleId ?: "")
                                },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                                contentDescription = "Warning graphics content image",
                                colorFilter = ColorFilter.tint(color = Color.White),
                            )
                            Text(
                                text = "Warning: Graphic Content",
                                modifier = Modifier.weight(1f),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }

            // The title sits beside the optional thumbnail and is capped at four lines.
            Text(
                text = source.title,
                maxLines = 4,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                ),
            )
        }

        // A null description is passed on as an empty string.
        TextWithShowMore(source.description ?: "")

        // This Spacer takes all the height left inside the fixed-height card, which pins the
        // footer row to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(
                space = 6.dp,
                alignment = Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The subtitle is the location-plus-time string built at the top of the card.
            Text(
                text = subtitle,
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            )

            // The weighted spacer takes the leftover row width, pushing the paywall marker to the
            // trailing end.
            Spacer(modifier = Modifier.weight(1f))

            // The paywall icon and text appear together, only when hasPaywall accepts
            // source.payWall.
            if (hasPaywall(source.payWall)) {
                Image(
                    painter = painterResource(Res.drawable.ic_m_paywall),
                    contentDescription = "image description",
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer),
                )
                Text(
                    text = stringResource(Res.string.paywall),
                    modifier = Modifier.wrapContentWidth(Alignment.Start),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                )
            }
        }
    }
}

// Graphic content is currently always shown without blur or warning overlay.
private fun isGraphicContentVisible(helper: ContentGraphicsHelper?): Boolean {
    return true
}

/**
 * Returns true only when ownership is unlocked and the list is empty. A locked ownership counts as
 * information, because the card then shows the locked label.
 */
private fun Source.hasNoOwnershipInfo(): Boolean {
    if (ownershipLocked) {
        return false
    }
    if (ownership.isEmpty()) {
        return true
    }
    return false
}

@Preview
@Composable
fun SourceCardComposePreview() {
    GroundKmpAppTheme {
    }
}
