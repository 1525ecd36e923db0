package io.customer.messagingpush.livenotification.template

/**
 * One point marker on a progress bar at a progress [position], optionally coloured.
 */
internal data class PointSpec(
    val position: Int,
    val color: Int? = null,
)
