/*
 * Lists the stages and outcomes of a restore attempt.
 */
package com.dornetia.sdk.customercenter

internal enum class CustomerCenterRestoreState {
    IDLE,
    RESTORING,
    RESTORED,
    NOT_FOUND,
}
