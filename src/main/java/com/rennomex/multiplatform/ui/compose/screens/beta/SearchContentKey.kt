/*
 * Builds a lazy-list key for an index by passing it and its topic to the key function.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTopic

internal class SearchContentKey(
    private val key: (Int, Any?) -> Any,
    private val topics: List<TopicsSettingsTopic>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, topics[index])
    }
}
