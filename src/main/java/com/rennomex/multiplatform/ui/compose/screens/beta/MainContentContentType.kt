package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTopic

/**
 * Supplies the content type for each main-list row, indexed against the same topics list.
 */
internal class MainContentContentType(
    private val topics: List<TopicsSettingsTopic>,
) : (Int) -> Any? {
    // Every row shares the same (null) content type; the item is still looked up.
    override fun invoke(index: Int): Any? = topics[index].let { null }
}
