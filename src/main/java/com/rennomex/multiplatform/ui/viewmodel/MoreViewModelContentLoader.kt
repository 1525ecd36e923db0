package com.rennomex.multiplatform.ui.viewmodel

/**
 * Builds the More screen [UiStateMore.Content] from the current configuration
 * and the settings menu variant.
 */
internal class MoreViewModelContentLoader(
    private val model: MoreViewModel,
) {
    /**
     * Reads the current config, resolves the settings variant, then builds the menu from both;
     * suspends while the variant is resolved.
     */
    suspend fun load(): UiStateMore.Content {
        val config = model.config
        val settings = model.resolveSettingsVariant()
        val items = model.buildMenu(config, settings)
        return UiStateMore.Content(items = items)
    }
}
