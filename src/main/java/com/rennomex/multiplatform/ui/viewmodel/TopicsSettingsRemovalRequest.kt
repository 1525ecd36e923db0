package com.rennomex.multiplatform.ui.viewmodel

/**
 * A topic to remove, together with the tab it is removed from.
 */
internal class TopicsSettingsRemovalRequest(
    val topic: TopicsSettingsTopic,
    val tab: TopicsSettingsTab,
)
