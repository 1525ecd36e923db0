/*
 * Describes which primary source page to open for a story, with optional publisher and language
 * details.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class PrimarySourceRequest(
    val storyId: String,
    val primarySourceId: String,
    val url: String,
    val title: String,
    val sourceName: String? = null,
    val sourceIcon: String? = null,
    val publisherId: String? = null,
    val language: String? = null,
) {
    /**
     * Saved-state keys that requestFromSavedState reads each field from, so navigation arguments
     * must be stored under these exact names.
     */
    companion object {
        const val STORY_ID = "storyId"
        const val PRIMARY_SOURCE_ID = "primarySourceId"
        const val URL = "url"
        const val TITLE = "title"
        const val SOURCE_NAME = "sourceName"
        const val SOURCE_ICON = "sourceIcon"
        const val PUBLISHER_ID = "publisherId"
        const val LANGUAGE = "language"
    }
}
