/*
 * Implements the sheet hide action by suspending until the held sheet state's hide returns.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.material3.SheetState

class HideSheetSuspendLambda(private val sheetState: SheetState) : SheetHideAction {
  override suspend fun invoke() {
    sheetState.hide()
  }
}
