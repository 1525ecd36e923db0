/*
 * Groups InterestFactuality items under one source, whose rating may be null; locked and collapsed
 * default false.
 */
package com.rennomex.multiplatform.ui.domain

data class FactualityList(
    val sourceId: String,
    val sourceName: String,
    val factualityRating: String?,
    val items: List<InterestFactuality>,
    val locked: Boolean = false,
    val collapsed: Boolean = false,
)
