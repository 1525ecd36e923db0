/*
 * Dialog state for story coverage; its only case carries one coverage item.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface StoryCoverageDialogState {
    data class SourceOverflow(val item: CoverageItemUi) : StoryCoverageDialogState
}
