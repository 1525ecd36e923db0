/*
 * Contract for submitting a report of selected problems with a free-text description.
 */
package com.rennomex.event.actions

interface ReportActions {
    fun sendReport(problems: List<String>, description: String)
}
