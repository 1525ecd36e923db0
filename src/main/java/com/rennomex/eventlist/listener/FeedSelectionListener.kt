/*
 * Declares a callback that receives a chosen feed as its feed, feedId and trackingName strings.
 */
package com.rennomex.eventlist.listener

interface FeedSelectionListener {
    fun getFeed(feed: String, feedId: String, trackingName: String)
}
