/*
 * Tracks how far a report has got: Idle while editing, Sending during the request, Sent on
 * success.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class ReportSubmission { Idle, Sending, Sent }
