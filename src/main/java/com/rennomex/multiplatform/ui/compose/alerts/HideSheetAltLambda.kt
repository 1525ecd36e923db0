/*
 * Wraps a SheetState so invoking this object suspends while the sheet hides.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.material3.SheetState

class HideSheetAltLambda(
    private val sheetState: SheetState
){
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
