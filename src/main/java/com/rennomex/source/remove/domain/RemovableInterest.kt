/*
 * Interest row holding id, name, image, a follow flag and an InterestState.
 */
package com.rennomex.source.remove.domain

data class RemovableInterest(
    val id: String,
    val name: String,
    val image: String,
    val youFollow: Boolean,
    val state: InterestState,
)
