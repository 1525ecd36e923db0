/*
 * Permission error raised when the settings page for a permission cannot be opened.
 */
package com.rennomex.multiplatform.ui.permissions.exception

class CannotOpenSettingsException(message: String) : PermissionException(message)
