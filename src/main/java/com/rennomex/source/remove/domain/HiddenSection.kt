/*
 * Wraps a list of HiddenSource values, each holding an id, name and image.
 */
package com.rennomex.source.remove.domain

data class HiddenSection(
    val sources: List<HiddenSource>
)
