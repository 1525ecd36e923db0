/*
 * Draws one lazy-list row by fetching the option at the given index and showing it with
 * TrialOption.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.rennomex.multiplatform.ui.domain.subscription.FreeTrialOption

private class FreeTrialOptionItem(
    private val options: List<FreeTrialOption>,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside options throws, so the list's item count has to equal options.size.
        val option = options[index]
        TrialOption(option = option)
    }
}
