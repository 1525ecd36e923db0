/*
 * Delegate that reports the permission as granted on every check and does nothing when asked to
 * request it or open settings.
 */
package com.rennomex.multiplatform.ui.permissions.delegate

import com.rennomex.multiplatform.ui.permissions.PermissionState

class AlwaysGrantedPermissionDelegate : PermissionDelegate {
    override suspend fun getPermissionState(): PermissionState = PermissionState.GRANTED

    override suspend fun providePermission() {
    }

    override fun openSettingPage() {
    }
}
