/*
 * An enum with one value, HIDDEN_TOPICS_PRIMER, the only dialog kind listed here.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class TopicsSettingsDialog {
    HIDDEN_TOPICS_PRIMER,
}
