/*
 * Wraps a list of story sources in one immutable value that compares by content.
 */
package com.rennomex.repository.objects

data class AcrossGlobeObject(
    val sources: List<StorySourceObject>
)
