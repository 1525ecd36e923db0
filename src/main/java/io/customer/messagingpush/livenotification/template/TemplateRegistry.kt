package io.customer.messagingpush.livenotification.template

import io.customer.messagingpush.livenotification.LiveNotificationType

/**
 * Resolves a template name from the payload to its [LiveNotificationTemplate],
 * or `null` when the name is unknown.
 */
internal object TemplateRegistry {

    /**
     * Identifiers are cached once so find compares against fixed strings.
     */
    private val segmentsIdentifier = LiveNotificationType.SEGMENTS.identifier
    private val countdownTimerIdentifier = LiveNotificationType.COUNTDOWN_TIMER.identifier

    val SEGMENTS: String
        get() = segmentsIdentifier

    val COUNTDOWN_TIMER: String
        get() = countdownTimerIdentifier

    /**
     * Matching is exact and case-sensitive; a null or unknown name returns null.
     */
    fun find(name: String?): LiveNotificationTemplate? = when (name) {
        segmentsIdentifier -> SegmentsTemplate
        countdownTimerIdentifier -> CountdownTimerTemplate
        else -> null
    }
}
