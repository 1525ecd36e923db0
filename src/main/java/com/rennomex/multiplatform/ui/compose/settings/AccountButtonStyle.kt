/*
 * Lists the three styles an account action button can be drawn with.
 */
package com.rennomex.multiplatform.ui.compose.settings

enum class AccountButtonStyle {
    Primary,
    SecondaryFilled,
    Destructive,
}
