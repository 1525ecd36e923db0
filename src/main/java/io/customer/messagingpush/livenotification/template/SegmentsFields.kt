/*
 * JSON payload keys for the segments template's header, status texts, trailing text and segment
 * counts.
 */
package io.customer.messagingpush.livenotification.template

internal object SegmentsFields {
    const val HEADER = "header"
    const val STATUS = "status"
    const val SUBSTATUS = "substatus"
    const val TRAILING_TEXT = "trailingText"
    const val SEGMENTS_TOTAL = "segmentsTotal"
    const val SEGMENTS_COMPLETE = "segmentsComplete"
}
