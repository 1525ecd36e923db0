/*
 * Enumerates the six visual variants an account badge can take.
 */
package com.rennomex.multiplatform.ui.compose.settings

enum class AccountBadgeStyle {
    Default,
    Outlined,
    Free,
    Vantage,
    Premium,
    Pro,
}
