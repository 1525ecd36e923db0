/*
 * Renders the analysis block of a story summary. It shows a bulleted list of section texts, a link
 * to read the articles, a metadata row with timestamp, publishing source and coverage count, a row
 * with an info icon and a problem-report link, and an optional explanation panel. The panel's
 * visibility lives in one remembered MutableState. That state starts from the "tooltip_analysis"
 * app preference, and the info and close icons flip it while writing the new value back through
 * the environment. Every click is routed through a small top-level function that forwards to a
 * caller callback, and the optional callbacks are null-checked where they are used. A null-safe
 * logo check on StorySummaryMedia is also defined here.
 */
package com.rennomex.multiplatform.ui.compose.story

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia
import com.rennomex.multiplatform.ui.extensions.isDefaultMediaLogo
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.analysis_collapse_section
import obdebex.ground_multiplatform.generated.resources.coverage_sources_other
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.ic_m_info_small
import obdebex.ground_multiplatform.generated.resources.ic_m_wrench
import obdebex.ground_multiplatform.generated.resources.insights_ground_ai
import obdebex.ground_multiplatform.generated.resources.read_articles
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.summary_something_wrong
import obdebex.ground_multiplatform.generated.resources.summary_something_wrong_icon
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * A null receiver and a null imageUrl both reach isDefaultMediaLogo as the same empty string
 * rather than short-circuiting, so the result for missing media rests entirely on that function's
 * handling of an empty URL.
 */
fun StorySummaryMedia?.hasNonDefaultLogo(): Boolean {
    val url = this?.imageUrl ?: ""
    return !isDefaultMediaLogo(url)
}

/**
 * Stateless apart from the panel flag, so every value comes from the caller. summarySources fills
 * the coverage string, onShowMoreSummaryClick serves both the section rows and the read-articles
 * link, and the two nullable callbacks may be omitted. With a null environment the panel defaults
 * to visible and no visibility change is persisted.
 */
@Composable
fun Analysis(
    sectionsList: List<String>,
    summaryPublishedSource: String,
    timeStamp: String,
    summarySources: Int,
    onShowMoreSummaryClick: () -> Unit,
    onReportProblemClick: () -> Unit,
    onSummaryClick: ((String) -> Unit)? = null,
    onCoverageSourcesClick: (() -> Unit)? = null,
    environment: MultiplatformEnvironment?
) {
    // remember keeps the flag across recompositions, so the preference is read only when this
    // composable first enters composition. The elvis yields true whenever environment or
    // appPreferences is null, so the panel shows unless a stored false says otherwise.
    val mTooltipAnalysisIsVisible = remember { mutableStateOf((environment?.appPreferences?.getBoolean("tooltip_analysis", true)) ?: true) }
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty sectionsList renders no bullet rows, while the read-articles row below still
        // appears. Every item triggers the same callback regardless of which section was tapped.
        sectionsList.forEach { sectionItem ->
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(resource = Res.drawable.ic_m_dot_black),
                    contentDescription = stringResource(Res.string.analysis_collapse_section),
                    modifier = Modifier
                        .padding(top = 8.dp, start = 8.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
                // weight(1f) gives the text all width left after the fixed-size dot, so long
                // sections wrap instead of pushing the row wider. The align call overrides the
                // row's Top alignment for the text only.
                Text(
                    text = sectionItem,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable { onSectionItemClick(onShowMoreSummaryClick) },
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_buch))
                    )
                )
            }
        }

        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The same dot with the same padding, tinted transparent, occupies the bullet's space
            // so the link lines up with the section texts above it while showing no visible
            // marker.
            Icon(
                painter = painterResource(resource = Res.drawable.ic_m_dot_black),
                contentDescription = stringResource(Res.string.analysis_collapse_section),
                modifier = Modifier
                    .padding(top = 8.dp, start = 8.dp),
                tint = Color.Transparent
            )
            val readArticlesText = stringResource(Res.string.read_articles)
            Text(
                text = readArticlesText,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable { onReadArticlesClick(onShowMoreSummaryClick) },
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    textDecoration = TextDecoration.Underline
                )
            )
        }

        // Metadata line: timestamp, dot separator, publishing source, then the coverage link
        // pushed to the far end by the weighted spacer.
        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = timeStamp,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch))
                )
            )
            Image(
                painter = painterResource(resource = Res.drawable.ic_m_dot_black),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
            Text(
                text = summaryPublishedSource,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch))
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // summarySources is passed as the format argument, so the preview's 15 is substituted
            // into the coverage_sources_other string. The click goes through onCoverageClick,
            // which does nothing when no coverage callback was supplied.
            Text(
                text = stringResource(Res.string.coverage_sources_other, summarySources),
                modifier = Modifier.clickable { onCoverageClick(onCoverageSourcesClick) },
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    textDecoration = TextDecoration.Underline
                )
            )
        }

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
                    fontFamily = FontFamily(Font(Res.font.sohne_buch))
                )
            )
            // clickable is applied before size and padding, so the tappable area is the whole 24dp
            // box including the 4dp start padding. A tap forces the panel visible again and stores
            // true for later compositions.
            Image(
                painter = painterResource(resource = Res.drawable.ic_m_info_small),
                contentDescription = "info icon",
                modifier = Modifier
                    .clickable {
                        showAnalysisTooltip(environment, mTooltipAnalysisIsVisible)
                    }
                    .size(24.dp)
                    .padding(start = 4.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
            Spacer(modifier = Modifier.weight(1f))
            // The wrench is decorative. Only the text beside it carries the report click.
            Icon(
                painter = painterResource(resource = Res.drawable.ic_m_wrench),
                contentDescription = stringResource(Res.string.summary_something_wrong_icon),
                tint = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = stringResource(Res.string.summary_something_wrong),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable { onReportProblemClick(onReportProblemClick) },
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    textDecoration = TextDecoration.Underline
                )
            )
        }

        // Explanation panel, visible while the "tooltip_analysis" preference allows it.
        if (isTooltipVisible(mTooltipAnalysisIsVisible)) {
            // The first padding acts as an outer margin above the coloured box. The second
            // padding, applied after background, insets the content inside the rounded shape.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets the text column take all width left by the close icon, keeping
                // the icon pinned at the end.
                Column(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Span offsets are hard-coded against the literal. "Nimbus Summary:" is 15
                    // characters, so 0..15 gets the heavier font, and "Learn More" starts at index
                    // 91 and is 10 long, giving 91..101 for the underline. Any edit to the
                    // sentence must recompute both ranges, and an end past the text length would
                    // break the styling.
                    val groundSummaryText = buildAnnotatedString {
                        append(
                            "Nimbus Summary: This offers a comprehensive overview of every story, without editorialism. Learn More."
                        )
                        addStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                            ),
                            start = 0,
                            end = 15
                        )
                        addStyle(
                            style = SpanStyle(textDecoration = TextDecoration.Underline),
                            start = 91,
                            end = 101
                        )
                    }
                    Text(
                        text = groundSummaryText,
                        modifier = Modifier.clickable {
                            // Both explanation texts receive the same nullable onSummaryClick.
                            // They differ only in which helper is handed that callback.
                            notifySummaryTab(onSummaryClick)
                        },
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch))
                        )
                    )
                    // Same hard-coded offsets scheme. "Bias Comparison: " plus the sentences
                    // places "Learn More" at 157..167, and 0..15 covers the first 15 characters.
                    // Editing the wording shifts these indices.
                    val biasComparisonText = buildAnnotatedString {
                        append(
                            "Bias Comparison: This reveals how media bias shapes how this story is being reported. See how sources across the spectrum are framing the story differently. Learn More."
                        )
                        addStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                            ),
                            start = 0,
                            end = 15
                        )
                        addStyle(
                            style = SpanStyle(textDecoration = TextDecoration.Underline),
                            start = 157,
                            end = 167
                        )
                    }
                    Text(
                        text = biasComparisonText,
                        modifier = Modifier.clickable {
                            notifyBiasComparisonTab(onSummaryClick)
                        },
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch))
                        )
                    )
                }
                // The close icon is the only control inside the panel that hides it. The hidden
                // state is also persisted, so the panel stays closed the next time the flag is
                // read from preferences.
                Image(
                    painter = painterResource(resource = Res.drawable.ic_m_close_small),
                    contentDescription = "image description",
                    modifier = Modifier
                        .clickable {
                            dismissSummaryTooltip(environment, mTooltipAnalysisIsVisible)
                        },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                )
            }
        }
    }
}

/**
 * Forwards unchanged to the show-more callback. Section rows and the read-articles link therefore
 * trigger one identical action.
 */
fun onSectionItemClick(onShowMoreSummaryClick: () -> Unit) {
    onShowMoreSummaryClick()
}

/**
 * Shares its target with onSectionItemClick. Giving the link its own behaviour means changing this
 * body, not the call site.
 */
fun onReadArticlesClick(onShowMoreSummaryClick: () -> Unit) {
    onShowMoreSummaryClick()
}

/**
 * The null check turns the coverage link into a no-op when the caller passes no callback, as the
 * preview does.
 */
fun onCoverageClick(onCoverageSourcesClick: (() -> Unit)?) {
    if (onCoverageSourcesClick != null) {
        onCoverageSourcesClick()
    }
}

/**
 * The local state is updated first, so the panel appears on the next recomposition even without an
 * environment. The environment call then stores true under the same key the initial read in
 * Analysis uses. With a null environment the change is in-memory only.
 */
fun showAnalysisTooltip(environment: MultiplatformEnvironment?, tooltipAnalysisIsVisible: MutableState<Boolean>) {
    setTooltipVisible(tooltipAnalysisIsVisible, true)
    environment?.hideOrShowTooltip("tooltip_analysis", true)
}

/**
 * Hides the panel now and persists the hidden flag under the key the initial read uses.
 */
fun dismissSummaryTooltip(environment: MultiplatformEnvironment?, tooltipAnalysisIsVisible: MutableState<Boolean>) {
    // With a null environment nothing is stored. A fresh composition then reads the default of
    // true and shows the panel again.
    setTooltipVisible(tooltipAnalysisIsVisible, false)
    environment?.hideOrShowTooltip("tooltip_analysis", false)
}

/**
 * Plain forwarder to the report callback. The parameter shares the function's name, so inside this
 * body the name refers to the passed lambda.
 */
fun onReportProblemClick(onReportProblemClick: () -> Unit) {
    onReportProblemClick()
}

/**
 * Renders with two sections and a count of 15, leaving both optional callbacks and the environment
 * null. The panel therefore starts visible, and the coverage link and panel texts have nothing to
 * call.
 */
@Preview
@Composable
internal fun StoryShortSummaryComposePreview() {
    GroundKmpAppTheme {
        Analysis(
            sectionsList = listOf("title1", "title2"),
            summaryPublishedSource = "summaryPublishedSource",
            timeStamp = "timeStamp",
            summarySources = 15,
            onShowMoreSummaryClick = {},
            onReportProblemClick = {},
            environment = null
        )
    }
}
