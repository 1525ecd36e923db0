/*
 * The payload key for header text, read by the countdown-timer template.
 */
package io.customer.messagingpush.livenotification.template

internal object CommonFields {
    const val HEADER = "header"
}
