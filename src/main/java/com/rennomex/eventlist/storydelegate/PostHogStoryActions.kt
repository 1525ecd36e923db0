package com.rennomex.eventlist.storydelegate

import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

/**
 * PostHog-specific decorator that adds PostHog analytics context to story click parameters.
 *
 * This wrapper enriches the selectStory click parameters with PostHog context
 * before delegating to the actual StoryActions implementation.
 *
 * @param delegate The actual StoryActions implementation to delegate to
 * @param postHogParameters PostHog parameters added to every story click
 */
class PostHogStoryActions(
    private val delegate: StoryActions,
    postHogParameters: Map<String, Any?>
) : StoryActions {
    /**
     * Copied so that later changes to the caller's map do not alter the parameters sent.
     */
    private val postHogParameters: Map<String, Any?> = postHogParameters.toMap()

    override fun selectStory(parameters: StoryClickParameters) {
        // On a duplicate key the click's own value wins, because the right-hand map of + overrides
        // the left.
        val enrichedParams = parameters.copy(
            postHogParameters = (this.postHogParameters + parameters.postHogParameters).filterValues { it != null }.mapValues { it.value!! }
        )
        delegate.selectStory(enrichedParams)
    }

    // Delegate all other methods unchanged
    override fun enableGraphics(storyId: String) = delegate.enableGraphics(storyId)
    override fun openArticle(parameters: ArticleClickParameters) = delegate.openArticle(parameters)
    override fun openInterest(parameters: InterestClickParameters) = delegate.openInterest(parameters)
    override fun showBottomMenuDialog(story: Story) = delegate.showBottomMenuDialog(story)
}
