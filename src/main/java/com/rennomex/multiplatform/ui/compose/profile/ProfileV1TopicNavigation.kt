/*
 * Chooses where a tapped topic leads: its publisher when it has one, otherwise the topic itself.
 */
package com.rennomex.multiplatform.ui.compose.profile

import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Topic

internal fun openProfileV1Topic(
    topic: ProfileV1Topic,
    openTopic: (String) -> Unit,
    openPublisher: (String) -> Unit
) {
    // A blank publisherId counts as absent, so "" falls through to openTopic(topic.id).
    val publisherId: String? = topic.publisherId?.takeIf { it.isNotBlank() }
    if (publisherId != null) {
        openPublisher(publisherId)
    } else {
        openTopic(topic.id)
    }
}
