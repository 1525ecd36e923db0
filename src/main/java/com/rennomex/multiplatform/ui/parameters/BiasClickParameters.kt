package com.rennomex.multiplatform.ui.parameters

/**
 * Unlike the article parameters, positionInFeed has no default, so every caller must supply it.
 */
data class BiasClickParameters(
    val eventId: String,
    val sourceId: String,
    val sourceName: String,
    val title: String,
    val trackingCard: String,
    /** The position of the tapped item in its feed. */
    val positionInFeed: Int
)
