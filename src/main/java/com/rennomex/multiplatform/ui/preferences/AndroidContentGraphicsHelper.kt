/*
 * Tracks enabled content ids and reported source URLs in memory only. The state lasts as long as
 * this instance. Enabled content cannot be turned off, and reporting the same URL again adds a
 * duplicate entry.
 */
package com.rennomex.multiplatform.ui.preferences

import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper

class AndroidContentGraphicsHelper : ContentGraphicsHelper {
    private val contentEnabledById = mutableMapOf<String, Boolean>()
    private val reportedUrls = mutableListOf<String>()

    override fun isContentEnabled(id: String): Boolean =
        contentEnabledById[id] == true

    override fun isReported(sourceUrl: String): Boolean =
        reportedUrls.findLast { it == sourceUrl }?.isNotEmpty() == true

    override fun report(sourceUrl: String) {
        reportedUrls += sourceUrl
    }

    override fun setContentEnable(id: String) {
        contentEnabledById[id] = true
    }
}
