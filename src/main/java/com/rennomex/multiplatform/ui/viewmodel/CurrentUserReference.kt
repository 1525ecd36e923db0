/*
 * Function object that returns the view model's current user, or null.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.core.AuthUser

internal class CurrentUserReference(
    private val viewModel: SettingsViewModel,
) : () -> AuthUser? {
    override fun invoke(): AuthUser? = viewModel.getCurrentUser()
}
