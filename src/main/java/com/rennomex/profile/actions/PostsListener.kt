/*
 * Callbacks a post row uses to ask its host to open bottom, share or delete dialogs.
 */
package com.rennomex.profile.actions

import vc.ucic.data.structures.EventItem

interface PostsListener {
    fun showBottomDialog(eventItem: EventItem)
    fun showShareDialog(eventItem: EventItem, shareUrl: String)
    fun showDeleteDialog(eventItem: EventItem)
}
