/*
 * Draws a story's summary block: an optional story image that stays blurred behind a
 * graphic-content warning until its content is enabled, the title, a three-part bias coverage bar,
 * two tab buttons, and the content of the selected tab. StorySummaryCompose keeps the selected tab
 * as a remembered string state. The tab buttons write that state through onSummaryTabSelected and
 * onInsightsTabSelected, and the content Box reads it to choose between Summary, Analysis or a
 * plain description. Taps leave the block through EventActions, MultiplatformLogger events and the
 * caller's callbacks. Tooltip visibility is held in local Compose state and is also passed to the
 * environment's hideOrShowTooltip under a string key.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.event.R as AppResources
import com.rennomex.event.model.StorySummaryItem
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter.Companion.tint
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.core.ui.graphics.drawable.getBackgroundColorResource
import com.rennomex.core.ui.graphics.drawable.getMindPercent
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.getButtonColor
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import io.ktor.http.encodeURLPath
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.rennomex.multiplatform.ui.extensions.isDefaultMediaLogo
import com.rennomex.event.model.StoryMedia
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import kotlinx.collections.immutable.persistentMapOf
import java.util.Locale

/**
 * Draws the insights tab as a bulleted list of the text lines, a read-articles link, a location,
 * date and source-count row, and a report-problem row. Below these it shows a dismissible tooltip
 * with two entries. Every bullet line and the read-articles link call the same action lambda.
 * problem is called only from the report text. The two optional callbacks are null-safe, so
 * passing null leaves their texts tappable but inert.
 */
@Composable
fun Analysis(
    text: List<String>,
    date: String,
    location: String,
    count: Int,
    action: () -> Unit,
    problem: () -> Unit,
    onSectionSelected: ((String) -> Unit)? = null,
    onCoverageSourcesClick: (() -> Unit)? = null,
    environment: MultiplatformEnvironment?
) {
    // The remember has no key, so the preference is read once when Analysis enters composition.
    // After that, only the info and close taps below change this value.
    var isTooltipVisible by remember {
        // If the environment or its appPreferences is null, or the preference is unset, the
        // default is true, so the tooltip starts open.
        mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_analysis", true) ?: true)
    }
    val colorScheme = MaterialTheme.colorScheme
    // Each family wraps a single font resource. robotoFamily is the body face, montserratFamily is
    // used for the read-articles link and the tooltip labels, and pincoFamily is used for the
    // source count.
    val robotoFamily = FontFamily(Font(AppResources.font.universal_sans_480))
    val montserratFamily = FontFamily(Font(AppResources.font.universal_sans_680))
    val pincoFamily = FontFamily(Font(AppResources.font.universal_sans_800))
    
    // The Column has no width modifier of its own, so its width comes from the parent. In
    // StorySummaryCompose that parent is a padded Box.
    Column(
        modifier = Modifier.background(colorScheme.background)
    ) {
        // Each string in text gets its own row with a bullet. For an empty list no bullet rows
        // appear, and the block starts with the read-articles link.
        for (to in text) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = 8.dp),
            ) {
                Icon(
                    painter = painterResource(AppResources.drawable.ic_dot_black),
                    contentDescription = stringResource(AppResources.string.analysis_collapse_section),

                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp),
                    tint = colorScheme.onSurface
                )

                // weight(1f) lets a long line take the rest of the row beside the bullet and wrap,
                // instead of pushing the row wider. Tapping any bullet line calls action, the same
                // as the link below.
                Text(
                    text = to,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            action()
                        },
                    style = TextStyle(
                        color = colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontFamily = robotoFamily,
                    ),

                    )
            }

        }

        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = 8.dp),
        ) {
            // The icon's tint is transparent but it keeps the same size and padding as the visible
            // bullets. This lines the link text up with the bullet texts above it.
            Icon(
                painter = painterResource(AppResources.drawable.ic_dot_black),
                contentDescription = stringResource(AppResources.string.analysis_collapse_section),
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp),
                tint = Color.Transparent
            )
            // The read-articles link uses the 680 family with an underline. It calls the same
            // action as the bullet lines.
            Text(
                text = stringResource(AppResources.string.read_articles),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable {
                        action()
                    },
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = montserratFamily,
                    textDecoration = TextDecoration.Underline,

                    ),

                )
        }



        // This row lays out location, a dot separator, the date and the source count. The weighted
        // Spacer takes all leftover width, so the count sits at the far end of the row.
        Row(
            modifier = Modifier.padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.CenterHorizontally)
        ) {
            Text(
                text = location,
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = robotoFamily
                )
            )

            Image(
                painter = painterResource(AppResources.drawable.ic_dot_black),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(colorScheme.onSurface)
            )

            Text(
                text = date,
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = robotoFamily
                )
            )

            Spacer(modifier = Modifier.weight(1f))

            // The count is formatted into the coverage_sources_other string. A null
            // onCoverageSourcesClick makes the tap do nothing.
            Text(
                text = stringResource(AppResources.string.coverage_sources_other, count),
                modifier = Modifier.clickable { onCoverageSourcesClick?.invoke() },
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = pincoFamily,
                    textDecoration = TextDecoration.Underline
                )
            )
        }

        // This row holds the insights label with an info icon, and the report-problem icon with
        // its text at the opposite end.
        Row(
            modifier = Modifier
                .padding(top = 25.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(AppResources.string.insights_ground_ai),
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = robotoFamily
                )
            )
            // Tapping the info icon reopens the tooltip. It sets local state so the change shows
            // at once, and it also reports "tooltip_analysis" as shown to the environment.
            Image(
                painter = painterResource(AppResources.drawable.ic_info_small),
                contentDescription = "info icon",
                modifier = Modifier
                    .clickable {
                        isTooltipVisible = true
                        // The key and the boolean here match the close icon below, which sends the
                        // same key with false.
                        environment?.hideOrShowTooltip("tooltip_analysis", true)
                    }
                    .size(24.dp)
                    .padding(start = 4.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(colorScheme.onBackground)
            )
            // The Spacer takes the free width, which pushes the wrench icon and the report text to
            // the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(AppResources.drawable.ic_wrench),
                contentDescription = stringResource(AppResources.string.summary_something_wrong_icon),
                tint = colorScheme.onSurface
            )
            // Only this text is tappable and calls problem. The wrench icon beside it has no click
            // handler.
            Text(
                text = stringResource(AppResources.string.summary_something_wrong),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable {
                        problem()
                    },
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = robotoFamily,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        
        // The tooltip is composed only while the local flag is true. Hiding it removes the Row
        // from composition rather than just making it invisible.
        if (isTooltipVisible) {
            // The rounded primaryContainer background is drawn between the outer 8 dp top padding
            // and the inner padding. As a result, the inner padding sits inside the coloured card.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(colorScheme.primaryContainer, shape = RoundedCornerShape(12.dp))
                    .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.End),
            ) {
                // weight(1f) gives the text column all the width not taken by the close icon. This
                // lets both entries wrap beside it.
                Column(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The annotated string starts as plain text with ranges styled over it.
                    // Indices count characters of the appended sentence.
                    val mesgOne = buildAnnotatedString {
                        // The first addStyle covers characters 0 to 14 and switches them to
                        // montserratFamily at 14 sp. The second computes its range from prefix
                        // lengths so it tracks the text. The underline runs from just after the ".
                        // " that precedes "Learn More" to the end of "Learn More", so the closing
                        // period is not underlined.
                        append("Lumora Summary: This offers a comprehensive overview of every story, without editorialism. Learn More.")
                        
                        // Apply bold style to part of the text
                        addStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = montserratFamily,
                            ),
                            start = 0,
                            end = 15
                        )
                        addStyle(
                            style = SpanStyle(
                                textDecoration = TextDecoration.Underline // Underline the link text
                            ),
                            start = "Lumora Summary: This offers a comprehensive overview of every story, without editorialism. ".length, // Link start
                            end = "Lumora Summary: This offers a comprehensive overview of every story, without editorialism. Learn More".length // Link end
                        )

                    }

                    // The click target is the whole paragraph, not only the underlined words. Any
                    // tap on it calls onSectionSelected with "summary".
                    Text(
                        text = mesgOne,
                        modifier = Modifier.clickable {
                            onSectionSelected?.invoke("summary")
                        },
                        style = TextStyle(
                            color = colorScheme.onPrimaryContainer,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = robotoFamily
                        )
                    )

                    val messageTwo = buildAnnotatedString {
                        // The same scheme applies here. The bold range 0 to 14 covers exactly the
                        // 15-character label before the colon. The underline again spans "Learn
                        // More" without its final period, because the end string stops before it.
                        append("Bias Comparison: This reveals how media bias shapes how this story is being reported. See how sources across the spectrum are framing the story differently. Learn More.")

                        // Apply bold style to part of the text
                        addStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = montserratFamily,
                            ),
                            start = 0,
                            end = 15
                        )
                        addStyle(
                            style = SpanStyle(
                                textDecoration = TextDecoration.Underline // Underline the link text
                            ),
                            start = "Bias Comparison: This reveals how media bias shapes how this story is being reported. See how sources across the spectrum are framing the story differently. ".length, // Link start
                            end = "Bias Comparison: This reveals how media bias shapes how this story is being reported. See how sources across the spectrum are framing the story differently. Learn More".length // Link end
                        )

                    }

                    // Any tap on this paragraph calls onSectionSelected with "bias_com". In
                    // StorySummaryCompose, both paragraphs route to openSupportingInformation.
                    Text(
                        text = messageTwo,
                        modifier = Modifier.clickable {
                            onSectionSelected?.invoke("bias_com")
                        },
                        style = TextStyle(
                            color = colorScheme.onPrimaryContainer,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = robotoFamily
                        )
                    )
                }
                // Closing sets the local flag to false so the tooltip disappears at once. It also
                // reports "tooltip_analysis" as hidden to the environment, which pairs with the
                // info icon's call above.
                Image(
                    painter = painterResource(AppResources.drawable.ic_close_small),
                    contentDescription = "image description",
                    modifier = Modifier.clickable {
                        isTooltipVisible = false
                        environment?.hideOrShowTooltip("tooltip_analysis", false)
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(colorScheme.onPrimaryContainer)
                )
            }
        }
    }
}

/**
 * Returns true when the story image may be drawn unblurred. With no media there is nothing to
 * hide, so the answer is true.
 */
private fun canShowStoryMedia(item: StorySummaryItem, environment: MultiplatformEnvironment?): Boolean {
    val media = item.media ?: return true
    // When the helper is null, the result depends only on the media's own blur flag; see
    // isMediaUnblurred below.
    return isMediaUnblurred(media, environment?.contentGraphicsHelper)
}

/**
 * Builds the summary block for one StorySummaryItem. The Column stacks five parts: the image and
 * title row, the bias bar (only when showBias is set and percentages exist), the tab buttons (only
 * when both summary and insights exist), the selected tab's content, and a thick divider.
 * selectedTab is the only mutable state. It is written by the button handlers and read by the
 * buttons' colours and by the content switch.
 */
@Composable
fun StorySummaryCompose(
    item: StorySummaryItem,
    logger: MultiplatformLogger?,
    environment: MultiplatformEnvironment?,
    actions: EventActions?,
    scrollToCoverage: () -> Unit,
    openSupportingInformation: (String) -> Unit,
) {
    // This follows the system dark-mode setting. It recomposes when that setting changes, which
    // re-keys the three remembered colours below.
    val isDarkMode = isSystemInDarkTheme()

    // Keyed on isDarkMode and on each preference colour, so a change to colorPreferences while
    // the theme stays the same recomputes the remembered colour.
    val leftColor =
        remember(isDarkMode, environment?.colorPreferences?.getLeftColor()) {
            // When the environment or its colorPreferences is null, the literal fallback stands in
            // for the preference. The third argument switches between two literals on isDarkMode.
            biasBarColor(
                false,
                environment?.colorPreferences?.getLeftColor() ?: "#204986",
                if (isDarkMode) "#A6A6A1" else "#EEEFE9",
            )
        }
    val rightColor =
        remember(isDarkMode, environment?.colorPreferences?.getRightColor()) {
            // The right colour mirrors the left one, with its own fallback and its own pair of
            // mode-dependent literals.
            biasBarColor(
                false,
                environment?.colorPreferences?.getRightColor() ?: "#802727",
                if (isDarkMode) "#262626" else "#767774",
            )
        }
    val centerColor =
        remember(isDarkMode, environment?.colorPreferences?.getCenterColor(isDarkMode)) {
            // The center preference is looked up with isDarkMode, so it can differ per mode. Note
            // that the third argument's condition is inverted compared with the other two: it uses
            // the first literal when not in dark mode.
            biasBarColor(
                false,
                environment?.colorPreferences?.getCenterColor(isDarkMode) ?: "#FFFFFF",
                if (!isDarkMode) "#A6A6A1" else "#767774",
            )
        }

    // Every case starts on the summary tab
    val selectedTab =
        remember {
            // The state is remembered without a key. A tab chosen by the user therefore survives
            // recompositions and later changes of item while this composable stays in place.
            mutableStateOf(
                when {
                    item.summary != null -> "summary"
                    item.insights != null -> "summary"
                    else -> "summary"
                },
            )
        }

    // Keyed on item like storyImageUrl, so a new item re-reads its media logo state for the image
    // box, in step with the title padding below, which re-reads the live value each time.
    val isMediaHasCustomLogo = remember(item) { hasCustomMediaLogo(item.media) }

    // The URL is rebuilt only when item changes. A null media or a null imageUrl leaves
    // storyImageUrl null.
    val storyImageUrl =
        remember(item) {
            item.media?.imageUrl?.let {
                // The path is URL-encoded first. It is then passed with 120 dp, converted to
                // pixels, in both size positions, along with fixed zero and true arguments. The
                // drawn image box itself is 86 dp square.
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

    // True means the media may be shown unblurred, which removes the blur and the warning overlay
    // below. derivedStateOf updates its value only when a snapshot state read inside
    // canShowStoryMedia changes. A new item builds a new derived state.
    val isWarningVisible =
        remember(item) { derivedStateOf { canShowStoryMedia(item, environment) } }

    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top row holds the optional image box and the title, with 12 dp side padding and 20
        // dp above.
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
                // The let guard means the image box is composed only when media exists and the
                // custom-logo check passed.
                item.media?.let {
                    Box(
                        modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // When the environment supplies no imageLoader, a new ImageLoader is built
                        // from the current context during composition. Tapping the image opens
                        // media details for this media.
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
                                                // A zero radius when the media may be shown, and 10
                                                // dp of blur otherwise. The clip after the blur
                                                // keeps the rounded 4 dp corners.
                                                0.dp
                                            } else {
                                                10.dp
                                            },
                                    ).clip(RoundedCornerShape(4.dp))
                                    .clickable(
                                        onClick = {
                                            openMediaDetailsAction(actions, it)
                                        },
                                    ),
                        )

                        // The overlay is drawn over the image at the same 86 dp size only while
                        // the media is held back. It disappears once the derived state turns true.
                        if (!readBooleanState(isWarningVisible)) {
                            // Tapping the overlay enables the item's content through the
                            // environment. It does not call openMediaDetailsAction, so the first
                            // tap reveals the image rather than opening it.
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
                                // weight(1f) with fill gives the warning text the column height
                                // left below the icon, and centres it horizontally.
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
            // weight(1f) lets the title take the row width not used by the image box. The 8 dp
            // start padding is applied only when the same custom-logo check that decides the image
            // box passes, so the gap appears only beside the image.
            Text(
                text = item.title,
                modifier =
                    Modifier.padding(
                        start =
                            if (hasCustomMediaLogo(item.media)) 8.dp else 0.dp,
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

        // The bar needs both showBias and a non-null carouselPercentage. If either is missing, the
        // whole row is skipped.
        if (item.showBias) {
            item.carouselPercentage?.let {
                // The segments share the row width in proportion to their weights. For example, if
                // getMindPercent returned 30 and 70 for two segments, they would take 30% and 70%
                // of the width.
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
                    // A segment is composed only for a positive count. A side with zero sources
                    // takes no space, and the remaining segments split the full width.
                    if (it.left > 0) {
                        // The fraction from leftPercentage is multiplied by 100 before
                        // getMindPercent turns it into the segment's weight. The label is the left
                        // count formatted into l_coverage.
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

                    // The center segment follows the same rule. It uses black text, where the left
                    // and right segments use white.
                    if (it.center > 0) {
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

                    // The right segment is the last of the three and uses centerColor only as a
                    // passed-through argument, like the others.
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

        // The nested lets mean the tab buttons appear only when both summary and insights are
        // non-null. With either one missing, no tab row is drawn.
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
                    // Both buttons have weight 0.33f. Weights are relative, so the two split the
                    // row equally after the 5 dp gap.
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

                            // Each space in the label becomes a line break. For example, a
                            // two-word label renders on two lines inside the button.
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

                    // The click goes through onInsightsTabSelected. A locked insight therefore
                    // opens the subscription dialog and never switches the tab.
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
                            // item.insights is not null here because this row is only composed
                            // inside item.insights?.let; a locked insight shows a lock icon in
                            // place of the comparison icon.
                            Image(
                                painter =
                                    painterResource(id = if (item.insights.locked) R.drawable.ic_lock_medium else R.drawable.ic_m_ground_bias_comparison),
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

                            // The label is split on spaces in the same way as the summary button.
                            // Its colour compares the tab with "insights".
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

        // The content area reads selectedTab. Changing the tab recomposes this Box with the
        // matching content.
        Box(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 20.dp,
                end = 12.dp,
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Any value other than the three handled strings renders nothing.
            when (readStringState(selectedTab)) {
                "insights" -> {
                    item.insights?.let {
                        // Insights content shows only if insights is still non-null. Otherwise the
                        // Box stays empty on this tab.
                        Analysis(
                            text = it.text,
                            date = item.date,
                            location = item.location,
                            count = item.sourceCount,
                            action = {
                                openInsightsAiSource(actions, item)
                            },
                            problem = {
                                onInsightsReportIssue(logger, actions, item)
                            },
                            onCoverageSourcesClick = scrollToCoverage,
                            onSectionSelected = openSupportingInformation,
                            environment = environment,
                        )
                    }
                }
                "qna" ->
                    Box(
                        modifier = Modifier.height(100.dp),
                        contentAlignment = Alignment.Center,
                    ) {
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
                        // Summary gets the item's date, location and count. showBiasComparison is
                        // true whenever insights exists, even if it is locked. onOptionalSection
                        // is wired to scrollToCoverage and onSummaryClick to
                        // openSupportingInformation.
                        Summary(
                            text = it.text,
                            date = item.date,
                            location = item.location,
                            sourceCount = item.sourceCount,
                            showBiasComparison = item.insights != null,
                            action = {
                                openSummaryAiSource(actions, item)
                            },
                            problem = {
                                onSummaryReportIssue(logger, actions, item)
                            },
                            environment = environment,
                            onOptionalSection = scrollToCoverage,
                            onSummaryClick = openSupportingInformation,
                        )
                    } ?: run {
                        // When summary is null, this fallback shows the description, a
                        // read-articles link and a location, date and count row. Both texts open
                        // the summary source.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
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
                                            openSummarySource(actions, item)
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
                                            openSummarySource(actions, item)
                                        },
                                    ),
                            )

                            // This row matches the one inside Analysis: a weighted Spacer pushes
                            // the underlined source count to the end of the row.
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

                                Spacer(modifier = Modifier.weight(1f))

                                // Tapping the count calls scrollToCoverage, the same callback that
                                // Summary and Analysis receive for their coverage links.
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

        // An 8 dp band in primaryContainer closes the block under whichever tab content was drawn.
        HorizontalDivider(
            modifier = Modifier.padding(top = 25.dp),
            thickness = 8.dp,
            color = MaterialTheme.colorScheme.primaryContainer,
        )
    }
}
/**
 * Renders the app theme around an empty column, once with the night ui mode off and once with it
 * on.
 */
@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun StorySummaryComposePreview() {
    GroundKmpAppTheme {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        }
    }
}

/**
 * Reading value inside a composable registers the read. A later change to the state then
 * recomposes that scope.
 */
private fun readBooleanState(state: State<Boolean>): Boolean = state.value

/**
 * Used by the tab buttons and the content switch. Each call site reads the state, so each one
 * recomposes on a tab change.
 */
private fun readStringState(state: MutableState<String>): String = state.value

/**
 * Writing a new value to the MutableState schedules recomposition of every scope that read it.
 */
private fun setStringState(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun readMutableBoolean(state: MutableState<Boolean>): Boolean = state.value

private fun setMutableBoolean(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Runs the callback once with no null check. The nullable variants below use a safe call instead.
 */
private fun invokeCallback(callback: () -> Unit) {
    callback()
}

internal fun invokeDismissCallback(callback: () -> Unit) {
    callback()
}

internal fun invokeConfirmCallback(callback: () -> Unit) {
    callback()
}

/**
 * A null callback makes this a no-op.
 */
internal fun invokeOptionalCallback(callback: (() -> Unit)?) {
    callback?.invoke()
}

/**
 * Sends the same "summary" key that the Analysis tooltip's first paragraph sends.
 */
internal fun invokeSummaryCallback(callback: ((String) -> Unit)?) {
    callback?.invoke("summary")
}

/**
 * Sends the "bias_com" key, which matches the Analysis tooltip's second paragraph.
 */
internal fun invokeBiasComCallback(callback: ((String) -> Unit)?) {
    callback?.invoke("bias_com")
}

internal fun invokeRetryCallback(callback: () -> Unit) {
    callback()
}

/**
 * Sets the local flag before telling the environment. This mirrors the Analysis info icon, but
 * uses the "tooltip_summary" key.
 */
internal fun showSummaryTooltip(
    multiplatformEnvironment: MultiplatformEnvironment?,
    showTooltip: MutableState<Boolean>,
) {
    setMutableBoolean(showTooltip, true)
    multiplatformEnvironment?.hideOrShowTooltip("tooltip_summary", true)
}

/**
 * The counterpart of showSummaryTooltip: it clears the flag and reports "tooltip_summary" as
 * hidden.
 */
internal fun hideSummaryTooltip(
    multiplatformEnvironment: MultiplatformEnvironment?,
    showTooltip: MutableState<Boolean>,
) {
    setMutableBoolean(showTooltip, false)
    multiplatformEnvironment?.hideOrShowTooltip("tooltip_summary", false)
}

/**
 * Switches to the summary tab first, then logs the tap. The switch happens even when logger is
 * null.
 */
private fun onSummaryTabSelected(
    logger: MultiplatformLogger?,
    currentSelectedItem: MutableState<String>,
) {
    setStringState(currentSelectedItem, "summary")
    logger?.logAmplitudeEvent(
        "EvRoom-Summary",
        persistentMapOf("Item" to "Summary"),
    )
}

/**
 * Logs the tap before checking the lock, so both locked and unlocked taps are recorded.
 */
private fun onInsightsTabSelected(
    logger: MultiplatformLogger?,
    storySummaryItem: StorySummaryItem,
    eventActions: EventActions?,
    currentSelectedItem: MutableState<String>,
) {
    logger?.logAmplitudeEvent(
        "EvRoom-Summary",
        persistentMapOf("Item" to "Insight"),
    )
    // Inside this branch, insights is known to be non-null, because a safe-call result can equal
    // true only when insights exists.
    if (storySummaryItem.insights?.locked == true) {
        eventActions?.openSubscriptionDialogFromInsights(
            storySummaryItem.insights.lockedText,
            storySummaryItem.insights.tier.lowercase(Locale.US),
        )
    } else {
        // Only an unlocked, present insight reaches this line and switches the tab.
        setStringState(currentSelectedItem, "insights")
    }
}

private fun openSummarySource(
    eventActions: EventActions?,
    storySummaryItem: StorySummaryItem,
) {
    // The three openSource helpers pass the same 0 and sourceName and differ only in the label
    // string. This one sends "Summary", used by the title and the fallback texts.
    eventActions?.openSourceFromSummary(
        0,
        storySummaryItem.sourceName,
        "Summary",
    )
}

private fun openInsightsAiSource(
    eventActions: EventActions?,
    storySummaryItem: StorySummaryItem,
) {
    // Sends the "Insights AI" label. Every bullet line and the read-articles link in Analysis come
    // here.
    eventActions?.openSourceFromSummary(
        0,
        storySummaryItem.sourceName,
        "Insights AI",
    )
}

private fun openSummaryAiSource(
    eventActions: EventActions?,
    storySummaryItem: StorySummaryItem,
) {
    // Sends the "Summary AI" label for the action passed to Summary.
    eventActions?.openSourceFromSummary(
        0,
        storySummaryItem.sourceName,
        "Summary AI",
    )
}

/**
 * Logs a report event, then opens the report dialog for "summary".
 */
private fun onSummaryReportIssue(
    logger: MultiplatformLogger?,
    eventActions: EventActions?,
    storySummaryItem: StorySummaryItem,
) {
    logger?.logAmplitudeEvent(
        "EvRoom-ReportIssue",
        persistentMapOf("Item" to "Summary"),
    )
    // The first argument is true only when insights exists and is unlocked. A null insights gives
    // false.
    eventActions?.openReportDialog(storySummaryItem.insights?.locked == false, "summary")
}

/**
 * Logs a report event, then opens the report dialog for "insights".
 */
private fun onInsightsReportIssue(
    logger: MultiplatformLogger?,
    eventActions: EventActions?,
    storySummaryItem: StorySummaryItem,
) {
    logger?.logAmplitudeEvent(
        "EvRoom-ReportIssue",
        persistentMapOf("Item" to "Summary"),
    )
    // Here the first argument is true whenever summary is present.
    eventActions?.openReportDialog(storySummaryItem.summary != null, "insights")
}

/**
 * A null media or a null imageUrl is passed to isDefaultMediaLogo as an empty string. The result
 * is the negation of that check.
 */
private fun hasCustomMediaLogo(storyMedia: StoryMedia?): Boolean =
    !isDefaultMediaLogo(storyMedia?.imageUrl.orEmpty())

private fun openMediaDetailsAction(
    eventActions: EventActions?,
    storyMedia: StoryMedia,
) {
    // With null eventActions, the tap does nothing.
    eventActions?.openMediaDetails(storyMedia)
}

/**
 * Marks the item's content as enabled in the environment's ContentGraphicsHelper, keyed by
 * articleId. With no environment or helper, nothing happens.
 */
private fun enableArticleContent(
    multiplatformEnvironment: MultiplatformEnvironment?,
    storySummaryItem: StorySummaryItem,
) {
    multiplatformEnvironment?.contentGraphicsHelper?.setContentEnable(storySummaryItem.articleId)
}

// Media is shown unblurred when it isn't blurred or its content has been enabled.
private fun isMediaUnblurred(
    storyMedia: StoryMedia,
    contentGraphicsHelper: ContentGraphicsHelper?,
): Boolean = !storyMedia.isMediaBlurred || contentGraphicsHelper?.isContentEnabled(storyMedia.eventId) == true
