/*
 * Holds two flags, restored and removed, both false by default.
 */
package com.rennomex.core.ui

data class RemoveResult(val restored: Boolean = false, val removed: Boolean = false )
