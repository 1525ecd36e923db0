package com.rennomex.multiplatform.ui.compose.screens

import androidx.navigation.NavHostController

import com.rennomex.multiplatform.ui.compose.navigation.openMigrationPaywall

/**
 * Returns the per-controller migration paywall opener, which forwards [reason]
 * to [openMigrationPaywall].
 */
public fun migrationPaywallOpener(controller: NavHostController): (reason: String) -> Unit =
    { reason -> controller.openMigrationPaywall(reason) }
