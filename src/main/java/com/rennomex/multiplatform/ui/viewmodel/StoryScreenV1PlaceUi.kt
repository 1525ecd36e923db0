/*
 * Holds a place entry as an interest id paired with a label string.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class StoryScreenV1PlaceUi(
    val interestId: String,
    val label: String,
)
