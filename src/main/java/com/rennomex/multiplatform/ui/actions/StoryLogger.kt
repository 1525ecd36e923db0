/*
 * Logging hook for bias carousel navigation, with source name, a manual flag, and type and style
 * strings.
 */
package com.rennomex.multiplatform.ui.actions

interface StoryLogger {
    fun logBiasCarouselNavigate(
        sourceName: String,
        manual: Boolean,
        type: String,
        style: String
    )
}
