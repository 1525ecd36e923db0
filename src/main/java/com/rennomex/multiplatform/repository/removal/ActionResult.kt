/*
 * Immutable value carrying an action's success flag, name, numeric error code and message.
 */
package com.rennomex.multiplatform.repository.removal

data class ActionResult(val result: Boolean, val name: String, val error: Int, val errorMessage: String)
