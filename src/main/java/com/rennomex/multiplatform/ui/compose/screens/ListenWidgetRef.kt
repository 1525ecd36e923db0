/*
 * Adapts DigestAudioViewModel.listen to a (Last24Widget) -> Unit; as a data class, wrappers around
 * the same view model compare equal.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.viewmodel.DigestAudioViewModel

/**
 * Reference class for listen widget callback
 */
private data class ListenWidgetRef(
    private val viewModel: DigestAudioViewModel,
) : (Last24Widget) -> Unit {
    override fun invoke(widget: Last24Widget) {
        viewModel.listen(widget)
    }
}
