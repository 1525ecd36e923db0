/*
 * Immutable value holder wrapping a list of story sources, compared by content.
 */
package com.rennomex.repository.objects

data class BiasSpectrumObject(
    val sources: List<StorySourceObject>
)
