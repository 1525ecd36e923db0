/*
 * A plain class rather than a data class, so two requests compare equal only by identity.
 */
package com.rennomex.multiplatform.ui.viewmodel

class TopicsSettingsRemovalRequest(
    val topic: TopicsSettingsTopic,
    val tab: TopicsSettingsTab,
)
