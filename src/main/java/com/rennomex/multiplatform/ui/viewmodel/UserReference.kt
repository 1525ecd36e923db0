/*
 * Function object returning the view model's current user, the same as CurrentUserReference.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.core.AuthUser

internal class UserReference(
    private val viewModel: SettingsViewModel,
) : () -> AuthUser? {
    override fun invoke(): AuthUser? = viewModel.getCurrentUser()
}
