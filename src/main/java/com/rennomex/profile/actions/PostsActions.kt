/*
 * Callback that DeletePostBottomSheetFragment calls with the post the user confirmed for deletion.
 */
package com.rennomex.profile.actions

import vc.ucic.data.structures.EventItem

public interface PostsActions {

    fun deletePost(eventItem: EventItem)

}
