package com.rennomex.multiplatform.ui.compose.navigation

const val FROM_DEEP_LINK_ARGUMENT = "fromDeepLink"
