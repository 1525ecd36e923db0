/*
 * Pairs a label and an action string with the hasFollowing flag.
 */
package com.rennomex.multiplatform.ui.domain

data class ForYouSwitch(
    val text : String,
    val action : String,
    val hasFollowing: Boolean
)
