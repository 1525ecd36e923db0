/*
 * Collects the fragment view model's snackbar messages and shows each one on the given view,
 * suspending while collection lasts.
 */
package com.rennomex.event

import android.view.View

class FragmentSnackbarMessagesCollectAction(
    private val fragment: EventFragment,
    private val view: View
) {
    suspend operator fun invoke() {
        fragment.eventRoomViewModel.snackbarMessages
            .collect(FragmentSnackbarMessageCollector(view))
    }
}
