/*
 * A single callback that requests a feed by name, id and tracking name.
 */
package com.rennomex.multiplatform.ui.listener

interface FeedSelectionListener {

    fun getFeed(feed: String, feedId: String, trackingName: String)
}
