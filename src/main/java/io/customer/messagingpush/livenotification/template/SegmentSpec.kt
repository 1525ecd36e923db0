package io.customer.messagingpush.livenotification.template

/**
 * One colour segment of a progress bar: a [length] of the bar painted in [color].
 */
internal data class SegmentSpec(
    val length: Int,
    val color: Int? = null,
)
