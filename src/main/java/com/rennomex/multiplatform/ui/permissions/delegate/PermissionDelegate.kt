/*
 * Contract for one permission: query its current state, request it, or open its system settings
 * page.
 */
package com.rennomex.multiplatform.ui.permissions.delegate

import com.rennomex.multiplatform.ui.permissions.PermissionState

interface PermissionDelegate {
    suspend fun getPermissionState(): PermissionState

    suspend fun providePermission()

    fun openSettingPage()
}
