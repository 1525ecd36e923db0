/*
 * String constants; TopicVisibilityContext.source is a plain String, so the type does not limit it
 * to these values.
 */
package com.rennomex.multiplatform.ui.domain.interest

object TopicVisibilitySource {
    const val YOU = "you"
    const val BRIEFING = "briefing"
    const val EXPLORE = "explore"
}
