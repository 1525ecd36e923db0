/*
 * Holds a suspending snackbar display, built at construction and run by invoke(). The public
 * constructor shows a view-model message, routes its action to handleSnackAction, then clears the
 * model's snack messages; the internal one shows plain text with no action.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.viewmodel.MyTopicsFragmentViewModel

class SnackBarEffect private constructor(
    private val show: suspend () -> Unit
) {
    constructor(
        state: SnackbarHostState,
        message: SnackBarMessage,
        model: MyTopicsFragmentViewModel
    ) : this({
        showSnackBar(
            state,
            message.message,
            message.action,
            { handleSnackAction(message, model) }
        )
        // Reached only after showSnackBar returns, so clearing always follows the display call.
        model.clearSnackMessages()
    })

    internal constructor(state: SnackbarHostState, message: String) : this({ showSnackBar(state, message, null) })

    suspend operator fun invoke() {
        show()
    }

    companion object {
        fun handleSnackAction(
            message: SnackBarMessage,
            model: MyTopicsFragmentViewModel
        ) {
            // Any action label other than "Open" does nothing here.
            if (message.action == "Open") {
                model.permissionService.openSettingPage(Permission.NOTIFICATIONS)
            }
        }
    }
}
