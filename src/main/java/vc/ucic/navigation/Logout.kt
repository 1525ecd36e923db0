package vc.ucic.navigation

import android.content.Context
import vc.ucic.utils.LogoutListener

/**
 * Entry point for signing out; the listener runs once the synchronous steps have finished.
 */
interface Logout {

    /**
     * Triggers a logout sequence from anywhere in the app
     *
     * @param listener Callback object with a method to run when the synchronous sections of
     *                 logout have finished
     */
    fun logout(context: Context, listener: LogoutListener)
}
