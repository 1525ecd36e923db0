/*
 * Starts a guest login, whose only declared result channel is the nullable listener passed to
 * setListener.
 */
package com.rennomex.multiplatform.ui.login

interface GuestLoginService {
    fun loginToUcicWithGuestUser()
    fun setListener(listener: GuestLoginAuthListener?)
}
