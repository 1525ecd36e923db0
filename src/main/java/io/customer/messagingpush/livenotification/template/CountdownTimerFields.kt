/*
 * Payload keys the countdown-timer template reads; endTime holds epoch seconds, not milliseconds.
 */
package io.customer.messagingpush.livenotification.template

internal object CountdownTimerFields {
    const val HEADER = "header"
    const val TITLE = "title"
    const val STATUS_MESSAGE = "statusMessage"
    const val END_TIME = "endTime"
}
