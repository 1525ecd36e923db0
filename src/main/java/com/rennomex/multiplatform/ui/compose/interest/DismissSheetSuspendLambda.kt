/*
 * Implements the sheet hide action by suspending on the sheet state's hide call.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.material3.SheetState

class DismissSheetSuspendLambda(private val sheetState: SheetState) : SheetHideAction {
  override suspend fun invoke() {
    sheetState.hide()
  }
}
