/*
 * Implements StoryLogger with a bias-carousel navigation hook that ignores its arguments and does
 * nothing.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.actions.StoryLogger

class InterestContentStoryLogger : StoryLogger {
    override fun logBiasCarouselNavigate(sourceName: String, manual: Boolean, type: String, style: String) = Unit
}
