/*
 * Wraps forward as a (String) -> Unit, passing each post id along with the section's
 * postHogParameters.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.profile.ProfileV1TopicSection

internal class StoryPostHogHandler(
    private val forward: (String, Map<String, Any?>) -> Unit,
    private val section: ProfileV1TopicSection
) : (String) -> Unit {
    fun forwardWithPostHogParameters(postId: String) {
        // The parameters are read from section at each call, not captured once.
        this.forward.invoke(postId, this.section.postHogParameters)
    }

    override fun invoke(postId: String) {
        this.forwardWithPostHogParameters(postId)
    }
}
