/*
 * Function value that forwards each auth handoff link to MainViewModel.openAuthHandoff.
 */
package vc.ucic.uciccore

import com.rennomex.multiplatform.ui.auth.AuthHandoffLink

private class AuthHandoffOpener(
    private val viewModel: MainViewModel,
) : (AuthHandoffLink) -> Unit {
    override fun invoke(link: AuthHandoffLink) {
        viewModel.openAuthHandoff(link)
    }
}
