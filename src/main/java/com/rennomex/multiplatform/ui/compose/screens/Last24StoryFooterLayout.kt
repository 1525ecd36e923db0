/*
 * Four footer layout choices, pairing full or abbreviated with stacked or unstacked forms.
 */
package com.rennomex.multiplatform.ui.compose.screens

enum class Last24StoryFooterLayout {
    FULL,
    ABBREVIATED,
    STACKED_FULL,
    STACKED_ABBREVIATED
}
