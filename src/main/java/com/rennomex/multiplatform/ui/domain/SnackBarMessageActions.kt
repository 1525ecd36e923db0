/*
 * Defines string ids that snackbar messages can carry as their actionId.
 */
package com.rennomex.multiplatform.ui.domain

const val INTEREST_REMOVAL_SETTINGS_SNACKBAR_ACTION = "interest_removal_settings"

const val NOTIFICATION_PERMISSION_SETTINGS_SNACKBAR_ACTION = "notification_permission_settings"
