/*
 * Wraps a list of RecomendedSource entries in a single immutable value.
 */
package com.rennomex.multiplatform.ui.domain.story

data class Recommended(
    val list: List<RecomendedSource>
)
