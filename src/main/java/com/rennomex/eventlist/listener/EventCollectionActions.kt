/*
 * Callbacks through which an event list hands user actions back to its host: opening events,
 * articles and interests with tracking parameters, saving by event id, and menu actions on a
 * SimpleEvent.
 */
package com.rennomex.eventlist.listener

import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.interactor.EventInteractor
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters

interface EventCollectionActions {
    val interactor: EventInteractor
    fun selectEvent(clickParameters: StoryTrackingClickParameters)
    fun selectArticle(clickParameters: ArticleClickParameters)
    /**
     * FollowClickListener picks between this and unsaveForLater from its eventFollowed flag.
     */
    fun saveForLater(eventId: String)
    fun unsaveForLater(eventId: String)
    fun showBottomDialog(simpleEvent: SimpleEvent)
    fun showLess(event: SimpleEvent)
    fun reportIssue(event: SimpleEvent)
    fun selectInterest(clickParameters: InterestTrackingClickParameters)
}
