/*
 * Callbacks a story list raises: enabling graphics for a story id, opening an interest or article,
 * selecting a story, and showing a story's bottom menu. Click details arrive as parameter objects.
 */
package com.rennomex.multiplatform.ui.actions

import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

interface StoryActions {
    fun enableGraphics(storyId: String)
    fun openInterest(parameters: InterestClickParameters)
    fun selectStory(parameters: StoryClickParameters)
    fun openArticle(parameters: ArticleClickParameters)
    fun showBottomMenuDialog(story: Story)
}
