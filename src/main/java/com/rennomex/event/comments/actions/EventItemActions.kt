/*
 * Callbacks that item views use to hand a user's action on a post back to the screen that hosts
 * them, such as sharing, voting, replying, reporting, opening a menu or starting a new comment.
 */
package com.rennomex.event.comments.actions

import com.rennomex.event.comments.domain.Post
import com.rennomex.eventlist.domain.Event

interface EventItemActions {
    fun share(eventItem: Post, event: Event)
    fun delete(eventItem: Post)
    fun like(eventItem: Post)
    fun dislike(eventItem: Post)
    fun report(eventItem: Post)
    fun reply(eventItem: Post)
    fun startEventCommenting()
    fun showBottomDialog(eventItem: Post, event: Event)
}
