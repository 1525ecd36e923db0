/*
 * Binds one settings item and a content type, so that a no-argument selection calls the shared
 * onMenuAction with that item's menuType and the bound content type.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType

class MenuItemSelectAction(private val onMenuAction: (MenuType, SettingsContentType) -> Unit,
                           private val item: SettingsItem,
                           private val contentType: SettingsContentType) : () -> Unit {

    override fun invoke() {
        invokeMenuAction()
    }

    /**
     * Behaves the same as MenuItemClickAction; menuType is read from item on each call.
     */
    private fun invokeMenuAction() {
        onMenuAction(item.menuType, contentType)
    }

}
