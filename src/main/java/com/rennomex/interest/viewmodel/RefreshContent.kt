/*
 * Schedules a background update check for the given content type and id.
 */
package com.rennomex.interest.viewmodel

internal class RefreshContent(
    private val viewModel: IssuesViewModel,
    private val type: String,
    private val id: String,
) {
    fun invoke() {
        viewModel.scheduleBackgroundTimer(type, id)
    }
}
