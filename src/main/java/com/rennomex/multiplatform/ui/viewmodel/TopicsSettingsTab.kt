/*
 * Two tab values, SUBSCRIBED then HIDDEN, and their ordinals follow this declaration order.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class TopicsSettingsTab {
    SUBSCRIBED,
    HIDDEN,
}
