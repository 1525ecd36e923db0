package com.rennomex.multiplatform.ui.compose.interest

/** A suspending action that hides a bottom sheet. */
interface SheetHideAction {
  suspend operator fun invoke()
}
