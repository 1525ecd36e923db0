/*
 * Wraps a pill model as a no-argument click callback that passes its requestGroupId to
 * onRequestGroup.
 */
package com.rennomex.multiplatform.ui.compose.screens

private class BriefingGroupPillClickHandler(
    private val onRequestGroup: (String?) -> Unit,
    private val model: BriefingGroupPillModel,
) : () -> Unit {
    override fun invoke() {
        this.onRequestGroup(this.model.requestGroupId)
    }
}
