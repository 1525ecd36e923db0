/*
 * Pairs the list of home tabs with the selected tab's index.
 */
package com.rennomex.home.domain

data class HomeTabs(
    val buckets: List<HomeTab>,
    val selectedPosition: Int,
)
