package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

/**
 * Represents a user reads event body. That is the body of the request to send user's clicks and impressions
 *
 * @property eventIdClicked the event id that the user clicked
 * @property seenEventIds the list of event ids that the user saw
 * @property impressionId the impression id of the user
 */
@Serializable
data class UserReadsBody(
    val eventIdClicked: String,
    val seenEventIds: List<String>,
    val impressionId: String,
)
