/*
 * Single-method callback, so a lambda can receive a tapped row's type.
 */
package vc.ucic.profile.adapters.utils

import vc.ucic.profile.data.ProfileInfoType

fun interface ActionCallback {
    fun performAction(type: ProfileInfoType)
}
