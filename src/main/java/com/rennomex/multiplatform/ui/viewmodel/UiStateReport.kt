/*
 * Describes the report screen's states; Content derives its submit flags from the selected
 * problems, the comment and the submission status.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.dialog.GroundIssue

sealed class UiStateReport {
  data class Content(
      val problems: List<GroundIssue>,
      val comment: String = "",
      val submission: ReportSubmission = ReportSubmission.Idle,
  ) : UiStateReport() {
    val isSubmitting: Boolean
      get() = submission != ReportSubmission.Idle

    val isSending: Boolean
      get() = submission == ReportSubmission.Sending

    val canSubmit: Boolean
      get() {
        if (isSubmitting || problems.isEmpty()) return false
        val hasSelection = problems.any { it.selected }
        // Both bounds are inclusive, so an empty comment blocks submission even with a problem
        // selected, while a comment of exactly MAX_COMMENT_LENGTH characters passes.
        val commentOk = comment.length in 1..ReportViewModel.MAX_COMMENT_LENGTH
        return hasSelection && commentOk
      }
  }

  object Loading : UiStateReport()

  object ReportSent : UiStateReport()
}
