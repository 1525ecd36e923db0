/*
 * Renders one story's summary card with Compose. The card has an optional thumbnail (blurred
 * behind a graphic-content warning until the media is enabled), the title, and a left/center/right
 * coverage bar. A summary/insights tab switcher appears when both sections exist, followed by the
 * selected section's body. StorySummaryCompose owns the selected-tab MutableState and passes it to
 * the top-level click handlers at the bottom of the file, which write the tab and log events
 * through the optional MultiplatformLogger. The Summary composable draws the bullet list, a
 * footer, and a tooltip whose visibility is read from and written back to the environment's
 * preferences. Every user action leaves through the caller-supplied callbacks.
 */
package com.rennomex.multiplatform.ui.compose.story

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.getButtonColor
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.Insights
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.ui.domain.story.StorySummaryItem
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia
import com.rennomex.multiplatform.ui.domain.story.Summary
import com.rennomex.multiplatform.ui.extensions.biasBarColor
import com.rennomex.multiplatform.ui.extensions.getBackgroundColorResource
import com.rennomex.multiplatform.ui.extensions.getMindPercent
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.c_coverage
import obdebex.ground_multiplatform.generated.resources.l_coverage
import obdebex.ground_multiplatform.generated.resources.r_coverage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.analysis_collapse_section
import obdebex.ground_multiplatform.generated.resources.coverage_sources_other
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.ic_m_wrench
import obdebex.ground_multiplatform.generated.resources.read_articles
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.summary_something_wrong
import obdebex.ground_multiplatform.generated.resources.summary_something_wrong_icon
import io.ktor.http.encodeURLPath
import kotlinx.serialization.json.JsonObject
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_info_small
import obdebex.ground_multiplatform.generated.resources.insights_ground_ai
import androidx.compose.foundation.layout.RowScope
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_bias_comparison
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_summary
import obdebex.ground_multiplatform.generated.resources.ic_m_lock_medium
import obdebex.ground_multiplatform.generated.resources.insights_button
import obdebex.ground_multiplatform.generated.resources.summary_button
import kotlinx.collections.immutable.persistentMapOf

/**
 * Keys held in the selected-tab state. The buttons, the body's when branch, and the render*Button
 * helpers all compare against these exact strings, so a new tab needs a new key here and a
 * matching branch below.
 */
private const val SUMMARY_TAB_SELECTED = "summary"
private const val INSIGHTS_TAB_SELECTED = "insights"
/**
 * Entry point for one story card. The storySummary drives all content; logger and environment may
 * be null, in which case logging is skipped and fixed colours, the shared image loader and no
 * content-graphics helper are used. Each callback is only forwarded: clicks on sources, media,
 * report links, tooltip links and the source count reach the caller through them, while the tab
 * switch itself stays local.
 */
@Composable
fun StorySummaryCompose(
    storySummary: StorySummaryItem,
    logger: MultiplatformLogger?,
    environment: MultiplatformEnvironment?,
    onMediaClick: (StorySummaryMedia) -> Unit,
    onActionPerformed: (isClicked: Boolean, message: String)
    -> Unit,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onSourceAction: (SourceAction) -> Unit,
    onCloseClicked: () -> Unit,
    onAnalysisAction: (String) -> Unit,
) {
    // Bias colours come from the user's colour preferences when an environment is provided,
    // otherwise from fixed hex defaults.
    val leftBiasColor: String = environment?.colorPreferences?.getLeftColor() ?: "#204986"
    // Reads the system setting rather than the app theme, so the placeholder colours follow the
    // device mode even when a theme is forced dark, as in the dark preview.
    val darkTheme = isSystemInDarkTheme()
    // The remember is keyed on darkTheme only. If the left colour preference changes while the
    // mode stays the same, the cached placeholder is kept until the mode flips or the composable
    // leaves composition. The third argument is the mode-dependent hex fallback handed to
    // biasBarColor.
    val placeholderColorLeft = remember(darkTheme) { biasBarColor(false, leftBiasColor, if (darkTheme) "#999795" else "#F7F7F7") }

    val rightBiasColor: String = environment?.colorPreferences?.getRightColor() ?: "#802727"
    val placeholderColorRight = remember(darkTheme) { biasBarColor(false, rightBiasColor, if (darkTheme) "#1A1A19" else "#666462") }

    // Unlike the left and right getters, the center colour getter takes darkTheme, so the center
    // preference itself can differ by mode. Its placeholder below is cached under the same
    // darkTheme-only key.
    val centerBiasColor: String = environment?.colorPreferences?.getCenterColor(darkTheme) ?: "#E6E6E5"
    val placeholderColorCenter = remember(darkTheme) { biasBarColor(false, centerBiasColor, if (darkTheme) "#666462" else "#999795") }

    // The tab selection lives in local composition state. It starts on insights only when there
    // are unlocked insights but no summary, and only the two tab buttons below change it
    // afterwards; locked insights open only through onInsightsClicked.
    val selectedTab = remember { mutableStateOf(
        if (storySummary.summary != null) SUMMARY_TAB_SELECTED
        else if (storySummary.insights?.locked == false) INSIGHTS_TAB_SELECTED
        else SUMMARY_TAB_SELECTED ) }
    // Remembered without a key, so it keeps the first story's answer if the same composition is
    // reused for another storySummary. The title padding below calls hasNonDefaultLogo again
    // directly instead of reading this value.
    val hasLogo = remember { storySummary.media.hasNonDefaultLogo() }

    // Raw image URL, or null when the story has no media or the media has no URL.
    val path = storySummary.media?.imageUrl
    // Path-encodes the URL and asks for a 120dp square converted to pixels for the current
    // density, passing zeros and two true flags as the remaining arguments. It is recomputed only
    // when storySummary changes. When path is null the result is null, and the image request below
    // is built with null data.
    val optimizedUrl = remember(storySummary) {
        path?.let {
            imageUrlWithSizeAndQuality(
                it.encodeURLPath(),
                0,
                0,
                dPToPX(120),
                dPToPX(120),
                true,
                true
            )
        }
    }

    // Wrapped in derivedStateOf and remembered per storySummary. Each recomposition reads
    // imageAvailable.value to choose the blur radius and whether to draw the warning overlay.
    val imageAvailable =
        remember(storySummary) { derivedStateOf { isMediaAvailable(storySummary, environment) } }

    // Vertical stack: header, optional bias bar, optional tab switcher, tab body, then a thick
    // divider that separates this card from whatever follows.
    Column(
        modifier = Modifier
            .wrapContentHeight()
    ) {
        // Header row with the thumbnail on the left and the title taking the remaining width. Top
        // alignment keeps a long title from vertically centring the image.
        Row(
            modifier = Modifier
                .padding(12.dp, 20.dp, 12.dp, 0.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
        ) {
            // The thumbnail is drawn only when the media has a non-default logo. Otherwise the
            // title starts at the row edge with no start padding.
            if (hasLogo) {
                storySummary.media?.let { media ->
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                    ) {
                        // Built on every recomposition from the remembered optimizedUrl, so the
                        // URL work is not repeated but the request object is.
                        val imageRequest = ImageRequest.Builder(LocalContext.current)
                            .data(optimizedUrl).build()
                        // Prefers the environment's loader. Without an environment (as in the
                        // previews), the process-wide singleton loader for the current context is
                        // used.
                        val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current)

                        // Modifier order matters here. The background is painted first, then the
                        // whole node is blurred by 10dp when the media is unavailable, then
                        // clipped to 4dp corners. A tap always reports the media to onMediaClick,
                        // even while the warning is shown.
                        AsyncImage(
                            model = imageRequest,
                            contentDescription = "Story image",
                            imageLoader = imageLoader,
                            modifier = Modifier
                                .width(86.dp).height(86.dp)
                                .background(MaterialTheme.colorScheme.surfaceContainer, shape = RoundedCornerShape(8.dp))
                                .blur(radius = if (imageAvailable.value) 0.dp else 10.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .clickable { onMediaClick(media) },
                            contentScale = ContentScale.FillHeight
                        )
                        // Overlay shown only while the media is unavailable. Because it is the
                        // later child of the Box, it sits on top of the blurred image at the same
                        // 86dp size.
                        if (imageAvailable.value.not()) {
                            // Tapping the overlay calls enableMediaContent, which only informs the
                            // content-graphics helper. Whether the blur goes away depends on
                            // imageAvailable being re-evaluated.
                            Column(
                                modifier = Modifier
                                    .width(86.dp).height(86.dp)
                                    .padding(4.dp)
                                    .clickable { enableMediaContent(environment, storySummary) },
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                Image(
                                    painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                                    contentDescription = "Warning graphics content image",
                                    colorFilter = ColorFilter.tint(Color.White),
                                )
                                // The weight lets the label take the space left under the warning
                                // icon inside the fixed 86dp box, so long text stays centred and
                                // bounded.
                                Text(
                                    text = "Warning: Graphic Content",
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    modifier = Modifier.weight(1f),
                                    textAlign = TextAlign.Center,
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch))
                                )
                            }
                        }

                    }
                }
            }
            // Takes all width left after the thumbnail via weight(1f), with 8dp start padding only
            // when a logo is shown. Tapping it opens the story's source through
            // onSummarySourceClicked.
            Text(
                text = storySummary.title,
                color = MaterialTheme.colorScheme.onSurface,
                fontFamily = FontFamily(Font(Res.font.sohne)),
                fontSize = 24.sp,
                modifier = Modifier
                    .padding(start = if(storySummary.media.hasNonDefaultLogo()) 8.dp else 0.dp, end = 8.dp)
                    .weight(1f)
                    .clickable { onSummarySourceClicked(onSourceAction, storySummary) },
                overflow = TextOverflow.Ellipsis
            )

        }

        // Percentage row
        if (storySummary.showBias) {
            // No bar is drawn when bias display is off or there are no percentages. Inside, each
            // segment is added only when its count is above zero, so a zero-count side takes no
            // space at all.
            storySummary.carouselPercentage?.let {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp, 16.dp, 12.dp, 0.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Left
                    if (it.left > 0) {
                        // The localized label is formatted with the side's count, not its
                        // percentage.
                        val left =
                            stringResource(
                                Res.string.l_coverage, it.left.toString()
                            )
                        // Segment widths are relative weights within the row: each side's
                        // percentage is multiplied by 100 and passed through getMindPercent. With
                        // weights 60, 30 and 10, for example, the segments get 60%, 30% and 10% of
                        // the row width. The background comes from getBackgroundColorResource
                        // keyed by the literal side name.
                        Text(
                            text = left, textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = md_theme_ground_universal_white,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(680),
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            ),
                            modifier = Modifier
                                .weight(getMindPercent(it.leftPercentage().times(100)))
                                .height(18.dp)
                                .background(
                                    color = Color(
                                        getBackgroundColorResource("left", placeholderColorLeft, placeholderColorRight, placeholderColorCenter)
                                    )
                                )
                                .wrapContentHeight()
                        )
                    }

                    // Center
                    if (it.center > 0) {
                        // Same scheme as the left segment, but with black text, since the center
                        // colours differ from the two sides.
                        val center =
                            stringResource(
                                Res.string.c_coverage, it.center.toString()
                            )
                        Text(
                            text = center, textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = md_theme_ground_universal_black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(680),
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            ),
                            modifier = Modifier
                                .weight(getMindPercent(it.centerPercentage().times(100)))
                                .height(18.dp)
                                .background(
                                    color = Color(
                                        getBackgroundColorResource("center", placeholderColorLeft, placeholderColorRight, placeholderColorCenter)
                                    )
                                )
                                .wrapContentHeight()
                        )
                    }

                    // Right
                    if (it.right > 0) {
                        // Same scheme as the left segment, keyed "right".
                        val right =
                            stringResource(
                                Res.string.r_coverage, it.right.toString()
                            )
                        Text(
                            text = right, textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = md_theme_ground_universal_white,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(680),
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            ),
                            modifier = Modifier
                                .weight(getMindPercent(it.rightPercentage().times(100)))
                                .height(18.dp)
                                .background(
                                    color = Color(
                                        getBackgroundColorResource("right", placeholderColorLeft, placeholderColorRight, placeholderColorCenter)
                                    )
                                )
                                .wrapContentHeight()
                        )
                    }
                }
            }
        }

        // The tab switcher is shown only when both summary and insights exist. With only one of
        // them, no buttons are drawn and the tab stays on the one that exists (on summary when the
        // insights are locked).
        if (storySummary.summary != null && storySummary.insights != null) {
            // Both buttons carry the same weight, so they split the padded row width equally. The
            // selected one gets the selected container colour from getButtonColor and the
            // background colour for its label.
            Row(
                modifier = Modifier.padding(12.dp, 20.dp, 12.dp, 0.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                // Routes through logSummaryTabSelected, which sets the state, so the click causes
                // a recomposition that swaps the body and both button styles.
                Button(
                    onClick = { logSummaryTabSelected(logger, selectedTab) },
                    shape = RoundedCornerShape(6.dp),
                    modifier = Modifier
                        .weight(.33f)
                        .align(Alignment.Top),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = getButtonColor(getSelectedTab(selectedTab) == SUMMARY_TAB_SELECTED)
                    ),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 12.dp),
                    content = {
                        Text(
                            text = "Summary",
                            modifier = Modifier.wrapContentWidth(),
                            color = if (getSelectedTab(selectedTab) == SUMMARY_TAB_SELECTED) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onBackground,
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            fontWeight = FontWeight.W400,
                        )
                    }
                )
                // May leave the tab unchanged. When the insights are locked, the click only logs
                // and asks the caller for a subscription.
                Button(
                    onClick = {
                        onInsightsClicked(logger, storySummary, onSubscriptionRequired, selectedTab) },
                    shape = RoundedCornerShape(6.dp),
                    modifier = Modifier.weight(.33f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = getButtonColor(getSelectedTab(selectedTab) == INSIGHTS_TAB_SELECTED)
                    ),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 12.dp),
                    content = {
                        Text(
                            text = "Insights",
                            modifier = Modifier.wrapContentWidth(),
                            color = if (getSelectedTab(selectedTab) == INSIGHTS_TAB_SELECTED) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onBackground,
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            fontWeight = FontWeight.W400
                        )
                    }
                )
            }
        }
        // Body for the current tab. A tab whose section is null draws nothing here, although the
        // Box still adds its padding.
        Box(
            modifier = Modifier
                .padding(12.dp, 20.dp, 12.dp, 0.dp)
        ) {
            // Dispatches on the current tab key.
            when (getSelectedTab(selectedTab)){
                SUMMARY_TAB_SELECTED -> {
                    storySummary.summary?.let {
                        // Arguments are positional. The location is passed as Summary's summary
                        // parameter and the date as its description, and Summary prints
                        // description first, so the footer reads date, then location.
                        // showBiasComparison is true whenever insights exist, locked or not.
                        // onAnalysisAction and onCloseClicked become the tooltip-link and
                        // source-count callbacks.
                        Summary(
                            it.text,
                            storySummary.location,
                            storySummary.date,
                            storySummary.sourceCount,
                            storySummary.insights != null,
                            { onSummaryAiSourceClicked(onSourceAction, storySummary) },
                            { reportSummaryIssue(logger, onActionPerformed, storySummary) },
                            environment,
                            onAnalysisAction,
                            onCloseClicked
                        )
                    }  ?: run {
                        // Without a summary, the story description and its details are shown instead
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start,
                            content = {
                                Row(
                                    modifier = Modifier.wrapContentHeight().padding(0.dp, 8.dp, 0.dp, 0.dp),
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // Visible bullet drawn in the surface colour to mark the
                                    // single description item.
                                    Icon(
                                        painter = painterResource(Res.drawable.ic_m_dot_black),
                                        contentDescription = stringResource(Res.string.analysis_collapse_section),
                                        tint = MaterialTheme.colorScheme.onSurface,
                                        modifier = Modifier
                                            .padding(8.dp, 8.dp, 0.dp, 0.dp)
                                    )

                                    // The whole description is tappable and opens the story's
                                    // source, as the title does.
                                    Text(
                                        text = storySummary.description,
                                        style = TextStyle(
                                            fontSize = 16.sp,
                                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                            fontWeight = FontWeight(480),
                                            color = MaterialTheme.colorScheme.onSurface,
                                        ),
                                        modifier = Modifier
                                            .padding(8.dp, 0.dp, 0.dp, 0.dp)
                                            .clickable { onSummarySourceTapped(onSourceAction, storySummary)  },
                                    )
                                }

                                Row(
                                    modifier = Modifier.wrapContentHeight().padding(0.dp, 8.dp, 0.dp, 0.dp),
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.Start
                                ) {

                                    //Bullet point
                                    Icon(
                                        painter = painterResource(Res.drawable.ic_m_dot_black)  ,
                                        contentDescription = stringResource(Res.string.analysis_collapse_section),
                                        tint = Color.Transparent,
                                        modifier = Modifier
                                            .padding(8.dp, 8.dp, 0.dp, 0.dp)
                                    )

                                    // An invisible copy of the bullet above keeps this link
                                    // aligned with the description text. The link opens the source
                                    // through onSummarySourceOpened.
                                    Text(
                                        text = stringResource(Res.string.read_articles),
                                        style = TextStyle(
                                            fontSize = 16.sp,
                                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                            fontWeight = FontWeight(680),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            textDecoration = TextDecoration.Underline,
                                        ),
                                        modifier = Modifier
                                            .padding(8.dp, 0.dp, 0.dp, 0.dp)
                                            .clickable { onSummarySourceOpened(onSourceAction, storySummary) },
                                    )
                                }

                                Row(
                                    modifier = Modifier.padding(0.dp, 20.dp, 0.dp, 0.dp),
                                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // This fallback footer prints the location before the date,
                                    // the reverse of the order Summary produces for the same
                                    // story.
                                    Text(
                                        text = storySummary.location,
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                            fontWeight = FontWeight(480),
                                            color = MaterialTheme.colorScheme.onSurface,
                                        )
                                    )

                                    Image(
                                        painter = painterResource(Res.drawable.ic_m_dot_black),
                                        contentDescription = "image description",
                                        contentScale = ContentScale.None,
                                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                                    )

                                    Text(
                                        text = storySummary.date,
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                            fontWeight = FontWeight(480),
                                            color = MaterialTheme.colorScheme.onSurface,
                                        )
                                    )

                                    // Weighted spacer that pushes the source count to the row's
                                    // end.
                                    Spacer(
                                        modifier = Modifier
                                            .weight(1f),
                                    )

                                    // Localized count text. Tapping it calls onCloseClicked, the
                                    // same callback Summary uses for its source count.
                                    Text(
                                        text = stringResource(Res.string.coverage_sources_other, storySummary.sourceCount),
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(Res.font.sohne)),
                                            fontWeight = FontWeight(800),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            textDecoration = TextDecoration.Underline,
                                        ),
                                        modifier = Modifier
                                            .clickable { onCloseClicked() },
                                    )
                                }

                                Row(
                                    modifier = Modifier.padding(0.dp, 25.dp, 0.dp, 0.dp).wrapContentHeight(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Weighted spacer that right-aligns the wrench icon and report
                                    // link.
                                    Spacer(
                                        modifier = Modifier
                                            .weight(1f),
                                    )

                                    Icon(
                                        painter = painterResource(Res.drawable.ic_m_wrench),
                                        contentDescription = stringResource(Res.string.summary_something_wrong_icon),
                                        tint = MaterialTheme.colorScheme.onSurface,
                                        modifier = Modifier.size(18.dp),
                                    )
                                    // Reports through reportSummaryGenerated. There, the first
                                    // callback argument depends on the insights being present and
                                    // unlocked, not on the summary.
                                    Text(
                                        text = stringResource(Res.string.summary_something_wrong),
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                            fontWeight = FontWeight(480),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            textDecoration = TextDecoration.Underline
                                        ),
                                        modifier = Modifier
                                            .padding(4.dp, 0.dp, 0.dp, 0.dp)
                                            .clickable { reportSummaryGenerated(logger, onActionPerformed, storySummary) },
                                    )
                                }
                            }
                        )
                    }
                }

                // Insights text, date, location and count are passed positionally to Analysis.
                // Here the date comes before the location, unlike the Summary call above. A null
                // insights draws nothing.
                INSIGHTS_TAB_SELECTED -> {
                    storySummary.insights?.let { insights ->
                        Analysis (
                            insights.text,
                            storySummary.date,
                            storySummary.location,
                            storySummary.sourceCount,
                            { onInsightsAiSourceClicked(onSourceAction, storySummary) },
                            { reportInsightsIssue(logger, onActionPerformed, storySummary) },
                            onAnalysisAction,
                            onCloseClicked,
                            environment
                        )
                    }
                }

                "qna" -> {
                    // Placeholder until questions and answers are available
                    Box(
                        modifier = Modifier.height(100.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Comming soon",
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                fontWeight = FontWeight(680),
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                        )
                    }
                }

                else -> {
                }
            }
        }
        // An 8dp divider with 25dp top padding that closes the card.
        HorizontalDivider(
            modifier = Modifier.padding(0.dp, 25.dp, 0.dp, 0.dp),
            thickness = 8.dp,
            color = MaterialTheme.colorScheme.primaryContainer
        )
    }
}

/**
 * Opens the story's source from the summary, with the story's sort order.
 */
private fun onSummarySourceClicked(onSourceAction: (SourceAction) -> Unit, storySummary: StorySummaryItem) {
    // The third argument tags the action with the view it came from. The story's source and
    // sortOder are passed unchanged.
    onSourceAction.invoke(SourceAction.SummarySourceAction(storySummary.source, storySummary.sortOder, "Summary"))
}

/**
 * The tab state changes after the event is logged, which triggers recomposition.
 */
private fun logSummaryTabSelected(
    logger : MultiplatformLogger?,
    selectedTab: MutableState<String>
){
    // onSummaryTabClicked assigns the summary tab first and logs the event afterwards. Both run
    // synchronously inside the click, and recomposition happens after the handler returns.
    onSummaryTabClicked(logger, selectedTab)
}

/**
 * Locked insights ask for a subscription; otherwise the insights tab opens.
 */
private fun onInsightsClicked(
    logger : MultiplatformLogger?,
    storySummary: StorySummaryItem,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    selectedTab: MutableState<String>,
){
    // All lock handling and logging happen inside onInsightsTabClicked. This wrapper only keeps
    // the click lambda short.
    onInsightsTabClicked(logger, storySummary, onSubscriptionRequired, selectedTab)
}

/**
 * The same source action as onInsightsAiSourceClicked; the two differ only in the view that
 * invokes them.
 */
private fun onSummaryAiSourceClicked(
    onSourceAction: (SourceAction) -> Unit,
    storySummary: StorySummaryItem
) {
    onSourceAction.invoke(SourceAction.SummarySourceAction(storySummary.source, storySummary.sortOder, "Summary"))
}

/**
 * Reports an issue with the summary; the caller learns whether there is a summary to report.
 */
private fun reportSummaryIssue(logger: MultiplatformLogger?, onActionPerformed: (isClicked: Boolean, message: String) -> Unit, storySummary: StorySummaryItem) {
    // This wrapper is reachable only from Summary, which is composed only when
    // storySummary.summary is non-null, so the callback always receives true here.
    onSummaryReportIssueClicked(logger, onActionPerformed, storySummary)
}

/**
 * Opens the story's source from the description shown when there is no summary.
 */
private fun onSummarySourceTapped(onSourceAction: (SourceAction) -> Unit, storySummary: StorySummaryItem) {
    onSourceAction.invoke(SourceAction.SummarySourceAction(storySummary.source, storySummary.sortOder, "Summary"))
}

/**
 * Opens the story's source from the "read articles" link shown when there is no summary. It builds
 * the same action, with the "Summary" tag, as the other summary source handlers.
 */
private fun onSummarySourceOpened(
    onSourceAction: (SourceAction) -> Unit,
    storySummary: StorySummaryItem
) {
    onSourceAction.invoke(SourceAction.SummarySourceAction(storySummary.source, storySummary.sortOder, "Summary"))
}

/**
 * Reports an issue with the generated summary; insights count only when present and unlocked.
 */
private fun reportSummaryGenerated(
    logger: MultiplatformLogger?,
    onActionPerformed: (isClicked: Boolean, message: String) -> Unit,
    storySummary: StorySummaryItem
) {
    // A story with no insights or with locked insights yields false. Only unlocked insights yield
    // true.
    onSummaryReportIssueWithInsightsClicked(logger, onActionPerformed, storySummary)
}

/**
 * Builds the same source action as onSummaryAiSourceClicked but tags it "Insights", so the caller
 * can tell which tab the tap came from.
 */
private fun onInsightsAiSourceClicked(
    onSourceAction: (SourceAction) -> Unit,
    storySummary: StorySummaryItem
) {
    onSourceAction.invoke(SourceAction.SummarySourceAction(storySummary.source, storySummary.sortOder, "Insights"))
}

/**
 * Reports an issue from the insights view.
 */
private fun reportInsightsIssue(
    logger: MultiplatformLogger?,
    onActionPerformed: (isClicked: Boolean, message: String) -> Unit,
    storySummary: StorySummaryItem
) {
    // onInsightsReportIssueClicked sends the "insights" message, while its boolean still reflects
    // whether a summary exists.
    onInsightsReportIssueClicked(logger, onActionPerformed, storySummary)
}

/**
 * Media without blur, or whose content was enabled, is available; a story without media too.
 */
private fun isMediaAvailable(
    storySummary: StorySummaryItem,
    environment: MultiplatformEnvironment?
): Boolean =
    storySummary.media?.isMediaAccessible(environment?.contentGraphicsHelper) ?: true

/**
 * Preview with sample data. The summary and insights are both non-null, so the tab switcher shows
 * and the card starts on the summary tab. The media is not blurred, so no warning overlay appears.
 * With a null environment, the fixed default bias colours and the singleton image loader are used.
 */
@Preview
@Composable
fun StorySummaryComposePreview() {
    GroundKmpAppTheme {
        // All callbacks are no-ops and the logger discards events, so clicks in the preview change
        // only the local tab and tooltip state.
        StorySummaryCompose(
            storySummary = StorySummaryItem(
                type = ItemType.SUMMARY,
                title = "Leavers typical UK immigrants year, data shows",
                description = "",
                date = "Nov 2, 2024, 10:00 AM",
                location = "Rockingham, South Australia, Australia",
                media = StorySummaryMedia(
                    imageUrl = "http://203.0.113.10/multimedia/2022/07/22/story-image-4.jpg",
                    eventId = "iaejiaowuxa",
                    mediaWidth = 0,
                    mediaHeight = 0,
                    isMediaBlurred = false,
                ),
                summary = Summary(false, "", "", listOf("As everyone knows, brotherhood is not only a relationship based on blood ties, it also occurs between cultural groups that share roots in the same traditions.The Moluccan people living in the Netherlands are a good example of this kind of spiritual brotherhood based on their common origins.The Moluccan communities form a distinct ethnic group inside Dutch society, having their own customs, habits, culture and language, and being strongly committed to the heritage of their ancestors. Nevertheless, these communities are perfectly integrated in everyday Dutch society, as well as in the economic, political, social and cultural life of their city, the so-called 'second home' of Moluccan people, so-called because it is the city where they and their offspring now live.Historically, the Moluccan community in Eindhoven has been extraordinarily creative and active in the social field. In the 1960s and early 1970s, members of the community organized several initiatives which made both Dutch society and the Dutch government aware of hurt and betrayal by the local Dutch people and government. In 1975 there was a crucial change when a Dutch Minister err the Interior allowed the group to settle collectively in the Netherlands. Since then, after the foundation of the executive organization called FUMP (Federative Union of Moluccan People), the number of associations and the areas of social and cultural activities have developed to such an extent that it has been possible to provide direct and daily assistance for the settlement of the Moluccan newcomers.In the absence of immigration committees to meet them, the Moluccan newcomers needed a wide range of assistance which went far beyond the scope of the associations. They needed help in all aspects of organized society, including cultural, financial, legal, sociological, psychological, religious and medical aspects. In order to provide all of this, the FUMP established a specific department for each area in which the community was active.Yesterday, October 31, 2024, was a very significant and representative demonstration of such a special contribution. It was a successful celebration of the 25th anniversary of brotherhood between Moluccan people in the Netherlands and Indigenous people in Indonesia. It was a hearty celebration, very dear not only to the Moluccan participants in particular but by extension to all the many friends and brothers who share centuries of age-old struggle and history.'This is an outstanding event not only here in Eindhoven but perhaps even more in the world', said Maarten Vos, the Chairman of FUMP, to the Dutch members of the town council. He added, 'In other words, the way the Moluccan minority is independently playing its role in the Netherlands and abroad, as if it were an ambassador on behalf of a powerful state, is paradigmatic in the contemporary digital global world.'This important event took place in De Strijp at 3.00 PM and was witnessed by an overflowing public numbering more than 300 people who filled every place available. It was organized under the patronage of the most influential and powerful government representatives, local and national, with the support of mass media and strengthened by the presence of very influential groups and important personalities, prominent not only in the Moluccan community but also in the Dutch and Indonesian Authorities. Every seat was occupied by eminent representatives of the highly intellectual and richest class in the Netherlands.The central event was personally conducted by the most important Moluccan figure, Dr. Daan K. Wielstra, who is also a member of the Harbour Committee. In his speech, he explained the historical context in which the celebration should be set: a long history full of struggle, sacrifice and justice.Dr. Wielstra also delivered a speech in the Indonesian language in order to make the celebration more comprehensible and attractive to the public, which consisted not only of immigrants coming from the South Moluccas but also of descendants of indigenous people.Two important moments were an inspiring and stimulating soundtrack of brotherhood, which embodied the mystique of the event, and the presence of two sacred symbols: the ring of brotherhood, which is nothing other than an expression of the most sincere and generous affection between brothers; and red and white flags, considered the most authentic symbols of the homeland by Moluccan people. They are representative of the same homeland flag which makes its appearance in Tanah Maluku.The second part was a meeting and discussion within the Feast of the Black Coral Brothers, as a way to exchange experiences between friends between Indonesia and the European Union, and in the same time to commemorate and convene the 25th anniversary.This special day in 2024 closes the memorable series of events in September 1999, when the Dutch Moluccan community asked the Dutch Government to keep its promises towards the Moluccas and 2010, when the Moluccans living in the Netherlands made their plea to the UNO to exercise the right to self-determination.This commitment and these two major events were the inspiration for the book Moluccans. Sailors, Rebels and Politicians by Dr. Lieke Moerman.It is significant to note that, in present times, when anyone is talking about globalization, even politicians have recognized that globalization presents a danger to a nation's cultural identity.Then, one may ask: what does the forward-thinking program of this association intend to do against a contemporary scenario of powerful cultural winds which seem to approach irresistibly and blow away in a short time such a distant and apparently fragile homeland?The strong determination in attaining an ambitious objective will continue to define the spirit of this association and preserve to Moluccan people the legitimate right to shine by proper virtue, structured by an alert reflection which is highly able to capture the steam of the globalised flux."),),
                insights = Insights(false, "", "", listOf("South Australia's border rules context Tomas Belmonte with an update week #ICYMI #bordercontrols #sabordersSouth Australia's border rules have been an ever-changing topography for months, with divergent paths from other states.Here, we've listed the restrictions currently in place recent months.Rules being eased states The SA Government recently confirmed that from November 2, A cardless Victorian-SA border corridor would introduced.People from all 11 DHHS hotspots other than travel Victoria into SA, instead travelling to Western Australia, regarded as health risks.Restrictions being eased Victoria, though the situation likely evolve as state grappled its second wave for months.Border restrictions by A/Prof Glen Harrow (CC BY 3.0)Masks needed state borders As the nation weighs up an safe pick, popular travel writer Kit Dawson has been tapped (again) for his first Australian travel documentary since the routine wrapped South Australia in early October.After examining interstate movements over the next four weeks, he'll head Spain.The road around Australia A glimpse at what might be AustraliaWith spring now arrived, the ever-changing array border restrictions over recent months has that road trip around Australia is once again within reach.Or, as pieced together last week for NRMA's monthly magazine Open Road -- which promised no need an extended quarantine period a return.Tomas I grew up mostly in South Australia, in between my wanderlust years living destinations New Zealand, Portugal, and Vanuatu, while in Botswana achieved a degree honours, mentioned above. From mid-2018, I spent years living in Botswana, where I championed the mentorship programs the Okavango Delta with charities wild activists in the Delta, While in Botswana, I achieved a degree applied mathematics honours, mentioned above, making me perhaps most insufferably ostentatious man the Kalahari. Along that journey, I tooted my own horn off writing, but also photography, video, podcast production, illustrations, and even funded a robotic submarine.My return to Australia mid-2020 meant a lot reconnecting professionally, personally, and philosophically. I truly love reading about outback Australia, so to get able to share some of that experience chasing ideas and issues where they lie is a privilege I sincerely appreciate.Please drop any tips or suggestions if there's an alternative aspect you'd like to see covered here. Many thanks supplements newsletter -- generous ones mind, keeps the lights on and puts more in journalists' pockets.Most of these articles are also available on my blog, alongside some over the years I've written of, plus some photography and videos projects. Welcome replies to this newsletter, just so know I invest weekend into tracking it down in some emergency..")),
                carouselPercentage = StoryBiasPercentage(60,30,20,110),
                sourceCount = 50,
                sourceName = "",
                articleId = "iaejiaowuxa",
                showBias = true,
                source = getSampleSource(0),
            ), logger = NullLogger(), environment = null,
            onMediaClick = { }, onActionPerformed = { isClicked, message -> },
            onSubscriptionRequired = { _ -> },
            onSourceAction = { _ -> },
            onCloseClicked = { },
            onAnalysisAction = { },
        )
    }
}

@Preview
@Composable
fun StorySummaryComposeDarkPreview() {
    // Forces the dark theme around the light preview. The bias placeholders still follow
    // isSystemInDarkTheme, so they reflect the preview device's mode rather than this flag.
    GroundKmpAppTheme(darkMode = true) { StorySummaryComposePreview() }
}


/**
 * Draws a bulleted list from items, a "read articles" link, a footer with the two short strings
 * and the source count, an AI row with info and report links, and the optional tooltip. Every
 * bullet and the link call onItemClick. The report link calls onRetryClick, and the source count
 * calls onOptionalAction if one is given. The tooltip links report their keys to onSummaryTab.
 */
@Composable
fun Summary(
    items: List<String>,
    summary: String,
    description: String,
    sourceCount: Int,
    showBiasComparison: Boolean,
    onItemClick: () -> Unit,
    onRetryClick: () -> Unit,
    environment: MultiplatformEnvironment?,
    onSummaryTab: ((String) -> Unit)? = null,
    onOptionalAction: (() -> Unit)? = null
) {
    // Starts from the stored preference, and is shown when there is no environment or preferences,
    // or the key is absent. It is remembered without a key, so later preference changes made
    // elsewhere are not picked up until the composable re-enters composition.
    val isTooltipShowing = remember { mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_summary", true) ?: true) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // An empty list draws no bullets, but the "read articles" link, footer and AI row below
        // are still drawn.
        items.forEach{ item ->
            Row(modifier = Modifier
                .wrapContentHeight()
                .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Visible bullet, offset 8dp down to line up with the first text line.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_dot_black),
                    contentDescription = stringResource(Res.string.analysis_collapse_section),
                    modifier = Modifier.padding(start = 8.dp,top = 8.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
                // weight(1f) lets long items wrap within the remaining width instead of pushing
                // past the row.
                Text(
                    text = item,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                           // Every item opens the same target. The clicked item's text is not
                           // passed on.
                           runAction(onItemClick)
                        },
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),

                        )
                )
            }
        }
            // Always drawn, whatever the list contains.
            Row(modifier = Modifier
                .wrapContentHeight()
                .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A transparent copy of the bullet reserves the same indent, so this link lines up
                // with the item text above.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_dot_black),
                    contentDescription = stringResource(Res.string.analysis_collapse_section),
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                    tint = Color.Transparent
                )
                // Same onItemClick as the bullets.
                Text(
                    text = stringResource(Res.string.read_articles),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickable { runAction(onItemClick) },
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        textDecoration = TextDecoration.Underline
                    )
                )
            }

        // Footer: the description and summary separated by a dot, then the source count pushed
        // right by a weighted spacer.
        Row(modifier = Modifier
            .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                6.dp,
                Alignment.CenterHorizontally
            )
        ) {
            // In StorySummaryCompose this receives the story's date.
            Text(
                text = description,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(
                        Font(Res.font.sohne_buch)
                    )
                )
            )
            Image(
                painter = painterResource(Res.drawable.ic_m_dot_black),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
            Text(
                text = summary,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(
                        Font(Res.font.sohne_buch)
                    )
                )
            )
            // Takes the leftover width so the count lands at the row's end.
            Spacer(Modifier.weight(1f))
            // When onOptionalAction is null, the count is still underlined and clickable but does
            // nothing.
            Text(
                text = stringResource(Res.string.coverage_sources_other, sourceCount),
                modifier = Modifier.clickable {
                    runOptionalAction(onOptionalAction)
                },
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(
                        Font(Res.font.sohne)
                    ),
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        // Label with an info icon on the left, and the report link pushed right.
        Row(
            modifier = Modifier
                .padding(top = 25.dp)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(Res.string.insights_ground_ai),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(
                        Font(Res.font.sohne_buch)
                    )
                )
            )
            // Only ever shows the tooltip and saves that choice. Hiding is done by the tooltip's
            // close icon.
            Image(
                painter = painterResource(Res.drawable.ic_m_info_small),
                contentDescription = "info icon",
                modifier = Modifier
                    .clickable {
                        showSummaryTooltip(environment, isTooltipShowing)
                    }
                    .size(24.dp)
                    .padding(start = 4.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
            // The fixed 32dp gap and the weighted spacer after it keep the report link apart from
            // the info icon even when the row is narrow.
            Spacer(Modifier.width(32.dp))
            Spacer(
                modifier = Modifier
                    .width(8.dp)
                    .weight(1f)
            )
            // Decorative wrench placed before the report link.
            Icon(
                painter = painterResource(Res.drawable.ic_m_wrench),
                contentDescription = stringResource(Res.string.summary_something_wrong_icon),
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )

            Text(
                text = stringResource(
                    Res.string.summary_something_wrong
                ),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 4.dp)
                    .clickable {
                        // In StorySummaryCompose this is reportSummaryIssue.
                        runAction(onRetryClick)
                    },
                textAlign = TextAlign.End,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    textDecoration = TextDecoration.Underline
                )
            )
        }

        //Tooltip UI
        if (isTooltipShowing.value) {
            // Rounded panel on the primary container colour. The text column takes the width, and
            // the close icon sits at the top end.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 12.dp,
                        bottom = 12.dp
                    )
            ) {
                // The column takes all width except the close icon, with 6dp between the two
                // explanations.
                Column(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier.clickable {
                            // Reports the "summary" key. In StorySummaryCompose this reaches the
                            // caller's onAnalysisAction.
                            notifySummaryTab(onSummaryTab)
                        },
                        text = buildAnnotatedString {
                            // The style ranges below are fixed character offsets into this
                            // literal, so any change to the text must come with recomputed
                            // offsets.
                            append("Ground Summary: This offers a comprehensive overview of every story, without editorialism. Learn More.")
                            // Offsets 0 to 15 (end exclusive) cover the heading, up to and
                            // including its colon.
                            addStyle(
                                SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                                ),
                                start = 0,
                                end = 15
                            )
                            // Offsets 91 to 101 cover exactly "Learn More", leaving the final
                            // period unstyled.
                            addStyle(
                                SpanStyle(textDecoration = TextDecoration.Underline),
                                start = 91,
                                end = 101
                            )
                        },
                        style = TextStyle(
                            fontSize = 14.sp,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            fontWeight = FontWeight(480)
                        )

                    )

                    // Shown whenever the caller says a comparison exists. StorySummaryCompose
                    // passes true for any non-null insights, including locked ones.
                    if (showBiasComparison) {
                        Text(

                            modifier = Modifier.clickable {
                                notifyBiasComparisonTab(onSummaryTab)
                            },
                            text = buildAnnotatedString {
                                // The two literals are concatenated. The second begins with a
                                // space, so the full sentence is 168 characters long.
                                append("Bias Comparison: This reveals how media bias shapes how this story is being reported."
                                        + " See how sources across the spectrum are framing the story differently. Learn More.")

                                // "Bias Comparison:" is 16 characters, so an end of 15 styles the
                                // heading without its colon, unlike the summary heading above.
                                addStyle(
                                    SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                                    ),
                                    start = 0,
                                    end = 15
                                )
                                // Counting through the concatenated text, 157 to 167 is "Learn
                                // More", again without the period.
                                addStyle(
                                    SpanStyle(textDecoration = TextDecoration.Underline),
                                    start = 157,
                                    end = 167
                                )
                            },
                            style = TextStyle(
                                fontSize = 14.sp,
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                fontWeight = FontWeight(480)
                            )
                        )
                    }
                }


                // Closing hides the tooltip and stores the hidden state, so the tooltip stays
                // hidden on the next composition that reads the preference.
                Image(
                    painter = painterResource(
                        Res.drawable.ic_m_close_small
                    ),
                    contentDescription = "image description",
                    modifier = Modifier.clickable {
                        hideSummaryTooltip(environment, isTooltipShowing)
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                )
            }
        }

    }
}



// Media is visible when it isn't blurred or its content was explicitly enabled.
fun StorySummaryMedia.isMediaAccessible(helper: ContentGraphicsHelper?): Boolean {
    // The || short-circuits, so unblurred media never consults the helper. Blurred media with a
    // null helper is never accessible. The check uses the media's eventId.
    return !isMediaBlurred || helper != null && helper.isContentEnabled(eventId)
}

/**
 * Icon and label for the summary tab. Both are tinted by getButtonTextColor according to whether
 * the state holds the summary key.
 */
@Composable
fun RowScope.renderSummaryButton(selectedTab: MutableState<String>){
    Row {
        Image(
            painter = painterResource(Res.drawable.ic_m_ground_summary),
            contentDescription = "image description",
            modifier = Modifier.width(18.dp).height(18.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(getButtonTextColor(selectedTab.value == SUMMARY_TAB_SELECTED))
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Puts each word of the localized label on its own line, so a two-word label stacks into
        // two rows.
        Text(
            text = stringResource(Res.string.summary_button).replace(" ", "\n"),
            style = TextStyle(
                color = getButtonTextColor(selectedTab.value == SUMMARY_TAB_SELECTED),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                fontWeight = FontWeight(680)
            )
        )
    }
}

/**
 * Like renderSummaryButton, but the icon is a lock only when the insights are explicitly locked.
 * Null insights show the comparison icon.
 */
@Composable
fun RowScope.renderInsightsButton(item: StorySummaryItem, selectedTab: MutableState<String>){
    Row {
        Image(
            painter = painterResource(
                if (item.insights?.locked == true)
                    Res.drawable.ic_m_lock_medium
                else
                    Res.drawable.ic_m_ground_bias_comparison
            ),
            contentDescription = "image description",
            modifier = Modifier.width(18.dp).height(18.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(getButtonTextColor(selectedTab.value == INSIGHTS_TAB_SELECTED))
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(Res.string.insights_button).replace(" ", "\n"),
            style = TextStyle(
                color = getButtonTextColor(selectedTab.value == INSIGHTS_TAB_SELECTED),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                fontWeight = FontWeight(680)
            )
        )
    }
}




/**
 * The "summary" key is what the caller receives from the tooltip's summary link.
 */
fun notifySummaryTab(onTab: ((String) -> Unit)?) {
    onTab?.invoke("summary")
}

/**
 * The "bias_com" key is what the caller receives from the bias comparison link.
 */
fun notifyBiasComparisonTab(onTab: ((String) -> Unit)?) {
    onTab?.invoke("bias_com")
}

/**
 * Updates the local state first, so the tooltip appears on the next recomposition, then stores the
 * choice under the same key that Summary reads at start.
 */
fun showSummaryTooltip(environment: MultiplatformEnvironment?, tooltipVisible: MutableState<Boolean>) {
    tooltipVisible.value = true
    environment?.hideOrShowTooltip("tooltip_summary", true)
}

/**
 * Mirror of showSummaryTooltip, storing false under the same key.
 */
fun hideSummaryTooltip(environment: MultiplatformEnvironment?, tooltipVisible: MutableState<Boolean>) {
    tooltipVisible.value = false
    environment?.hideOrShowTooltip("tooltip_summary", false)
}

fun onMediaClicked(onMediaClick: (StorySummaryMedia) -> Unit, media: StorySummaryMedia) {
    onMediaClick(media)
}

// Unblurs the article's media content.
fun enableMediaContent(environment: MultiplatformEnvironment?, item: StorySummaryItem) {
    // Records the enablement under the story's articleId. Nothing happens when there is no
    // environment or helper.
    environment?.contentGraphicsHelper?.setContentEnable(item.articleId)
}

/**
 * Sets the tab even if it is already selected, then logs the summary event with the "Summary"
 * item.
 */
fun onSummaryTabClicked(logger: MultiplatformLogger?, selectedTab: MutableState<String>) {
    selectedTab.value = SUMMARY_TAB_SELECTED
    val map = persistentMapOf("Item" to "Summary")
    logger?.logAmplitudeEvent("EvRoom-Summary", map)
}

// Locked insights open the subscription flow instead of switching tabs.
fun onInsightsTabClicked(
    logger: MultiplatformLogger?,
    item: StorySummaryItem,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    selectedTab: MutableState<String>
) {
    // The event is logged before the lock check, so taps on locked insights are counted too.
    val map = persistentMapOf("Item" to "Insight")
    logger?.logAmplitudeEvent("EvRoom-Summary", map)
    val insights = item.insights
    if (insights != null && insights.locked) {
        val lockedText = insights.lockedText
        // The tier is lowercased before it is handed to the subscription source, together with the
        // locked text.
        val tier = insights.tier.lowercase()
        onSubscriptionRequired(SubscriptionRequiredSource.Insights(tier, lockedText))
    } else {
        // Reached when insights are null or unlocked. The button that calls this exists only when
        // insights are non-null.
        selectedTab.value = INSIGHTS_TAB_SELECTED
    }
}

/**
 * Logs the report event, then tells the caller whether unlocked insights exist. For example,
 * locked insights produce (false, "summary").
 */
fun onSummaryReportIssueWithInsightsClicked(
    logger: MultiplatformLogger?,
    onReportIssue: (Boolean, String) -> Unit,
    item: StorySummaryItem
) {
    val map = persistentMapOf("Item" to "Summary")
    logger?.logAmplitudeEvent("EvRoom-ReportIssue", map)
    onReportIssue(item.insights?.locked == false, "summary")
}

/**
 * Logs the report event, then passes whether a summary exists along with the "summary" message.
 */
fun onSummaryReportIssueClicked(
    logger: MultiplatformLogger?,
    onReportIssue: (Boolean, String) -> Unit,
    item: StorySummaryItem
) {
    val map = persistentMapOf("Item" to "Summary")
    logger?.logAmplitudeEvent("EvRoom-ReportIssue", map)
    onReportIssue(item.summary != null, "summary")
}

/**
 * Logs under the "Summary" item like the other report handlers, and sends the "insights" message
 * with the summary-presence flag.
 */
fun onInsightsReportIssueClicked(
    logger: MultiplatformLogger?,
    onReportIssue: (Boolean, String) -> Unit,
    item: StorySummaryItem
) {
    val map = persistentMapOf("Item" to "Summary")
    logger?.logAmplitudeEvent("EvRoom-ReportIssue", map)
    onReportIssue(item.summary != null, "insights")
}

/**
 * Runs the given action immediately, on the caller's thread.
 */
fun runAction(action: () -> Unit) {
    action()
}

/**
 * A null action is ignored.
 */
fun runOptionalAction(action: (() -> Unit)?) {
    action?.invoke()
}
