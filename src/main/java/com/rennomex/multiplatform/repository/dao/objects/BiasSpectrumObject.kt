/*
 * Same shape as AcrossGlobeObject but a distinct type, so instances of the two never compare
 * equal.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class BiasSpectrumObject(
    val sources: List<StorySourceObject>
)
