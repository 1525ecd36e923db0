/*
 * Gives every section index the content type null; the list read throws on an out-of-range index.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

internal class SettingsIndexedSectionContentType<T>(
    private val list: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        val section = list[index]
        return null
    }
}
