/*
 * Holds three float scores named left, center and right.
 */
package com.rennomex.multiplatform.repository.result

data class SearchV1BiasResult(val left: Float, val center: Float, val right: Float)
