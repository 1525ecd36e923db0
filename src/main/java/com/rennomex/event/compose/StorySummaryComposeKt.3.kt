package com.rennomex.event.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.rennomex.core.ui.graphics.isDefaultMediaLogo
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.model.StoryMedia
import com.rennomex.event.model.StorySummaryItem
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import kotlinx.collections.immutable.persistentMapOf
import java.util.Locale

private fun readBooleanState(state: State<Boolean>): Boolean = state.value

private fun readStringState(state: MutableState<String>): String = state.value

private fun setStringState(state: MutableState<String>, value: String) {
    state.value = value
}

private fun readMutableBoolean(state: MutableState<Boolean>): Boolean = state.value

private fun setMutableBoolean(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun invokeCallback(callback: () -> Unit) {
    callback()
}

private fun invokeDismissCallback(callback: () -> Unit) {
    callback()
}

private fun invokeConfirmCallback(callback: () -> Unit) {
    callback()
}

private fun invokeOptionalCallback(callback: (() -> Unit)?) {
    callback?.invoke()
}

private fun invokeSummaryCallback(callback: ((String) -> Unit)?) {
    // These pass fixed keys that match the values stored in the selected-item state.
    callback?.invoke("summary")
}

private fun invokeBiasComCallback(callback: ((String) -> Unit)?) {
    callback?.invoke("bias_com")
}

private fun invokeRetryCallback(callback: () -> Unit) {
    callback()
}

private fun showSummaryTooltip(
    multiplatformEnvironment: MultiplatformEnvironment?,
    showTooltip: MutableState<Boolean>,
) {
    // Local state is set first so the composable reacts even when no environment is present to
    // mirror the tooltip.
    setMutableBoolean(showTooltip, true)
    multiplatformEnvironment?.hideOrShowTooltip("tooltip_summary", true)
}

private fun hideSummaryTooltip(
    multiplatformEnvironment: MultiplatformEnvironment?,
    showTooltip: MutableState<Boolean>,
) {
    setMutableBoolean(showTooltip, false)
    multiplatformEnvironment?.hideOrShowTooltip("tooltip_summary", false)
}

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

private fun onInsightsTabSelected(
    logger: MultiplatformLogger?,
    storySummaryItem: StorySummaryItem,
    eventActions: EventActions?,
    currentSelectedItem: MutableState<String>,
) {
    // The event is logged before the lock check, so a tap on locked insights is still counted.
    logger?.logAmplitudeEvent(
        "EvRoom-Summary",
        persistentMapOf("Item" to "Insight"),
    )
    // Locked insights never switch the selected tab; the subscription dialog opens instead, with
    // the tier lowercased in Locale.US so the result does not depend on the device locale.
    if (storySummaryItem.insights.locked) {
        eventActions?.openSubscriptionDialogFromInsights(
            storySummaryItem.insights.lockedText,
            storySummaryItem.insights.tier.lowercase(Locale.US),
        )
    } else {
        setStringState(currentSelectedItem, "insights")
    }
}

private fun openSummarySource(
    eventActions: EventActions?,
    storySummaryItem: StorySummaryItem,
) {
    // The three source openers differ only in the label passed; the leading 0 is the same in all
    // of them.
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
    eventActions?.openSourceFromSummary(
        0,
        storySummaryItem.sourceName,
        "Summary AI",
    )
}

private fun onSummaryReportIssue(
    logger: MultiplatformLogger?,
    eventActions: EventActions?,
    storySummaryItem: StorySummaryItem,
) {
    logger?.logAmplitudeEvent(
        "EvRoom-ReportIssue",
        persistentMapOf("Item" to "Summary"),
    )
    // The flag is true only when insights exist and are unlocked; a null insights object yields
    // false rather than throwing.
    eventActions?.openReportDialog(storySummaryItem.insights?.locked == false, "summary")
}

private fun onInsightsReportIssue(
    logger: MultiplatformLogger?,
    eventActions: EventActions?,
    storySummaryItem: StorySummaryItem,
) {
    logger?.logAmplitudeEvent(
        "EvRoom-ReportIssue",
        persistentMapOf("Item" to "Summary"),
    )
    // Both report handlers log the item as "Summary", so the analytics cannot tell a summary
    // report from an insights report.
    eventActions?.openReportDialog(storySummaryItem.summary != null, "insights")
}

private fun hasCustomMediaLogo(storyMedia: StoryMedia?): Boolean =
    !storyMedia?.imageUrl.orEmpty().isDefaultMediaLogo()

private fun openMediaDetailsAction(
    eventActions: EventActions?,
    storyMedia: StoryMedia,
) {
    eventActions?.openMediaDetails(storyMedia)
}

private fun enableArticleContent(
    multiplatformEnvironment: MultiplatformEnvironment?,
    storySummaryItem: StorySummaryItem,
) {
    // Content is enabled by article id, while the unblur check below looks it up by the media's
    // event id.
    multiplatformEnvironment?.contentGraphicsHelper?.setContentEnable(storySummaryItem.articleId)
}

// Media is shown unblurred when it isn't blurred or its content has been enabled.
private fun isMediaUnblurred(
    storyMedia: StoryMedia,
    contentGraphicsHelper: ContentGraphicsHelper?,
): Boolean = !storyMedia.isMediaBlurred || contentGraphicsHelper?.isContentEnabled(storyMedia.eventId) == true
