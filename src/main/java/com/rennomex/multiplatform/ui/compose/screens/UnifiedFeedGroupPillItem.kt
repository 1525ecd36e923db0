/*
 * Draws one group pill from models[index], showing its label and selected flag. The selection mark
 * appears on every pill except the "all" one. The pill's click handler is remembered per callback
 * and model, so a pill gets a new handler only when either of them changes.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Internal compiler lambda for item **/
internal class UnifiedFeedGroupPillItem(
    private val models: List<BriefingGroupPillModel>,
    private val onGroupSelected: (BriefingGroupPillModel) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val model = models[index]
        BriefingGroupPill(
            text = model.label,
            isSelected = model.selected,
            showSelectionMark = !model.isAll,
            onClick = remember(
                onGroupSelected,
                model
            ) {
                // Binds the chosen model to the selection callback so the pill's click reports
                // which group was picked.
                BriefingGroupPillClickHandler(
                    onGroupSelected = onGroupSelected,
                    model = model
                )
            }
        )
    }
}
