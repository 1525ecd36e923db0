/*
 * Wraps a list of RemovableSource values, keeping the order the caller supplies.
 */
package com.rennomex.source.remove.domain

data class RemovalSection(
    val sources: List<RemovableSource>
)
