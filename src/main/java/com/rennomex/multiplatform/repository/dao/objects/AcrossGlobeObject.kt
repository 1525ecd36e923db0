/*
 * Data holder wrapping one read-only list of StorySourceObject; generated equality compares list
 * contents.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class AcrossGlobeObject(
    val sources: List<StorySourceObject>
)
