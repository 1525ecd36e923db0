/*
 * Records per-id content enablement and per-source-URL reports; storage is left to
 * implementations.
 */
package com.rennomex.multiplatform.ui.core

interface ContentGraphicsHelper {
    fun isContentEnabled(id: String): Boolean
    fun setContentEnable(id: String)
    fun report(sourceUrl: String)
    fun isReported(sourceUrl: String): Boolean
}
