/*
 * Picks the next timer step after an update check: start the update timer when updates exist,
 * otherwise schedule another background check for the same type and id.
 */
package com.rennomex.interest.viewmodel

internal class ApplyStoryUpdate(
    private val hasUpdates: Boolean,
    private val viewModel: IssuesViewModel,
    private val type: String,
    private val id: String,
) {
    fun invoke() {
        if (hasUpdates) {
            viewModel.startUpdateTimer()
        } else {
            // no updates yet, check again later
            viewModel.scheduleBackgroundTimer(type, id)
        }
    }
}
