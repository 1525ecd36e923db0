/*
 * Holds an institution's name and icon, plus optional instructions and login values.
 */
package com.rennomex.onboarding.data

data class Institution(
    val name: String,
    val icon: String,
    val instructions: String?,
    val login: String?,
)
