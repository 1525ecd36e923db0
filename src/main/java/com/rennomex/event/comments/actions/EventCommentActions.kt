/*
 * Callbacks for deleting or reporting a single comment post.
 */
package com.rennomex.event.comments.actions

import com.rennomex.event.comments.domain.Post

interface EventCommentActions {
    fun deletePost(eventItem: Post)
    fun reportPost(eventItem: Post)
}
