/*
 * Renders a story's bias breakdown as one vertical layout. The layout has a summary line with an
 * optional blindspot icon, seven source columns tinted from the far-left shade to the far-right
 * shade, a three-part coverage bar, counts of sources per side and a button for the full
 * distribution. StoryBreakdownBiasPartCompose works out the left, center and right colours once
 * per theme and preference. It passes them to each BiasColumnWithSources, and each column picks
 * its own shade through getBiasColorForIndex using its position. A tap on a source goes up from
 * its column as a Source, is wrapped in SourceAction.BreakdownSourceAction and is sent to
 * onSourceAction. BiasLazyColumnWithSources is a scrolling variant that fills its list through
 * addBiasSourceItems instead of capping how many sources it shows.
 */
package com.rennomex.multiplatform.ui.compose.story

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
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.utils.getFarLeft
import com.rennomex.multiplatform.ui.compose.utils.getFarRight
import com.rennomex.multiplatform.ui.compose.utils.getLeanLeft
import com.rennomex.multiplatform.ui.compose.utils.getLeanRight
import com.rennomex.multiplatform.ui.compose.utils.getLeft
import com.rennomex.multiplatform.ui.compose.utils.getRight
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.BiasItem
import com.rennomex.multiplatform.ui.domain.story.BiasPart
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.extensions.getBackgroundColorResource
import com.rennomex.multiplatform.ui.extensions.getSafeColor
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.c_coverage
import obdebex.ground_multiplatform.generated.resources.full_bias_distribution
import obdebex.ground_multiplatform.generated.resources.ic_m_blindspot_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.l_coverage
import obdebex.ground_multiplatform.generated.resources.r_coverage
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import io.ktor.http.encodeURLPath
import kotlinx.collections.immutable.persistentMapOf
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import kotlin.math.min

/**
 * Sends the named event to the logger with a single "Type" property that holds item. When logger
 * is null, the safe call skips logging entirely.
 */
fun trackBreakdownInteraction(logger: MultiplatformLogger?, event: String, item: String) {
    logger?.logAmplitudeEvent(
        event,
        persistentMapOf("Type" to item)
    )
}

// Text between <b> and </b> markers is rendered bold.
private fun String.toBoldAnnotatedString(): AnnotatedString {
    // Splitting on both markers gives plain and bold pieces in turn: "a <b>b</b> c" becomes ["a ",
    // "b", " c"]. Both markers are handled the same way, so only a piece's position decides its
    // style.
    val parts = split("<b>", "</b>")
    // Starts as false because the first piece comes before any marker. If the string begins with
    // "<b>", that first piece is empty and the next flip still makes the real text bold.
    var isBold = false
    return buildAnnotatedString {
        parts.forEach { part ->
            if (isBold) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(part)
                }
            } else {
                append(part)
            }
            // Flipping after every piece makes the odd-indexed pieces bold and the even ones
            // plain, so in the example above only "b" is bold.
            isBold = !isBold
        }
    }
}

/**
 * Reads part.biasData at indices 0 to 6, so it must hold at least seven entries or composition
 * throws an index exception. environment may be null: the colours then use the fixed hex
 * fallbacks, the images use the singleton loader and the full-bias button shows the lock. If
 * onMoreDetailsClick is null, the button does nothing when tapped.
 */
@Composable
fun StoryBreakdownBiasPartCompose(
    showBlindspot: Boolean,
    part: BiasPart,
    environment: MultiplatformEnvironment? = null,
    onSourceAction: (SourceAction) -> Unit,
    onMoreDetailsClick: (() -> Unit)? = null
) {
    // Read once and used both as a remember key and to choose the theme-dependent third argument
    // for each of the three bar colours.
    val isDark = isSystemInDarkTheme()
    // Each colour is remembered against isDark and its preference colour, so a change to either
    // recomputes it.
    val leftColor = remember(isDark, environment?.colorPreferences?.getLeftColor()) {
        // When environment or its colour preferences are null, the left colour falls back to a
        // fixed hex value. The third argument switches between two fixed hex values depending on
        // isDark.
        biasBarColor(
            false,
            environment?.colorPreferences?.getLeftColor() ?: "#204986",
            if (isDark)
                "#999795"
            else
                "#F7F7F7"
        )
    }
    // Built the same way as the left colour, using the right preference and its own fallback and
    // theme values.
    val rightColor = remember(isDark, environment?.colorPreferences?.getRightColor()) {
        biasBarColor(
            false,
            environment?.colorPreferences?.getRightColor() ?: "#802727",
            if (isDark)
                "#1A1A19"
            else
                "#666462"
        )
    }
    // getCenterColor itself takes isDark, so the centre preference can differ by theme as well as
    // the fallback.
    val centerColor = remember(isDark, environment?.colorPreferences?.getCenterColor(isDark)) {
        biasBarColor(
            false,
            environment?.colorPreferences?.getCenterColor(isDark) ?: "#E6E6E5",
            if (isDark)
                "#666462"
            else
                "#999795"
        )
    }
    // Children stack top to bottom: summary row, the seven source columns, coverage bar, counts
    // list and button, all aligned to the start edge.
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // spacedBy with CenterHorizontally centres the icon and the summary as one group with a
        // 10dp gap between them.
        Row(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 16.dp,
                end = 12.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the icon depends on showBlindspot; the summary text is drawn either way.
            if (showBlindspot) {
                Image(
                    painter = painterResource(Res.drawable.ic_m_blindspot_icon),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    modifier = Modifier.size(40.dp).background(MaterialTheme.colorScheme.onBackground, CircleShape),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.background)
                )
            }
            // Any <b> markers in blindspotSummary become bold spans, and the markers themselves
            // are not shown.
            Text(
                text = part.blindspotSummary.toBoldAnnotatedString(),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    color = MaterialTheme.colorScheme.onBackground,
                ),
            )
        }
        // SpaceEvenly spreads the seven 48dp-wide columns across the full width, minus 10dp of
        // padding on each side.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 16.dp, end = 10.dp)
        ) {
            // Each column gets its position as index, and getBiasColorForIndex turns 0 into the
            // far-left shade, 3 into the centre colour and 6 into the far-right shade. The click
            // lambda ignores the tapped source's position in the column and forwards only the
            // Source, wrapped in BreakdownSourceAction.
            BiasColumnWithSources(
                item = part.biasData[0],
                index = 0,
                leftColor,
                rightColor,
                centerColor,
                environment = environment,
                onSourceClick = { source, index ->
                    onSourceAction(
                        SourceAction.BreakdownSourceAction(source)
                    )
                })
            BiasColumnWithSources(
                item = part.biasData[1],
                index = 1,
                leftColor,
                rightColor,
                centerColor,
                environment = environment,
                onSourceClick = { source, index ->
                    onSourceAction(
                        SourceAction.BreakdownSourceAction(source)
                    )
                })
            BiasColumnWithSources(
                item = part.biasData[2],
                index = 2,
                leftColor,
                rightColor,
                centerColor,
                environment = environment,
                onSourceClick = { source, index ->
                    onSourceAction(
                        SourceAction.BreakdownSourceAction(source)
                    )
                })
            BiasColumnWithSources(
                item = part.biasData[3],
                index = 3,
                leftColor,
                rightColor,
                centerColor,
                environment = environment,
                onSourceClick = { source, index ->
                    onSourceAction(
                        SourceAction.BreakdownSourceAction(source)
                    )
                })
            BiasColumnWithSources(
                item = part.biasData[4],
                index = 4,
                leftColor,
                rightColor,
                centerColor,
                environment = environment,
                onSourceClick = { source, index ->
                    onSourceAction(SourceAction.BreakdownSourceAction(source))
                })
            // Passes item and index by position, in the same order as the named arguments in the
            // other six calls.
            BiasColumnWithSources(
                part.biasData[5],
                5,
                leftColor,
                rightColor,
                centerColor,
                environment = environment,
                onSourceClick = { source, index ->
                    onSourceAction(
                        SourceAction.BreakdownSourceAction(source)
                    )
                })
            BiasColumnWithSources(
                item = part.biasData[6],
                index = 6,
                leftColor,
                rightColor,
                centerColor,
                environment = environment,
                onSourceClick = { source, index ->
                    onSourceAction(
                        SourceAction.BreakdownSourceAction(source)
                    )
                })
        }
        // The coverage values appear only as text in the three segments below; they do not change
        // the segment widths.
        val coverage = part.percentage
        Row(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 16.dp,
                end = 12.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights of 0.33, 0.34 and 0.33 give three nearly equal segments whatever the
            // coverage is, so left 70, center 20 and right 10 still draws three boxes of the same
            // width. Each segment's background comes from getBackgroundColorResource, keyed by the
            // side name and given all three colours.
            Row(
                modifier = Modifier
                    .weight(0.33f)
                    .height(24.dp)
                    .background(
                        Color(
                            getBackgroundColorResource(
                                "left",
                                leftColor,
                                rightColor,
                                centerColor
                            )
                        )
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.height(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // coverage.left is turned into a string and formatted into the l_coverage
                    // resource, drawn in white on the left segment.
                    Text(
                        text = stringResource(Res.string.l_coverage, coverage.left.toString()),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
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
                            getBackgroundColorResource(
                                "center",
                                leftColor,
                                rightColor,
                                centerColor
                            )
                        )
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.height(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The centre label is black, while both side labels are white.
                    Text(
                        text = stringResource(Res.string.c_coverage, coverage.center.toString()),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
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
                            getBackgroundColorResource(
                                "right",
                                leftColor,
                                rightColor,
                                centerColor
                            )
                        )
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.height(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(Res.string.r_coverage, coverage.right.toString()),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            color = Color.White,
                        ),
                    )
                }
            }
        }
        // Puts 16dp between the heading and each of the count rows below it.
        Column(
            modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "More Details",
                style = TextStyle(
                    fontSize = 22.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    color = MaterialTheme.colorScheme.onBackground,
                ),
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) on the label pushes the count to the end of the row; the three rows
                // below use the same pattern.
                Text(
                    text = "Total News Sources",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        color = MaterialTheme.colorScheme.onBackground,
                    ),
                )
                // The total is the sum of the three counts on part, not of the coverage values or
                // of the icons drawn in the columns. For example, left 4, right 3 and center 5
                // shows 12.
                Text(
                    text = (part.left + part.right + part.center).toString(),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        color = MaterialTheme.colorScheme.onBackground,
                    ),
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Left Sources",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        color = MaterialTheme.colorScheme.onBackground,
                    ),
                )
                Text(
                    text = part.left.toString(),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        color = MaterialTheme.colorScheme.onBackground,
                    ),
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Right Sources",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        color = MaterialTheme.colorScheme.onBackground,
                    ),
                )
                Text(
                    text = part.right.toString(),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        color = MaterialTheme.colorScheme.onBackground,
                    ),
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Center Sources",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        color = MaterialTheme.colorScheme.onBackground,
                    ),
                )
                Text(
                    text = part.center.toString(),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        color = MaterialTheme.colorScheme.onBackground,
                    ),
                )
            }
        }
        // A transparent container, zero elevation in every state and a 1dp onBackground border
        // give an outlined button. The safe invoke makes a tap do nothing when the callback is
        // null.
        Button(
            onClick = {
                onMoreDetailsClick?.invoke()
            },
            modifier = Modifier
                .padding(start = 12.dp, top = 16.dp, end = 12.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(CornerSize(8.dp)),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
                disabledElevation = 0.dp
            ),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
            contentPadding = PaddingValues(horizontal = 40.dp, vertical = 0.dp)
        ) {
            // Passes the button content's RowScope together with environment; the title inside
            // adds a lock when the full-bias feature flag is off.
            renderFullBiasLockedTitle(environment, this)
        }
    }
}

/**
 * A non-null height fixes the column at exactly that height; null makes it fill the parent's
 * maximum height instead.
 */
fun Modifier.applyHeightOrFillHeight(height: Dp?): Modifier {
    return if (height != null) {
        this.height(height)
    } else {
        this.fillMaxHeight()
    }
}

/**
 * Caps the list at five items only when height is non-null. With 268.dp and eight sources, the
 * first five are returned; with a null height, all eight come back. min keeps shorter lists whole,
 * so three items stay three.
 */
fun <T> List<T>.takeIfHeightLimited(
    height: Dp?
): List<T> = height?.let {
    this.take(min(5, this.size))
} ?: this

/**
 * Draws one bias column as an outer 48dp pill that uses primaryContainer for both its border and
 * fill. Only if item.source is not empty, it adds an inner pill tinted by index that holds the
 * source icons and an optional "+N" badge. The default maxHeight of 268.dp both fixes the column
 * height and caps the icons at five; passing null fills the available height and shows every
 * source.
 */
@Composable
fun BiasColumnWithSources(
    item: BiasItem,
    index: Int,
    leftColor: String?,
    rightColor: String?,
    centerColor: String?,
    environment: MultiplatformEnvironment? = null,
    maxHeight: Dp? = 268.dp,
    onSourceClick: (Source, Int) -> Unit
) {
    // Used for both the border and the background, so a column with no sources shows as one solid
    // pill.
    val outlineColor = MaterialTheme.colorScheme.primaryContainer

    Column(
        modifier = Modifier
            .border(0.5.dp, outlineColor, RoundedCornerShape(25.dp))
            .width(48.dp)
            .applyHeightOrFillHeight(maxHeight)
            .background(outlineColor, RoundedCornerShape(25.dp)),
        verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // With an empty source list, only the outer pill is drawn, and the moreCount badge is
        // skipped too, even when moreCount is not zero.
        if (item.source.isNotEmpty()) {
            // The colour string from getBiasColorForIndex goes through getSafeColor before it is
            // wrapped in Color for the rounded inner background.
            Column(
                modifier = Modifier
                    .background(
                        Color(
                            getSafeColor(getBiasColorForIndex(
                                index,
                                leftColor = leftColor,
                                rightColor = rightColor,
                                centerColor
                            ))
                        ),
                        RoundedCornerShape(25.dp)
                    )
                    .padding(start = 5.dp, top = 5.dp, end = 5.dp, bottom = 5.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Sources past the five-item cap are not drawn, and moreCount is not adjusted for
                // them. sourceIndex counts positions within the shortened list.
                item.source.takeIfHeightLimited(maxHeight).forEachIndexed { sourceIndex, source ->
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(
                                imageUrlWithSizeAndQuality(
                                    source.iconRounded.encodeURLPath(),
                                    0,
                                    0,
                                    dPToPX(120),
                                    dPToPX(120),
                                    true,
                                    true
                                )
                            )
                            .build(),
                        imageLoader = environment?.imageLoader
                            ?: SingletonImageLoader.get(LocalContext.current),
                        contentScale = ContentScale.FillHeight,
                        contentDescription = "Story image",
                        modifier = Modifier
                            .width(38.dp)
                            .height(38.dp)
                            .background(
                                MaterialTheme.colorScheme.surfaceContainer,
                                shape = CircleShape
                            )
                            .border(
                                0.5.dp,
                                MaterialTheme.colorScheme.outlineVariant,
                                CircleShape
                            )
                            .clip(CircleShape)
                            .clickable {
                                // Reports the tapped source together with its position among the
                                // icons shown.
                                onSourceClick(source, sourceIndex)
                            }
                    )
                }
                // Any non-zero moreCount shows the badge, with its text made as "+" followed by
                // the number, so 12 becomes "+12".
                if (item.moreCount != 0) {
                    // Because padding(1.dp) comes after border, the 38dp background sits 1dp
                    // inside the outline.
                    Box(
                        modifier = Modifier
                            .border(
                                0.5.dp,
                                MaterialTheme.colorScheme.outlineVariant,
                                CircleShape
                            )
                            .padding(1.dp)
                            .width(38.dp)
                            .height(38.dp)
                            .background(
                                MaterialTheme.colorScheme.background,
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "+${item.moreCount}",
                            style = TextStyle(
                                fontSize = 14.48.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses the same outer pill as BiasColumnWithSources, but the inner area is a LazyColumn. It lists
 * every source and scrolls within the height, with no five-item cap and no moreCount badge. Here
 * maxHeight only sizes the outer column.
 */
@Composable
fun BiasLazyColumnWithSources(
    item: BiasItem,
    index: Int,
    leftColor: String?,
    rightColor: String?,
    centerColor: String?,
    environment: MultiplatformEnvironment? = null,
    maxHeight: Dp? = 268.dp,
    onSourceClick: (Source, Int) -> Unit
) {
    val outlineColor = MaterialTheme.colorScheme.primaryContainer

    Column(
        modifier = Modifier
            .border(0.5.dp, outlineColor, RoundedCornerShape(25.dp))
            .width(48.dp)
            .applyHeightOrFillHeight(maxHeight)
            .background(outlineColor, RoundedCornerShape(25.dp)),
        verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        if (item.source.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .background(
                        Color(
                            getSafeColor(getBiasColorForIndex(
                                index,
                                leftColor = leftColor,
                                rightColor = rightColor,
                                centerColor
                            ))
                        ),
                        RoundedCornerShape(25.dp)
                    )
                    .padding(start = 5.dp, top = 5.dp, end = 5.dp, bottom = 5.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Adds the rows through a LazyListScope extension, so each source row is composed
                // only when the list needs it.
                addBiasSourceItems(item, environment, onSourceClick)
            }
        }
    }
}

/**
 * Draws the full-bias button title, with a lock icon in front when the feature flag is off.
 */
@Composable
private fun renderFullBiasLockedTitle(
    environment: MultiplatformEnvironment?,
    scope: RowScope
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A null environment or null appFeatures counts as disabled, so the lock icon appears.
        val isFeatureEnabled = environment?.appFeatures?.isFeatureEnabled("fullBiasAnalysis") ?: false
        // The lock and a 4dp spacer come before the text only when the flag is off; when it is on,
        // the text stands alone.
        if (!isFeatureEnabled) {
            Image(
                painter = painterResource(Res.drawable.ic_m_lock),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
            )
            Spacer(
                modifier = Modifier
                    .width(4.dp)
            )
        }
        Text(
            text = stringResource(Res.string.full_bias_distribution),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
        )
    }
}

/**
 * Adds one lazy item per entry in item.source. Each source, its index, the shared environment and
 * the click callback are passed to biasLazyColumnSourceItem.
 */
private fun LazyListScope.addBiasSourceItems(
    item: BiasItem,
    environment: MultiplatformEnvironment?,
    onSourceClick: (Source, Int) -> Unit
) {
    val sources = item.source
    itemsIndexed(sources) { sourceIndex, source ->
        biasLazyColumnSourceItem(source, sourceIndex, environment, onSourceClick)
    }
}

/**
 * Maps the seven column positions to colour strings. Positions 0 to 2 come from leftColor through
 * getFarLeft, getLeft and getLeanLeft, 3 uses centerColor directly, and 4 to 6 come from
 * rightColor. For example, index 5 returns getRight(rightColor).
 */
private fun getBiasColorForIndex(
    index: Int,
    leftColor: String?,
    rightColor: String?,
    centerColor: String?
): String = when (index) {
    0 -> getFarLeft(leftColor)
    1 -> getLeft(leftColor)
    2 -> getLeanLeft(leftColor)
    // A null centerColor falls back to the same string that the else branch returns for any index
    // outside 0 to 6.
    3 -> centerColor ?: "0x00000000"
    4 -> getLeanRight(rightColor)
    5 -> getRight(rightColor)
    6 -> getFarRight(rightColor)
    else -> {
        "0x00000000"
    }
}
