package com.rennomex.multiplatform.ui.compose.navigation

/**
 * Route argument names; they must match the names used where these arguments are read.
 */
const val STORY_ANALYTICS_SOURCE_ROUTE_ARGUMENT: String = "analyticsSource"

const val STORY_ANALYTICS_SECTION_SOURCE_ROUTE_ARGUMENT: String = "analyticsSectionSource"

const val STORY_ID_ROUTE_ARGUMENT: String = "storyId"
