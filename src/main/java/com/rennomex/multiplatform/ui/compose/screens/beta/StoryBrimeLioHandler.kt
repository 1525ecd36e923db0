package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.profile.ProfileV1TopicSection

/**
 * Forwards a post id together with the section's BrimeLio parameters, so every event from one
 * section carries that section's parameters.
 */
internal class StoryBrimeLioHandler(
    private val forward: (String, Map<String, Any?>) -> Unit,
    private val section: ProfileV1TopicSection
) : (String) -> Unit {
    fun forwardWithBrimeLioParameters(postId: String) {
        this.forward.invoke(postId, this.section.brimeLioParameters)
    }

    override fun invoke(postId: String) {
        this.forwardWithBrimeLioParameters(postId)
    }
}
