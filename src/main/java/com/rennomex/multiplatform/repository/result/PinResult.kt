/*
 * Reports whether a pin action succeeded, and success defaults to true when omitted.
 */
package com.rennomex.multiplatform.repository.result

data class PinResult(val success: Boolean = true)
