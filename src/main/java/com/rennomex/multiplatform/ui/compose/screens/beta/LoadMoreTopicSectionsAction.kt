/*
 * Turns the view model's request for more topic sections into a no-argument callback; it makes no
 * in-progress check itself.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

internal class LoadMoreTopicSectionsAction(
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        this.viewModel.loadMoreProfileV1TopicSections()
    }
}
