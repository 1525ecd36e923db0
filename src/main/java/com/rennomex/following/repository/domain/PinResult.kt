/*
 * Pin outcome; success defaults to true when built without arguments.
 */
package com.rennomex.following.repository.domain

data class PinResult(val success: Boolean = true)
