/*
 * Three states a permission can be in: denied, pending or set up.
 */
package com.rennomex.core.ui.permission

enum class PermissionStatus{
    DENIED, PENDING, SETUP
}
