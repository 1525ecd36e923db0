/*
 * Sort option with an integer icon, selected and locked flags and a click callback; equality
 * compares the lambda by reference.
 */
package com.rennomex.event.domain

data class SortingFilter(
    val name: String,
    val icon: Int,
    val selected: Boolean,
    val locked: Boolean,
    val clickCallback: () -> Unit,
)
