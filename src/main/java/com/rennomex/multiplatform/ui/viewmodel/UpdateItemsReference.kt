/*
 * Function object that calls the view model's updateItems, the same as
 * UpdateItemsFallbackReference.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal class UpdateItemsReference(
    private val viewModel: SettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateItems()
    }
}
