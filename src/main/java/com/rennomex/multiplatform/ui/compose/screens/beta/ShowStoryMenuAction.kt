/*
 * Post-ID callback; invoke delegates to showStoryMenu, which forwards the ID unchanged to the view
 * model's showProfileV1StoryMenu.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

internal class ShowStoryMenuAction(private val viewModel: ProfileViewModel) :
    (String) -> Unit {
    fun showStoryMenu(postId: String) {
        this.viewModel.showProfileV1StoryMenu(postId)
    }

    override fun invoke(postId: String) {
        this.showStoryMenu(postId)
    }
}
