/*
 * Decides whether a side-menu item is locked by checking its paid feature flag in storage.
 */
package com.rennomex.more

import com.rennomex.more.domain.LeftSideMenuItem
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.domain.profile.MenuType

/**
 * Only three menu types are gated; each is locked when its feature is disabled, and every other
 * type is never locked.
 */
fun LeftSideMenuItem.isLocked(paidFeatureStorage: PaidFeatureStorage): Boolean {
    return when(menuType) {
        MenuType.REMOVE_SOURCES -> !paidFeatureStorage.getFeature("blockedSourceLimit").enabled
        MenuType.HIDE_PAYWALLS -> !paidFeatureStorage.getFeature("filterPaywalls").enabled
        MenuType.HIDE_READ_STORIES -> !paidFeatureStorage.getFeature("filterViewed").enabled
        else -> false
    }
}
