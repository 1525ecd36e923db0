package com.rennomex.event.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter.Companion.tint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.core.ui.graphics.drawable.getBackgroundColorResource
import com.rennomex.core.ui.graphics.drawable.getMindPercent
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.model.StorySummaryItem
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.getButtonColor
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality

import io.ktor.http.encodeURLPath

@Composable
fun StorySummaryCompose(
    item: StorySummaryItem,
    logger: MultiplatformLogger?,
    environment: MultiplatformEnvironment?,
    actions: EventActions?,
    scrollToCoverage: () -> Unit,
    openSupportingInformation: (String) -> Unit,
) {
    // Read once per composition; the three bias colours below key their remember on it, so
    // switching the system theme rebuilds them with the matching fallback shade.
    val isDarkMode = isSystemInDarkTheme()

    // Keyed only on isDarkMode, not on environment: if colorPreferences changes while the theme
    // stays the same, the remembered colour keeps the earlier value until the composable leaves
    // the tree.
    val leftColor =
        remember(isDarkMode) {
            // The first argument is passed as false for all three colours; the third argument is a
            // theme-dependent shade, and the second is the preferred colour or a fixed hex
            // fallback when environment or its colorPreferences is null.
            biasBarColor(
                false,
                environment?.colorPreferences?.leftColor ?: "#204986",
                if (isDarkMode) "#A6A6A1" else "#EEEFE9",
            )
        }
    val rightColor =
        remember(isDarkMode) {
            biasBarColor(
                false,
                environment?.colorPreferences?.rightColor ?: "#802727",
                if (isDarkMode) "#262626" else "#767774",
            )
        }
    // The centre shade is chosen with the condition inverted compared with the left bar, so light
    // mode gets the value the left bar uses in dark mode.
    val centerColor =
        remember(isDarkMode) {
            biasBarColor(
                false,
                environment?.colorPreferences?.centerColor ?: "#FFFFFF",
                if (!isDarkMode) "#A6A6A1" else "#767774",
            )
        }

    // Every case starts on the summary tab
    val selectedTab =
        remember {
            // Every branch yields "summary", so the starting tab never depends on which of summary
            // or insights is present; the when only records the priority order.
            mutableStateOf(
                when {
                    item.summary != null -> "summary"
                    item.insights != null -> "summary"
                    else -> "summary"
                },
            )
        }

    // Remembered without a key, unlike storyImageUrl: a new item with a different media logo state
    // keeps the first answer for the image box, while the title padding below re-reads the live
    // value each time.
    val isMediaHasCustomLogo = remember { item.media.hasCustomMediaLogo() }

    // Keyed on item so a new story rebuilds the URL; null when the item has no media or no
    // imageUrl, which leaves AsyncImage with no data.
    val storyImageUrl =
        remember(item) {
            item.media?.imageUrl?.let {
                // The path is URL-encoded before sizing; the two zeros and the 120 dp pair
                // converted through dPToPX set the requested size, and the two true flags are
                // passed through unchanged.
                imageUrlWithSizeAndQuality(
                    it.encodeURLPath(),
                    0,
                    0,
                    dPToPX(120),
                    dPToPX(120),
                    true,
                    true,
                )
            }
        }

    // derivedStateOf lets the blur and overlay re-read the result through readBooleanState; the
    // wrapper is rebuilt only when item changes, not when environment does.
    val isWarningVisible =
        remember(item) { derivedStateOf { canShowStoryMedia(item, environment) } }

    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier.padding(
                    start = 12.dp,
                    top = 20.dp,
                    end = 12.dp,
                ).wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Story image, blurred and covered by a warning while its content is held back
            if (isMediaHasCustomLogo) {
                // Only drawn when the media has a custom logo and media itself is non-null;
                // otherwise the title takes the full row width.
                item.media?.let {
                    Box(
                        modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Falls back to a fresh ImageLoader built from the current context when
                        // environment supplies none, so each composition without one gets its own
                        // loader and cache.
                        AsyncImage(
                            model =
                                ImageRequest.Builder(LocalContext.current).data(
                                    storyImageUrl,
                                ).build(),
                            imageLoader =
                                environment?.imageLoader ?: ImageLoader(
                                    LocalContext.current,
                                ),
                            contentDescription = "Story image",
                            contentScale = ContentScale.FillHeight,
                            modifier =
                                Modifier.width(86.dp).height(86.dp)
                                    .background(
                                        color = MaterialTheme.colorScheme.surfaceContainer,
                                        shape = RoundedCornerShape(8.dp),
                                    )
                                    .blur(
                                        radius =
                                            if (readBooleanState(isWarningVisible)) {
                                                // A true result from canShowStoryMedia means the
                                                // media may be shown, so the image is left sharp.
                                                0.dp
                                            } else {
                                                // A false result blurs the image by 10 dp and the
                                                // warning overlay below is drawn on top of it.
                                                10.dp
                                            },
                                    ).clip(RoundedCornerShape(4.dp))
                                    .clickable(
                                        onClick = {
                                            openMediaDetailsAction(actions, it)
                                        },
                                    ),
                        )

                        // The overlay matches the 86 dp image size so it fully covers it; tapping
                        // it calls enableArticleContent instead of opening media details.
                        if (!readBooleanState(isWarningVisible)) {
                            Column(
                                modifier =
                                    Modifier.width(86.dp).height(86.dp).padding(4.dp)
                                        .clickable(
                                            onClick = {
                                                enableArticleContent(
                                                    environment,
                                                    item,
                                                )
                                            },
                                        ),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Image(
                                    painter =
                                        painterResource(
                                            id =
                                                R
                                                    .drawable
                                                    .ic_graphic_content,
                                        ),
                                    contentDescription = "Warning graphics content image",
                                    colorFilter = tint(Color.White),
                                )
                                // The weight makes the label take the space left under the icon
                                // inside the fixed 86 dp column.
                                Text(
                                    text = "Warning: Graphic Content",
                                    modifier =
                                        Modifier.weight(
                                            weight = 1f,
                                            fill = true,
                                        ),
                                    fontSize = 12.sp,
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                                )
                            }
                        }
                    }
                }
            }
            // Start padding re-checks hasCustomMediaLogo directly, giving 8 dp of gap only when
            // the image box was placed before the title.
            Text(
                text = item.title,
                modifier =
                    Modifier.padding(
                        start =
                            if (item.media.hasCustomMediaLogo()) 8.dp else 0.dp,
                        end = 8.dp,
                    ).weight(
                        weight = 1f,
                        fill = true,
                    ).clickable(
                        onClick = {
                            openSummarySource(actions, item)
                        },
                    ),
                fontSize = 24.sp,
                color = MaterialTheme.colorScheme.onSurface,
                fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                overflow = TextOverflow.Ellipsis,
            )
        }

        // The bar needs both the showBias flag and a non-null carouselPercentage; either missing
        // hides the whole row.
        if (item.showBias) {
            item.carouselPercentage?.let {
                Row(
                    modifier =
                        Modifier.fillMaxWidth().padding(
                            start = 12.dp,
                            top = 16.dp,
                            end = 12.dp,
                        ),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Segments with a zero count are skipped entirely, so the remaining ones share
                    // the width by their weights; with all three at zero the row is empty.
                    if (it.left > 0) {
                        // The weight is the segment share scaled to 0..100 and passed through
                        // getMindPercent, e.g. a 0.25 share gives 25 before that adjustment; the
                        // weight must stay above zero for Compose.
                        Text(
                            text =
                                stringResource(
                                    id = com.rennomex.eventlist.R.string.l_coverage,
                                    it.left.toString(),
                                ),
                            modifier =
                                Modifier.weight(
                                    weight = getMindPercent(it.leftPercentage() * 100f),
                                    fill = true,
                                ).height(18.dp)
                                    .background(
                                        color =
                                            Color(
                                                getBackgroundColorResource(
                                                    "left",
                                                    leftColor,
                                                    rightColor,
                                                    centerColor,
                                                ),
                                            ),
                                    )
                                    .wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style =
                                TextStyle(
                                    fontSize = 12.sp,
                                    color = md_theme_ground_universal_white,
                                    fontWeight = FontWeight(680),
                                    fontFamily =
                                        FontFamily(Font(com.rennomex.eventlist.R.font.universal_sans_680)),
                                ),
                        )
                    }

                    if (it.center > 0) {
                        // The centre segment uses black text, unlike the white text on the left
                        // and right segments.
                        Text(
                            text =
                                stringResource(
                                    id = com.rennomex.eventlist.R.string.c_coverage,
                                    it.center.toString(),
                                ),
                            modifier =
                                Modifier.weight(
                                    weight = getMindPercent(it.centerPercentage() * 100f),
                                    fill = true,
                                ).height(18.dp)
                                    .background(
                                        color =
                                            Color(
                                                getBackgroundColorResource(
                                                    "center",
                                                    leftColor,
                                                    rightColor,
                                                    centerColor,
                                                ),
                                            ),
                                    )
                                    .wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style =
                                TextStyle(
                                    fontSize = 12.sp,
                                    color = md_theme_ground_universal_black,
                                    fontWeight = FontWeight(680),
                                    fontFamily =
                                        FontFamily(Font(com.rennomex.eventlist.R.font.universal_sans_680)),
                                ),
                        )
                    }

                    if (it.right > 0) {
                        Text(
                            text =
                                stringResource(
                                    id = com.rennomex.eventlist.R.string.r_coverage,
                                    it.right.toString(),
                                ),
                            modifier =
                                Modifier.weight(
                                    weight = getMindPercent(it.rightPercentage() * 100f),
                                    fill = true,
                                ).height(18.dp)
                                    .background(
                                        color =
                                            Color(
                                                getBackgroundColorResource(
                                                    "right",
                                                    leftColor,
                                                    rightColor,
                                                    centerColor,
                                                ),
                                            ),
                                    )
                                    .wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style =
                                TextStyle(
                                    fontSize = 12.sp,
                                    color = md_theme_ground_universal_white,
                                    fontWeight = FontWeight(680),
                                    fontFamily =
                                        FontFamily(Font(com.rennomex.eventlist.R.font.universal_sans_680)),
                                ),
                        )
                    }
                }
            }
        }

        // The tab buttons appear only when both summary and insights are present; with just one,
        // no buttons are drawn and selectedTab stays "summary".
        item.summary?.let {
            item.insights?.let {
                Row(
                    modifier =
                        Modifier.padding(
                            start = 12.dp,
                            top = 20.dp,
                            end = 12.dp,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each button takes weight 0.33, so the two together fill about two thirds of
                    // the row and leave the rest empty.
                    Button(
                        onClick = {
                            onSummaryTabSelected(logger, selectedTab)
                        },
                        modifier = Modifier.weight(0.33f, fill = true).align(Alignment.Top),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor =
                                    getButtonColor(
                                        readStringState(selectedTab) == "summary",
                                    ),
                            ),
                        shape = RoundedCornerShape(6.dp),
                        contentPadding = PaddingValues(10.dp, 12.dp),
                    ) {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            Image(
                                painter =
                                    painterResource(
                                        id =
                                            R
                                                .drawable
                                                .ic_m_ground_summary,
                                    ),
                                contentDescription = "image description",
                                modifier = Modifier.width(18.dp).height(18.dp),
                                contentScale = ContentScale.None,
                                colorFilter =
                                    tint(
                                        getButtonTextColor(
                                            readStringState(selectedTab) == "summary",
                                        ),
                                    ),
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            // Spaces in the label become line breaks, so a multi-word label stacks
                            // on separate lines inside the narrow button.
                            Text(
                                text =
                                    stringResource(R.string.summary_button)
                                        .replace(" ", "\n"),
                                style =
                                    TextStyle(
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight(680),
                                        fontFamily =
                                            FontFamily(Font(R.font.universal_sans_680)),
                                        color =
                                            getButtonTextColor(
                                                readStringState(selectedTab) == "summary",
                                            ),
                                    ),
                            )
                        }
                    }

                    Button(
                        onClick = {
                            onInsightsTabSelected(logger, item, actions, selectedTab)
                        },
                        modifier =
                            Modifier.weight(0.33f, fill = true),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor =
                                    getButtonColor(
                                        readStringState(selectedTab) == "insights",
                                    ),
                            ),
                        shape = RoundedCornerShape(6.dp),
                        contentPadding = PaddingValues(10.dp, 12.dp),
                    ) {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // The non-null assertion holds because this row is only composed
                            // inside item.insights?.let; a locked insight shows a lock icon in
                            // place of the comparison icon.
                            Image(
                                painter =
                                    painterResource(id = if (item.insights!!.locked) R.drawable.ic_lock_medium else R.drawable.ic_m_ground_bias_comparison),
                                contentDescription = "image description",
                                modifier = Modifier.width(18.dp).height(18.dp),
                                contentScale = ContentScale.None,
                                colorFilter =
                                    tint(
                                        getButtonTextColor(
                                            readStringState(selectedTab) == "insights",
                                        ),
                                    ),
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                text =
                                    stringResource(R.string.insights_button)
                                        .replace(" ", "\n"),
                                style =
                                    TextStyle(
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight(680),
                                        fontFamily =
                                            FontFamily(Font(R.font.universal_sans_680)),
                                        color =
                                            getButtonTextColor(
                                                readStringState(selectedTab) == "insights",
                                            ),
                                    ),
                            )
                        }
                    }
                }
            }
        }

        Box(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 20.dp,
                end = 12.dp,
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Any tab value other than the three handled here renders nothing in this box.
            when (readStringState(selectedTab)) {
                "insights" -> {
                    // If insights is null while "insights" is selected, nothing is shown in this
                    // box.
                    item.insights?.let {
                        Analysis(
                            storySummaryAt = it.text,
                            discoveryDate = item.date,
                            location = item.location,
                            sourceCount = item.sourceCount,
                            aiSourcesTap = {
                                openInsightsAiSource(actions, item)
                            },
                            reportIssueTap = {
                                onInsightsReportIssue(logger, actions, item)
                            },
                            coverageTap = scrollToCoverage,
                            openSupportingInformation = openSupportingInformation,
                            environment = environment,
                        )
                    }
                }
                "qna" ->
                    Box(
                        modifier = Modifier.height(100.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Shown only when selectedTab is "qna"; the shown code never sets that
                        // value.
                        Text(
                            text = "Comming soon",
                            style =
                                TextStyle(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(680),
                                    fontFamily =
                                        FontFamily(Font(R.font.universal_sans_680)),
                                    color = MaterialTheme.colorScheme.onSurface,
                                ),
                        )
                    }
                "summary" ->
                    item.summary?.let {
                        // storySummaryReady tells Summary whether insights exist for this item.
                        Summary(
                            textDescription = it.text,
                            discoveryDate = item.date,
                            location = item.location,
                            sourceCount = item.sourceCount,
                            storySummaryReady = item.insights != null,
                            aiSourcesTap = {
                                openSummaryAiSource(actions, item)
                            },
                            reportIssueTap = {
                                onSummaryReportIssue(logger, actions, item)
                            },
                            environment = environment,
                            coverageTap = scrollToCoverage,
                            openSupportingInformation = openSupportingInformation,
                        )
                    } ?: run {
                        // Fallback when there is no summary: the plain description, a
                        // read-articles link, and a meta row with location, date and source count.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Tapping the description and tapping the read-articles link call
                            // different source actions, so the two entry points can be handled
                            // separately.
                            Text(
                                text = item.description,
                                style =
                                    TextStyle(
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight(480),
                                        fontFamily =
                                            FontFamily(Font(R.font.universal_sans_480)),
                                        color = MaterialTheme.colorScheme.onSurface,
                                    ),
                                modifier =
                                    Modifier.clickable(
                                        onClick = {
                                            openSummarySourceFromCard(actions, item)
                                        },
                                    ),
                            )

                            Text(
                                text = stringResource(id = R.string.read_articles),
                                style =
                                    TextStyle(
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight(680),
                                        fontFamily =
                                            FontFamily(Font(R.font.universal_sans_680)),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        textDecoration = TextDecoration.Underline,
                                    ),
                                modifier =
                                    Modifier.clickable(
                                        onClick = {
                                            openSummarySourceFromHeader(actions, item)
                                        },
                                    ),
                            )

                            Row(
                                modifier =
                                    Modifier.padding(top = 20.dp),
                                horizontalArrangement =
                                    Arrangement.spacedBy(
                                        6.dp,
                                        Alignment.CenterHorizontally,
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = item.location,
                                    style =
                                        TextStyle(
                                            fontSize = 12.sp,
                                            fontFamily =
                                                FontFamily(Font(R.font.universal_sans_480)),
                                            fontWeight = FontWeight(480),
                                            color = MaterialTheme.colorScheme.onSurface,
                                        ),
                                )

                                Image(
                                    painter = painterResource(id = R.drawable.ic_dot_black),
                                    contentDescription = "image description",
                                    contentScale = ContentScale.None,
                                    colorFilter =
                                        tint(
                                            color = MaterialTheme.colorScheme.onSurface,
                                        ),
                                )

                                Text(
                                    text = item.date,
                                    style =
                                        TextStyle(
                                            fontSize = 12.sp,
                                            fontFamily =
                                                FontFamily(Font(R.font.universal_sans_480)),
                                            fontWeight = FontWeight(480),
                                            color = MaterialTheme.colorScheme.onSurface,
                                        ),
                                )

                                // The weighted spacer pushes the source count to the end of the
                                // row, past the location and date.
                                Spacer(modifier = Modifier.weight(1f))

                                // The count is passed as a format argument to a plural-style
                                // resource name; only the "other" form is used here whatever the
                                // count.
                                Text(
                                    text =
                                        stringResource(
                                            R.string.coverage_sources_other,
                                            item.sourceCount,
                                        ),
                                    style =
                                        TextStyle(
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                                            fontWeight = FontWeight(800),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            textDecoration = TextDecoration.Underline,
                                        ),
                                    modifier =
                                        Modifier.clickable(
                                            onClick = {
                                                invokeCallback(scrollToCoverage)
                                            },
                                        ),
                                )
                            }
                        }
                    }

                else -> Unit
            }
        }

        // The 8 dp divider in primaryContainer separates this block from whatever follows it in
        // the list.
        HorizontalDivider(
            modifier = Modifier.padding(top = 25.dp),
            thickness = 8.dp,
            color = MaterialTheme.colorScheme.primaryContainer,
        )
    }
}
@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun StorySummaryComposePreview() {
    // The preview shows only the theme around an empty column, so it renders no story content.
    GroundKmpAppTheme {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        }
    }
}
