/*
 * Story page impression properties, with per-key source analysis and feature availability maps and
 * a list of associated topics.
 */
package com.rennomex.multiplatform.ui.posthog

data class StoryPageImpressionPostHogProperties(
    val storyId: String,
    val tab: String,
    val section: String,
    val sourceAnalysis: Map<String, String>,
    val associatedTopics: List<String>,
    val storyRecencyOnOpen: Double,
    val storyActionId: String,
    val featuresAvailable: Map<String, Boolean>,
)
