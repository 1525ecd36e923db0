/*
 * Wraps a topic click callback so that trackMostWrittenAboutButtonClick records the topic before
 * onClick receives the same string.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class MostWrittenAboutClickHandler(
    private val viewModel: DiscoverViewModel,
    private val onClick: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(topic: String) {
        viewModel.trackMostWrittenAboutButtonClick(topic)
        onClick(topic)
    }
}
