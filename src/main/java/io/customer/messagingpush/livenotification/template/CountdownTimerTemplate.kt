package io.customer.messagingpush.livenotification.template

import android.content.Context
import io.customer.messagingpush.livenotification.LiveNotificationBranding
import org.json.JSONObject

/**
 * Renders a "countdown-timer" Live Update: a title, an optional status message and header,
 * and a chronometer driven by a future [CountdownTimerFields.END_TIME] epoch
 * (seconds in, milliseconds out).
 *
 * Once the end time has passed, no chronometer is emitted.
 * Returns `null` when the title is blank.
 */
internal object CountdownTimerTemplate : LiveNotificationTemplate {
    override val name: String = TemplateRegistry.COUNTDOWN_TIMER

    override fun render(
        context: Context,
        data: JSONObject,
        branding: LiveNotificationBranding?,
        smallIcon: Int,
        fallbackTintColor: Int?,
    ): TemplateRenderResult? {
        val headerText = data.optStringNonEmpty(CommonFields.HEADER)
        val title = data.optString(CountdownTimerFields.TITLE)

        // Absent, zero or negative end times become null, so no chronometer is shown.
        val endTimeMillis = data.optEpochSecondsAsMillis(CountdownTimerFields.END_TIME)
        // Read once so the past-end check and the emitted value agree.
        val now = System.currentTimeMillis()
        // At or after the end time this is false, so an expired timer drops the chronometer but
        // still renders.
        val isCountingDown = endTimeMillis != null && now < endTimeMillis

        // A blank or missing title yields null; optString returns an empty string for an absent
        // key.
        return if (title.isBlank()) null else TemplateRenderResult(
            title = title,
            text = data.optStringNonEmpty(CountdownTimerFields.STATUS_MESSAGE).orEmpty(),
            subText = headerText,
            attributedText = null,
            accentColor = branding?.accentColor ?: fallbackTintColor,
            showStopwatch = false,
            showsRelativeTime = false,
            progress = 0,
            progressMax = 0,
            segments = emptyList(),
            points = emptyList(),
            progressTrackerIcon = null,
            largeIcon = null,
            tintColor = null,
            chronometerWhenMillis = if (isCountingDown) endTimeMillis else null,
            chronometerCountDown = if (isCountingDown) true else null,
        )
    }
}
