/*
 * Interest value with a follow flag and an InterestState; both fields count in equality.
 */
package com.rennomex.multiplatform.repository.removal

data class RemovableInterest(val id: String, val name: String, val image: String, val youFollow: Boolean, val state: InterestState)
