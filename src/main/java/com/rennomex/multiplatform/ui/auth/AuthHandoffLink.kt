package com.rennomex.multiplatform.ui.auth

data class AuthHandoffLink(
    val redirect: String,
    val openExternally: Boolean,
    val includePricing: Boolean,
    val coupon: String?,
)
