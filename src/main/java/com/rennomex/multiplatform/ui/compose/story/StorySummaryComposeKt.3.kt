package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.StorySummaryItem
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_bias_comparison
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_summary
import obdebex.ground_multiplatform.generated.resources.ic_m_lock_medium
import obdebex.ground_multiplatform.generated.resources.insights_button
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.summary_button
import kotlinx.collections.immutable.persistentMapOf
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Items without media count as available, so only blurred media can make this false.
 */
fun isMediaAvailable(item: StorySummaryItem, environment: MultiplatformEnvironment?):Boolean{
    val media = item.media
    return if(media != null){
        media.isMediaAccessible(environment?.contentGraphicsHelper)
    }
    else{
        true
    }
}

// Media is visible when it isn't blurred or its content was explicitly enabled.
fun StorySummaryMedia.isMediaAccessible(helper: ContentGraphicsHelper?): Boolean {
    // With a null helper a blurred item is never accessible; an unblurred item is accessible
    // regardless of the helper.
    return !isMediaBlurred || helper != null && helper.isContentEnabled(eventId)
}

@Composable
fun RowScope.renderSummaryButton(selectedTab: MutableState<String>){
    Row {
        Image(
            painter = painterResource(Res.drawable.ic_m_ground_summary),
            contentDescription = "image description",
            modifier = Modifier.width(18.dp).height(18.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(getButtonTextColor(selectedTab.value == "summary"))
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(Res.string.summary_button).replace(" ", "\n"),
            style = TextStyle(
                color = getButtonTextColor(selectedTab.value == "summary"),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                fontWeight = FontWeight(680)
            )
        )
    }
}

@Composable
fun RowScope.renderInsightsButton(item: StorySummaryItem, selectedTab: MutableState<String>){
    Row {
        Image(
            painter = painterResource(
                if (item.insights.locked)
                    Res.drawable.ic_m_lock_medium
                else
                    Res.drawable.ic_m_ground_bias_comparison
            ),
            contentDescription = "image description",
            modifier = Modifier.width(18.dp).height(18.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(getButtonTextColor(selectedTab.value == "insights"))
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(Res.string.insights_button).replace(" ", "\n"),
            style = TextStyle(
                color = getButtonTextColor(selectedTab.value == "insights"),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                fontWeight = FontWeight(680)
            )
        )
    }
}

fun onSummaryAiSourceClicked(onSourceAction: (SourceAction) -> Unit, item: StorySummaryItem) {
    onSourceAction(
        SourceAction.SummarySourceAction(
            item.source,
            item.sortOder,
            "Summary AI"
        )
    )
}

fun onSummarySourceClicked(onSourceAction: (SourceAction) -> Unit, item: StorySummaryItem) {
    onSourceAction(
        SourceAction.SummarySourceAction(
            item.source,
            item.sortOder,
            "Summary"
        )
    )
}

fun onInsightsAiSourceClicked(onSourceAction: (SourceAction) -> Unit, item: StorySummaryItem) {
    onSourceAction(
        SourceAction.SummarySourceAction(
            item.source,
            item.sortOder,
            "Insights AI"
        )
    )
}

fun notifySummaryTab(onTab: ((String) -> Unit)?) {
    onTab?.invoke("summary")
}

fun notifyBiasComparisonTab(onTab: ((String) -> Unit)?) {
    // The tab value sent here is "bias_com", not "insights", so listeners must accept both names.
    onTab?.invoke("bias_com")
}

/**
 * Local state is set first so the tooltip shows even when environment is null and the platform
 * side is never told.
 */
fun showSummaryTooltip(environment: MultiplatformEnvironment?, tooltipVisible: MutableState<Boolean>) {
    tooltipVisible.value = true
    environment?.hideOrShowTooltip("tooltip_summary", true)
}

fun hideSummaryTooltip(environment: MultiplatformEnvironment?, tooltipVisible: MutableState<Boolean>) {
    tooltipVisible.value = false
    environment?.hideOrShowTooltip("tooltip_summary", false)
}

fun onMediaClicked(onMediaClick: (StorySummaryMedia) -> Unit, media: StorySummaryMedia) {
    onMediaClick(media)
}

// Unblurs the article's media content.
fun enableMediaContent(environment: MultiplatformEnvironment?, item: StorySummaryItem) {
    // The content is enabled by articleId, while isMediaAccessible checks eventId, so the two ids
    // must match for the media to unblur.
    environment?.contentGraphicsHelper?.setContentEnable(item.articleId)
}

fun onSummaryTabClicked(logger: MultiplatformLogger?, selectedTab: MutableState<String>) {
    selectedTab.value = "summary"
    // Both tab clicks share the "EvRoom-Summary" event and differ only by the Item value.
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
    val map = persistentMapOf("Item" to "Insight")
    logger?.logAmplitudeEvent("EvRoom-Summary", map)
    // A locked item never changes selectedTab, so the insights tab stays unreachable until the
    // item is unlocked; the analytics event above is logged either way.
    if (item.insights.locked) {
        val lockedText = item.insights.lockedText
        // The tier is lowercased before it reaches the subscription flow, so "Premium" and
        // "premium" are passed on the same.
        val tier = item.insights.tier.lowercase()
        onSubscriptionRequired(SubscriptionRequiredSource.Insights(tier, lockedText))
    } else {
        selectedTab.value = "insights"
    }
}

fun onSummaryReportIssueWithInsightsClicked(
    logger: MultiplatformLogger?,
    onReportIssue: (Boolean, String) -> Unit,
    item: StorySummaryItem
) {
    val map = persistentMapOf("Item" to "Summary")
    logger?.logAmplitudeEvent("EvRoom-ReportIssue", map)
    // Insights count as reportable only when present and unlocked; a locked insights block reports
    // false even though it exists.
    onReportIssue(item.insights != null && !item.insights.locked, "summary")
}

fun onSummaryReportIssueClicked(
    logger: MultiplatformLogger?,
    onReportIssue: (Boolean, String) -> Unit,
    item: StorySummaryItem
) {
    val map = persistentMapOf("Item" to "Summary")
    logger?.logAmplitudeEvent("EvRoom-ReportIssue", map)
    onReportIssue(item.summary != null, "summary")
}

fun onInsightsReportIssueClicked(
    logger: MultiplatformLogger?,
    onReportIssue: (Boolean, String) -> Unit,
    item: StorySummaryItem
) {
    // The event is logged with the "Summary" item value, as the other report handlers are.
    val map = persistentMapOf("Item" to "Summary")
    logger?.logAmplitudeEvent("EvRoom-ReportIssue", map)
    // The flag tests summary, not insights, and only the tab name differs from the summary report
    // handler.
    onReportIssue(item.summary != null, "insights")
}

fun runAction(action: () -> Unit) {
    action()
}

fun runOptionalAction(action: (() -> Unit)?) {
    action?.invoke()
}
