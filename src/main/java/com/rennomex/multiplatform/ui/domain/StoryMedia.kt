package com.rennomex.multiplatform.ui.domain

/**
 * The media of a story card; the story list's class under the name the older feed code uses.
 */
typealias StoryMedia = com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
