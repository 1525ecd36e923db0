/*
 * Binds one topic to the notifications callback, so a no-argument invoke or dispatch calls it with
 * that topic.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTopic

internal class TopicNotificationsAction(
    private val callback: (TopicsSettingsTopic) -> Unit,
    private val topic: TopicsSettingsTopic,
) : () -> Unit {
    fun dispatch() {
        callback(topic)
    }

    override fun invoke() {
        dispatch()
    }
}
