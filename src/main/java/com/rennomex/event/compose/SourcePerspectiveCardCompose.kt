/*
 * Renders one source's perspective card for a coverage section: a fixed 346 dp tile with a heading
 * picked by `section` (factuality, location or bias direction), the source icon and name, label
 * chips, a thumbnail beside the title, the description, and a footer with location, age and an
 * optional paywall badge. The private helpers below derive labels from Source fields and turn taps
 * into EventActions calls. The same three section keys choose both the heading and where a card
 * tap goes. Logger, environment and actions are all nullable and reached only through safe calls
 * or fallbacks, so the card composes with none of them.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.isSystemInDarkTheme
import android.content.res.Configuration
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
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
import com.rennomex.event.paywall.getSourcePaywallIcon
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiff
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import com.rennomex.multiplatform.ui.compose.story.TextWithShowMore
import io.ktor.http.encodeURLPath
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.domain.Source
import vc.ucic.utils.StringUtils
import java.util.Date
import java.util.HashMap

private fun onMediaImageClick() {
// Intentionally does nothing
}

/**
 * Marks the source's article as allowed to show graphic content through the environment's helper;
 * a null article id is passed as an empty string, and nothing happens when there is no environment
 * or helper.
 */
private fun enableArticleContentGraphics(
    environment: MultiplatformEnvironment?,
    source: Source
) {
    val helper = environment?.contentGraphicsHelper
    helper?.setContentEnable(source.articleId.orEmpty())
}

/**
 * Handles the three-dots menu: an analytics event goes out first, then the source menu opens with
 * the same module tag. Each step is skipped on its own when its receiver is null.
 */
private fun logMoreAndOpenSourceMenu(
    logger: MultiplatformLogger?,
    eventActions: EventActions?,
    source: Source
) {
    // Copied into an immutable map before logging, so later changes to this local map cannot reach
    // the logger.
    val analyticsData = HashMap<String, String>()
    analyticsData["Module"] = "FullCoverage"
    logger?.logAmplitudeEvent("EvRoom-More", analyticsData.toImmutableMap())
    eventActions?.openSourceMenu(
        source,
        mapOf("Module" to "FullCoverage")
    )
}

/**
 * Routes a card tap by section key, using the same keys the heading uses; any other key, or a null
 * eventActions, makes the tap do nothing.
 */
private fun dispatchSectionClick(
    action: String,
    eventActions: EventActions?,
    source: Source
) {
    when (action) {
        "acrossTheFactuality" -> eventActions?.openSourceForFactuality(source)
        "acrossTheGlobe" -> eventActions?.openSourceForGlobe(source)
        "acrossTheSpectrum" -> eventActions?.openSourceFromSpectrum(source)
    }
}

private fun openSubscriptionDialog(eventActions: EventActions?) {
    eventActions?.openSubscriptionDialogFromFactuality()
}

private fun onFactualityClickNoOp() {
// Intentionally does nothing
}

/**
 * Collapses the detailed bias label into a direction heading, e.g. "Lean Right" gives "From the
 * Right", "Far Left" gives "From the Left", and anything else, including an empty label or
 * "Center", gives "From the Center".
 */
private fun Source.getBiasDirectionLabel(): String {
    return when (biasLabel) {
        "Far Right", "Right", "Lean Right" -> "From the Right"
        "Far Left", "Left", "Lean Left" -> "From the Left"
        else -> "From the Center"
    }
}

/**
 * True only when ownership is not locked and has no entries; a locked but empty ownership counts
 * as known, which keeps the "data not available" placeholder from showing.
 */
private fun Source.isOwnershipUnknown(): Boolean {
    return !ownershipLocked && ownership.isEmpty()
}

// Media is always treated as safe, so it is shown without blur or warning overlay
private fun Source.isGraphicContentSafe(
    helper: ContentGraphicsHelper?
): Boolean {
    return true
}


@Composable
fun SourcePerspectiveCardCompose(
    source: Source,
    section: String,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    eventActions: EventActions? = null
) {
    // Read before the remember blocks because the center color depends on the theme at first
    // composition.
    val isDarkTheme = isSystemInDarkTheme()
    // Each bias color falls back to a fixed hex string when the environment or its color
    // preferences are missing; remember keeps the first value across recompositions.
    val leftColor = remember {
        environment?.colorPreferences?.getLeftColor()
            ?: "#204986"
    }
    val rightColor = remember {
        environment?.colorPreferences?.getRightColor()
            ?: "#802727"
    }
    val centerColor = remember {
        environment?.colorPreferences?.getCenterColor(isDarkTheme)
            ?: "#FFFFFF"
    }
    // Keeps the text before the word "Factuality" for use as the heading, e.g. "High Factuality"
    // gives "High " (trailing space kept); a label without that word gives "".
    val factuality = remember {
        val factualityLabel = source.factualityLabel
        val index = factualityLabel.indexOf("Factuality")
        if (index != -1) factualityLabel.substring(0, index) else ""
    }
    val colors = MaterialTheme.colorScheme
    // An unknown section yields an empty heading, matching dispatchSectionClick, which ignores
    // unknown keys too.
    val title = when (section) {
        "acrossTheFactuality" -> {
            factuality
        }

        "acrossTheGlobe" -> {
            source.locationLabel
        }

        "acrossTheSpectrum" -> {
            source.getBiasDirectionLabel()
        }

        else -> {
            ""
        }
    }
    // Height is fixed, so the weighted spacer further down takes up whatever the content leaves.
    // Because clickable comes after padding, taps on the 16/14 dp padding strip fall outside the
    // tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(346.dp)
            .border(
                width = 0.5.dp,
                color = colors.outlineVariant,
                shape = RoundedCornerShape(16.dp)
            )
            .background(
                color = colors.primaryContainer,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(
                start = 16.dp,
                top = 14.dp,
                end = 16.dp,
                bottom = 14.dp
            )
            .clickable(onClick = {
                dispatchSectionClick(
                    action = section,
                    eventActions = eventActions,
                    source = source
                )
            }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the heading take all width left over by the menu icon, so long
            // headings are squeezed rather than pushing the icon off the card.
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                    fontWeight = FontWeight(800),
                    color = colors.onPrimaryContainer)
            )
            // Its own clickable takes the tap, so tapping the dots opens the menu instead of
            // running the card's section click.
            Image(
                modifier = Modifier
                    .clickable(onClick = {
                        logMoreAndOpenSourceMenu(
                            logger = logger,
                            eventActions = eventActions,
                            source = source
                        )
                    }),
                painter = painterResource(R.drawable.ic_menu_dots),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(colors.onSurface)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon URL is path-encoded before loading, so characters such as spaces are
            // percent-escaped.
            val iconModel = ImageRequest.Builder(context = LocalContext.current)
                .data(source.iconRounded.encodeURLPath())
                .build()
            // Uses the environment's shared image loader when there is one; otherwise a new loader
            // is built on each recomposition.
            val imageLoader = environment?.imageLoader
                ?: ImageLoader(context = LocalContext.current)
            AsyncImage(
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .background(
                        color = colors.surfaceContainer,
                        shape = CircleShape
                    )
                    .clip(shape = CircleShape),
                model = iconModel,
                contentDescription = "Story image",
                imageLoader = imageLoader,
                contentScale = ContentScale.FillHeight
            )
            Text(
                modifier = Modifier.weight(1f),
                text = source.name,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                    fontWeight = FontWeight(680),
                    color = colors.onSurface
                )
            )
        }
        // Chip area height is held between 28 and 56 dp whatever the number of chips that wrap.
        FlowRow(
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    bottom = 12.dp
                )
                .fillMaxWidth()
                .heightIn(min = 28.dp, max = 56.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The placeholder shows only when bias, location and factuality labels are all empty
            // and ownership is unknown; otherwise each chip below shows on its own condition.
            if (source.factualityLabel.isEmpty() &&
                source.locationLabel.isEmpty() &&
                source.biasLabel.isEmpty() &&
                source.isOwnershipUnknown()
            ) {
                Text(
                    modifier = Modifier.height(24.dp),
                    text = stringResource(R.string.source_data_not_available),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                        color = colors.onPrimaryContainer,
                        textAlign = TextAlign.Center
                    ))
            } else {
                if (source.biasLabel.isNotEmpty()) {
                    // getSimpleLabel is given the raw bias label and an empty second argument; the
                    // chip gets the three bias colors so it can pick one.
                    BiasLabel(
                        label = getSimpleLabel(source.biasLabel, ""),
                        leftColor = leftColor,
                        rightColor = rightColor,
                        centerColor = centerColor
                    )
                }
                if (source.locationLabel.isNotEmpty()) {
                    LocationLabel(label = source.locationLabel)
                }
                // A locked factuality takes precedence over any label: it shows the locked text
                // and opens the subscription dialog on tap. Only when unlocked does a non-empty
                // label show, with a tap that does nothing.
                if (source.factualityLocked) FactualityLabel(
                    click = {
                        openSubscriptionDialog(
                            eventActions = eventActions
                        )
                    },
                    isFactual = false,
                    label = stringResource(R.string.locked_factuality)
                )
                else if (source.factualityLabel.isNotEmpty()) FactualityLabel(
                    click = { onFactualityClickNoOp() },
                    isFactual = true,
                    label = source.factualityLabel
                )
            }
        }
        Row(
            modifier = Modifier
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            // With no media the whole thumbnail box is left out and the title starts at the row's
            // left edge.
            if (source.media.isNotEmpty()) Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Requests the image resized through imageUrlWithSizeAndQuality at 120 dp
                // converted to pixels for both dimensions, larger than the 86 dp it is drawn at.
                val mediaModel = ImageRequest.Builder(context = LocalContext.current)
                    .data(
                        imageUrlWithSizeAndQuality(source.media.encodeURLPath(), 
                            0, 0, dPToPX(120), dPToPX(120), true, true
                        )
                    )
                    .build()
                val imageLoader = environment?.imageLoader
                    ?: ImageLoader(context = LocalContext.current)
                AsyncImage(
                    modifier = Modifier
                        .width(86.dp)
                        .height(86.dp)
                        .background(
                            color = colors.surfaceContainer,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .blur(
                            radius = if (source.isGraphicContentSafe(
                                    helper = environment?.contentGraphicsHelper
                                )
                            ) 0.dp else 10.dp
                        )
                        .clip(shape = RoundedCornerShape(4.dp))
                        .clickable(onClick = {
                            onMediaImageClick()
                        }),
                    model = mediaModel,
                    contentDescription = "Story image",
                    imageLoader = imageLoader,
                    contentScale = ContentScale.FillHeight
                )
                if (!source.isGraphicContentSafe(
                        helper = environment?.contentGraphicsHelper
                    )
                )
                    Column(
                        modifier = Modifier
                            .width(86.dp)
                            .height(86.dp)
                            .padding(4.dp)
                            .clickable(onClick = {
                                enableArticleContentGraphics(
                                    environment = environment,
                                    source = source
                                )
                            }),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_graphic_content),
                            contentDescription = "Warning graphics content image",
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                        Text(
                            modifier = Modifier.weight(1f),
                            text = "Warning: Graphic Content",
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                            color = Color.White,
                            textAlign = TextAlign.Center
                        )
                    }
            }
            // Capped at four lines so the title cannot push the description and footer out of the
            // fixed-height card.
            Text(
                text = source.title,
                maxLines = 4,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                    fontWeight = FontWeight(680),
                    color = colors.onPrimaryContainer)
            )
        }
        // A null description is shown as empty text.
        TextWithShowMore(text = source.description.orEmpty())
        // Takes all vertical space left in the fixed-height card, which pins the footer row to the
        // bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        // Builds the footer text once per composition of the card: the age is current time minus
        // createdAt in milliseconds, formatted by friendlyTimeDiff. With a location it reads
        // "<location> · <age>", otherwise just the age.
        val builder = remember {
            val result = StringBuilder()
            val location = source.location
            val date = StringUtils.localDateFromIsoString(source.createdAt)
            // The age is measured against the clock at first composition and is not refreshed
            // while the card stays on screen.
            val timeInMillis = Date().time - date.time
            val friendlyTime = friendlyTimeDiff(timeInMillis)
            if (!TextUtils.isEmpty(location)) {
                result.append(location)
                result.append(" · ")
                result.append(friendlyTime)
            } else {
                result.append(friendlyTime)
            }
            result
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                text = builder.toString(),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                color = colors.onPrimaryContainer
            )
            // The weighted spacer pushes the paywall badge to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // -1 from getSourcePaywallIcon hides the badge; any other value shows the same fixed
            // paywall icon and label.
            val sourcePaywallIcon = getSourcePaywallIcon(source.payWall)
            if (sourcePaywallIcon != -1) {
                Image(
                    modifier = Modifier.size(18.dp),
                    painter = painterResource(R.drawable.ic_paywall),
                    contentDescription = "image description",
                    colorFilter = ColorFilter.tint(colors.onPrimaryContainer)
                )
                Text(
                    modifier = Modifier.wrapContentWidth(Alignment.Start),
                    text = stringResource(R.string.paywall),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    color = colors.onPrimaryContainer
                )
            }
        }
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0x00000000)
@Composable
fun SourcePerspectiveCardComposePreview() {
    GroundKmpAppTheme(
        content = {

        }
    )
}
