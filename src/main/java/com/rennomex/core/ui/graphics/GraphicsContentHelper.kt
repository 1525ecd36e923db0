package com.rennomex.core.ui.graphics

/**
 * Remembers, for the life of the process, which restricted (blurred) items the user chose to show
 * and which image source URLs were reported as broken. Items are keyed by id, reports by URL.
 */
class GraphicsContentHelper {

    private val enabledContent = mutableSetOf<String>()
    private val reportedSources = mutableSetOf<String>()

    fun isContentEnabled(id: String): Boolean = synchronized(enabledContent) { id in enabledContent }

    fun setContentEnable(id: String) {
        synchronized(enabledContent) { enabledContent.add(id) }
    }

    fun isReported(sourceUrl: String): Boolean = synchronized(reportedSources) { sourceUrl in reportedSources }

    fun report(sourceUrl: String) {
        synchronized(reportedSources) { reportedSources.add(sourceUrl) }
    }
}
