package vc.ucic.utils

/**
 * The older name of the logout callback; one interface serves both.
 */
typealias LogoutListener = com.rennomex.multiplatform.ui.login.LogoutListener
