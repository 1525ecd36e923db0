/*
 * Function object that calls the view model's updateItems, the same as UpdateItemsReference.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal class UpdateItemsFallbackReference(
    private val viewModel: SettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateItems()
    }
}
