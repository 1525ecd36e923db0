/*
 * Names the source rating editor's messages; update failure is the only one.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class EditSourceRatingMessage {
  UPDATE_FAILED,
}
