/*
 * Binds one InterestBiasList to a selection callback, giving a no-argument action for click
 * handlers.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList

class InterestBiasSelectAction(
    private val onSelected: (InterestBiasList) -> Unit,
    private val item: InterestBiasList,
) : () -> Unit {
    override fun invoke() = onSelected(item)
}
