/*
 * Pairs a display label with its value for one answer entry.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class Answer(
    val label: String,
    val value: String,
)
