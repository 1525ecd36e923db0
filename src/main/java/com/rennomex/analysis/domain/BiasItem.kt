/*
 * Pairs a bias title and float weight with its Source list and moreCount.
 */
package com.rennomex.analysis.domain

import vc.ucic.domain.Source

data class BiasItem(
    val title: String,
    val weight: Float,
    val source: List<Source>,
    val moreCount: Int
)
