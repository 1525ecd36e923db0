/*
 * Builds a bias breakdown section in Compose from one BiasPart. It stacks a header with an
 * optional icon and a summary that can contain bold markup, then a row of seven source-icon
 * columns, then a three-segment coverage bar, then a list of source counts, then a full-analysis
 * button. The three bar colour strings are worked out once per composition key from the
 * environment's colour preferences. They are passed down to every column, where biasColor turns
 * them into fills. Icon taps go to EventActions.openSourceFromBreakDown and the button goes
 * through onFullAnalysisTapped to EventRoomActions. When a collaborator is null, that tap does
 * nothing or a fixed fallback is used instead.
 */
package com.rennomex.event.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.analysis.domain.BiasItem
import com.rennomex.core.ui.graphics.drawable.getBackgroundColorResource
import com.rennomex.event.R
import com.rennomex.event.actions.EventRoomActions
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.utils.getFarLeft
import com.rennomex.event.adapter.utils.getFarRight
import com.rennomex.event.adapter.utils.getLeanLeft
import com.rennomex.event.adapter.utils.getLeanRight
import com.rennomex.event.adapter.utils.getLeft
import com.rennomex.event.adapter.utils.getRight
import com.rennomex.event.model.BiasPart
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import io.ktor.http.encodeURLPath
import kotlinx.collections.immutable.persistentMapOf
import vc.ucic.domain.Source

/**
 * Every collaborator is optional. With no environment, the bars use fixed fallback hex strings and
 * the button shows the lock icon. With no actions or roomActions, taps do nothing. biasPart must
 * hold at least seven biasData entries, because indices 0 to 6 are read directly and a shorter
 * collection throws.
 */
@Composable
fun StoryBreakdownBiasPartCompose(
    showBlindspotIcon: Boolean,
    biasPart: BiasPart,
    environment: MultiplatformEnvironment? = null,
    logger: MultiplatformLogger? = null,
    actions: EventActions? = null,
    roomActions: EventRoomActions? = null,
    storyId: String = "",
) {
    // This reads the system setting, not the MaterialTheme colours. It chooses the second colour
    // argument of each biasBarColor call and is also passed to getCenterColor.
    val isDarkMode = isSystemInDarkTheme()
    // The bar colours are remembered per dark-mode value and per preference colour, so a change to
    // either recomputes them.
    val leftBarColor = remember(isDarkMode, environment?.colorPreferences?.getLeftColor()) {
        // biasBarColor receives false, then the preference colour (or a fixed fallback when
        // environment or colorPreferences is null), then a second colour picked by dark mode. Its
        // string result is what the columns and the coverage bar use.
        biasBarColor(
            false,
            environment?.colorPreferences?.getLeftColor() ?: "#204986",
            if (isDarkMode) "#A6A6A1" else "#EEEFE9",
        )
    }
    val rightBarColor = remember(isDarkMode, environment?.colorPreferences?.getRightColor()) {
        biasBarColor(
            false,
            environment?.colorPreferences?.getRightColor() ?: "#802727",
            if (isDarkMode) "#262626" else "#767774",
        )
    }
    // Unlike the side colours, the centre preference is itself looked up with isDarkMode, so the
    // preference value used as a key can differ between modes.
    val centerBarColor = remember(isDarkMode, environment?.colorPreferences?.getCenterColor(isDarkMode)) {
        biasBarColor(
            false,
            environment?.colorPreferences?.getCenterColor(isDarkMode) ?: "#FFFFFF",
            if (isDarkMode) "#767774" else "#A6A6A1",
        )
    }

    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 16.dp,
                end = 12.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon appears only when the caller asks for it. The summary then sits 10dp to its
            // right, and without the icon the summary starts at the row's padding.
            if (showBlindspotIcon) {
                Image(
                    painterResource(R.drawable.ic_blindspot_icon),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    modifier = Modifier
                        .size(40.dp)
                        .background(MaterialTheme.colorScheme.onBackground, CircleShape),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.background),
                )
            }
            // blindspotSummary may contain <b>…</b> markup. parseBoldTags turns it into bold
            // spans, so the tags themselves are never shown.
            Text(
                text = biasPart.blindspotSummary.parseBoldTags(),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    fontWeight = FontWeight(480),
                    color = MaterialTheme.colorScheme.onBackground,
                ),
            )
        }
        // These are seven 48dp columns spread by SpaceEvenly. Index i selects both biasData[i] and
        // the fill in biasColor, so the order runs from far left at 0 to far right at 6.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 10.dp,
                    top = 16.dp,
                    end = 10.dp,
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            BiasColumnWithSources(
                biasPart.biasData[0],
                0,
                leftBarColor,
                rightBarColor,
                centerBarColor,
                environment,
            ) {
                // The tapped Source's id and interestId are forwarded as is. With a null actions
                // the safe call skips the tap, so the icons stay clickable but do nothing.
                actions?.openSourceFromBreakDown(it.id, it.interestId)
            }
            BiasColumnWithSources(
                biasPart.biasData[1],
                1,
                leftBarColor,
                rightBarColor,
                centerBarColor,
                environment,
            ) {
                actions?.openSourceFromBreakDown(it.id, it.interestId)
            }
            BiasColumnWithSources(
                biasPart.biasData[2],
                2,
                leftBarColor,
                rightBarColor,
                centerBarColor,
                environment,
            ) {
                actions?.openSourceFromBreakDown(it.id, it.interestId)
            }
            BiasColumnWithSources(
                biasPart.biasData[3],
                3,
                leftBarColor,
                rightBarColor,
                centerBarColor,
                environment,
            ) {
                actions?.openSourceFromBreakDown(it.id, it.interestId)
            }
            BiasColumnWithSources(
                biasPart.biasData[4],
                4,
                leftBarColor,
                rightBarColor,
                centerBarColor,
                environment,
            ) {
                actions?.openSourceFromBreakDown(it.id, it.interestId)
            }
            BiasColumnWithSources(
                biasPart.biasData[5],
                5,
                leftBarColor,
                rightBarColor,
                centerBarColor,
                environment,
            ) {
                actions?.openSourceFromBreakDown(it.id, it.interestId)
            }
            BiasColumnWithSources(
                biasPart.biasData[6],
                6,
                leftBarColor,
                rightBarColor,
                centerBarColor,
                environment,
            ) {
                actions?.openSourceFromBreakDown(it.id, it.interestId)
            }
        }

        // Only left, center and right of this value are read below, each as a label.
        val biasPercentage = biasPart.percentage

        // The segments have fixed weights 0.33, 0.34 and 0.33, so their widths never follow the
        // numbers. For example, left 60, center 10 and right 30 still draw three near-equal
        // segments, and the values appear only in the labels.
        Row(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 16.dp,
                end = 12.dp,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // getBackgroundColorResource takes a side key ("left", "center" or "right") plus all
            // three bar colours. Its result goes into Color(…) as a colour value.
            Row(
                modifier = Modifier
                    .weight(0.33f)
                    .height(24.dp)
                    .background(
                        Color(
                            getBackgroundColorResource("left", leftBarColor, rightBarColor, centerBarColor),
                        ),
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier.height(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The percentage is turned into text and formatted into the l_coverage string.
                    // The left and right labels use white text, and the centre label uses black.
                    Text(
                        text = stringResource(R.string.l_coverage, biasPercentage.left.toString()),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(com.rennomex.eventlist.R.font.universal_sans_680)),
                            fontWeight = FontWeight(680),
                            color = Color.White,
                        ),
                    )
                }
            }
            Row(
                modifier = Modifier
                    .weight(0.34f)
                    .height(24.dp)
                    .background(
                        Color(
                            getBackgroundColorResource("center", leftBarColor, rightBarColor, centerBarColor),
                        ),
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier.height(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.c_coverage, biasPercentage.center.toString()),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(com.rennomex.eventlist.R.font.universal_sans_680)),
                            fontWeight = FontWeight(680),
                            color = Color.Black,
                        ),
                    )
                }
            }
            Row(
                modifier = Modifier
                    .weight(0.33f)
                    .height(24.dp)
                    .background(
                        Color(
                            getBackgroundColorResource("right", leftBarColor, rightBarColor, centerBarColor),
                        ),
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier.height(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // This label's string and font come from the eventlist module's R class, while
                    // l_coverage and c_coverage come from this module's R.
                    Text(
                        text = stringResource(com.rennomex.eventlist.R.string.r_coverage, biasPercentage.right.toString()),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(com.rennomex.eventlist.R.font.universal_sans_680)),
                            fontWeight = FontWeight(680),
                            color = Color.White,
                        ),
                    )
                }
            }
        }

        Column(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 16.dp,
                end = 12.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // These two styles are shared by the four detail rows: the weight-480 style for labels
            // and the weight-800 style for values.
            val style = TextStyle(
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                fontWeight = FontWeight(480),
                color = MaterialTheme.colorScheme.onBackground,
            )

            val style800 = TextStyle(
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                fontWeight = FontWeight(800),
                color = MaterialTheme.colorScheme.onBackground,
            )

            // The heading and the four row labels are literal strings, not resources.
            Text(
                text = "More Details",
                style = TextStyle(
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                    fontWeight = FontWeight(680),
                    color = MaterialTheme.colorScheme.onBackground,
                ),
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = "Total News Sources",
                    modifier = Modifier.weight(1f),
                    style = style,
                )
                // The total is the sum of the three BiasPart counts, not of biasData or
                // percentage; for example, 12 left, 5 right and 8 center shows 25.
                Text(
                    text = (biasPart.left + biasPart.right + biasPart.center).toString(),
                    style = style800,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The left, right and center rows show the raw BiasPart counts. Their order here
                // (left, right, center) differs from the bar's order.
                Text(
                    text = "Left Sources",
                    modifier = Modifier.weight(1f),
                    style = style,
                )
                Text(
                    text = biasPart.left.toString(),
                    style = style800,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = "Right Sources",
                    modifier = Modifier.weight(1f),
                    style = style,
                )
                Text(
                    text = biasPart.right.toString(),
                    style = style800,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = "Center Sources",
                    modifier = Modifier.weight(1f),
                    style = style,
                )
                Text(
                    text = biasPart.center.toString(),
                    style = style800,
                )
            }
        }

        // The button is never disabled; the feature flag only adds a lock icon to the label, and
        // what happens on tap is left to roomActions. The transparent container, 1dp border and
        // zero elevations give it an outlined look.
        Button(
            { onFullAnalysisTapped(roomActions, storyId) },
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 16.dp,
                    end = 12.dp,
                )
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(CornerSize(8.dp)),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                disabledElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
            ),
            contentPadding = PaddingValues(
                horizontal = 40.dp,
                vertical = 0.dp,
            ),
        ) {
            // This is evaluated inside the button content. A null environment or appFeatures makes
            // it false, so the lock icon and its 4dp spacer are shown.
            val isEnabled = environment?.appFeatures?.isFeatureEnabled("fullBiasAnalysis") == true
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                if (!isEnabled) {
                    Image(
                        painterResource(R.drawable.ic_lock),
                        contentDescription = "image description",
                        contentScale = ContentScale.None,
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = stringResource(R.string.full_bias_distribution),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                )
            }
        }
    }
}

/**
 * Draws one fixed 48 by 268 dp rounded track in primaryContainer. The three colour strings are
 * used only to pick this column's fill through biasColor, together with index.
 */
@Composable
fun BiasColumnWithSources(
    biasData: BiasItem,
    index: Int,
    leftColor: String?,
    rightColor: String?,
    centerColor: String?,
    environment: MultiplatformEnvironment? = null,
    opensSource: (Source) -> Unit,
) {
    Column(
        Modifier
            .border(
                .5.dp,
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(25.dp),
            )
            .width(48.dp)
            .height(268.dp)
            .background(
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(25.dp),
            ),
        verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty source list skips the coloured fill entirely, including the +N badge, even when
        // moreCount is nonzero.
        if (biasData.source.isNotEmpty()) {
            Column(
                Modifier
                    .background(
                        color = Color(
                            color = biasColor(index, leftColor, rightColor, centerColor),
                        ),
                        shape = RoundedCornerShape(25.dp),
                    )
                    .padding(5.dp, 5.dp, 5.dp, 5.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Shows at most five icons: with eight sources, only the first five appear. The
                // badge count comes from moreCount in the data, not from the list size, so the two
                // are not checked against each other.
                for (source in biasData.source.take(minOf(5, biasData.source.size))) {
                    // The icon path is URL-path encoded with Ktor before
                    // imageUrlWithSizeAndQuality adds its fixed size and flag arguments. The
                    // request is rebuilt on each recomposition.
                    val request = ImageRequest.Builder(LocalContext.current)
                        .data(
                            imageUrlWithSizeAndQuality(source.iconRounded.encodeURLPath(), 
                                0,
                                0,
                                dPToPX(120),
                                dPToPX(120),
                                true,
                                true,
                            ),
                        )
                        .build()
                    // When environment or its imageLoader is null, a loader is built from the
                    // current context instead.
                    val imageLoader = environment?.imageLoader ?: ImageLoader(LocalContext.current)
                    // The background and border are drawn with the circle shape, and clip comes
                    // before clickable. So the image, the touch area and the ripple all follow the
                    // circle.
                    AsyncImage(
                        model = request,
                        contentDescription = "Story image",
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .width(38.dp)
                            .height(38.dp)
                            .background(
                                color = MaterialTheme.colorScheme.surfaceContainer,
                                shape = CircleShape,
                            )
                            .border(
                                .5.dp,
                                color = MaterialTheme.colorScheme.outlineVariant,
                                shape = CircleShape,
                            )
                            .clip(CircleShape)
                            .clickable {
                                // Passes the whole Source, and the caller decides which fields to
                                // use; StoryBreakdownBiasPartCompose reads id and interestId.
                                opensSource(source)
                            },
                        contentScale = ContentScale.FillHeight,
                    )
                }
                // Adds a "+N" circle after the icons whenever moreCount is nonzero; for example,
                // moreCount 3 shows "+3".
                if (biasData.moreCount != 0) {
                    Box(
                        Modifier
                            .border(
                                .5.dp,
                                color = MaterialTheme.colorScheme.outlineVariant,
                                shape = CircleShape,
                            )
                            .padding(1.dp)
                            .width(38.dp)
                            .height(38.dp)
                            .background(
                                MaterialTheme.colorScheme.background,
                                shape = CircleShape,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "+${biasData.moreCount}",
                            style = TextStyle(
                                fontSize = 14.48.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                                fontWeight = FontWeight(480),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * There are two previews, light and dark, on a Pixel 4 frame. The body only applies
 * GroundKmpAppTheme, so no breakdown content is drawn.
 */
@Preview(
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO,
    device = Devices.PIXEL_4,
)
@Preview(
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES,
    device = Devices.PIXEL_4,
    backgroundColor = 0,
)
@Composable
fun StoryBreakdownBiasPartComposePreview() {
    GroundKmpAppTheme {
    }
}

/**
 * This is the button's click handler. storyId is the composable's argument, so it is empty when
 * the caller leaves it out.
 */
private fun onFullAnalysisTapped(
    actions: EventRoomActions?,
    storyId: String,
) {
    // The room actions check the paid feature, log the tap and open the analysis screen or the
    // subscription dialog. A null roomActions does nothing.
    actions?.tapFullAnalysis(storyId)
}

/**
 * Logs one Amplitude event through the logger with a single-entry persistent map, "Type" mapped to
 * item. With a null logger nothing is logged.
 */
fun trackBreakdownInteraction(
    logger: MultiplatformLogger?,
    event: String,
    item: String,
) {
    val metadata = persistentMapOf("Type" to item)
    logger?.logAmplitudeEvent(event, metadata)
}

// Background color of the source column for the given bias position (0 = far left ... 6 = far right).
private fun biasColor(
    index: Int,
    leftColor: String?,
    rightColor: String?,
    centerColor: String?,
): Int {
    // Indices 0 to 2 are derived from leftColor and 4 to 6 from rightColor, while 3 takes
    // centerColor as it stands. For example, index 1 passes leftColor to getLeft.
    val color = when (index) {
        0 -> getFarLeft(leftColor)
        1 -> getLeft(leftColor)
        2 -> getLeanLeft(leftColor)
        3 -> centerColor ?: "0x00000000"
        4 -> getLeanRight(rightColor)
        5 -> getRight(rightColor)
        6 -> getFarRight(rightColor)
        else -> "0x00000000"
    }
    // parseColor turns the string into an ARGB int for Color(color = …). It throws
    // IllegalArgumentException for any string it cannot parse.
    return android.graphics.Color.parseColor(color)
}

// Text between <b> and </b> is rendered bold.
private fun String.parseBoldTags(): AnnotatedString {
    // Both tags act as separators, so "a <b>b</b> c" gives ["a ", "b", " c"], and "<b>x</b>" gives
    // ["", "x", ""].
    val parts = split("<b>", "</b>")
    return buildAnnotatedString {
        var isBold = false
        for (part in parts) {
            if (isBold) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(part)
                }
            } else {
                append(part)
            }
            // Boldness depends only on a part's position, not on which tag came before it. So in
            // the examples above "b" and "x" are bold, and text after a first stray "</b>" would
            // be bold too.
            isBold = !isBold
        }
    }
}
