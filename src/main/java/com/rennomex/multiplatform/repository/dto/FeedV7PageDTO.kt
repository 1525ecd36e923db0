/*
 * Pairs a string-keyed map of components with a separate list of component ids.
 */
package com.rennomex.multiplatform.repository.dto

data class FeedV7PageDTO(
    val components: Map<String, FeedV7ComponentDTO>,
    val componentIds: List<String>,
)
