package com.rennomex.core.ui

interface SnackbarActions {
    fun showInterestModifySnackBar(result: RemoveResult)
}
