/*
 * Builds a section key by passing the index and its element to key.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

internal class SettingsIndexedSectionKey<T>(
    private val key: (Int, T) -> Any,
    private val list: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, list[index])
}
