/*
 * Describes an account action choice, which by default is not primary and does not open a free
 * trial.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class UserAccountActionOption(
    val menuType: MenuType,
    val text: String,
    val isPrimary: Boolean = false,
    val opensFreeTrial: Boolean = false,
)
