package vc.ucic.util

import com.rennomex.multiplatform.ui.core.Preferences

// Stores whether it is the first time asking for a permission
fun firstTimeAskingPermission(preferences: Preferences, permission: String, isFirstTime: Boolean) {
    // The permission string itself is the preference key, so each permission keeps its own flag.
    preferences.setBooleanValue(permission, isFirstTime)
}

// Returns true if it is the first time asking for a permission, otherwise false
// Asking for permission happens if preferences do not have the permission type
// or the value of it is true
// Example, {"FineLocation" : false}, it is not the first time
fun isFirstTimeAskingPermission(preferences: Preferences, permission: String): Boolean {
    // Defaults to true, so a permission never recorded counts as first time.
    return preferences.getBooleanValue(permission, true)
}
