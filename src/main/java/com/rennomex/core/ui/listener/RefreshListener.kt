/*
 * Callback that reports whether a refresh is in progress.
 */
package com.rennomex.core.ui.listener

fun interface RefreshListener {
    fun isRefreshing(isRefreshing: Boolean)
}
