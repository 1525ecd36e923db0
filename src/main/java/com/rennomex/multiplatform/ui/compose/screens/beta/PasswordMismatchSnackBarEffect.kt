/*
 * Shows the localized password_mismatch text in the given snackbar host, with no action.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.material3.SnackbarHostState
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.password_mismatch
import org.jetbrains.compose.resources.getString

class PasswordMismatchSnackBarEffect(private val snackbarHostState: SnackbarHostState) {
    /**
     * getString is a suspend call, so invoke must run inside a coroutine; null takes the place
     * where SnackBarMessageEffect passes the message's action.
     */
    suspend operator fun invoke() {
        showSnackBar(
            snackbarHostState,
            getString(Res.string.password_mismatch),
            null
        )
    }
}
