/*
 * Enumerates the five settings content types: All, Account, EditNews, Display and Notifications.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class SettingsContentType {
    All,
    Account,
    EditNews,
    Display,
    Notifications
}
