/*
 * Bundles a Boolean result with a name, an integer error and its message.
 */
package com.rennomex.source.remove.domain

data class ActionResult(
    val result: Boolean,
    val name: String,
    val error: Int,
    val errorMessage: String
)
