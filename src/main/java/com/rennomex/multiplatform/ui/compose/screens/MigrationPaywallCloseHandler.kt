package com.rennomex.multiplatform.ui.compose.screens

import androidx.navigation.NavHostController

import com.rennomex.multiplatform.ui.compose.navigation.finishMigrationPaywall

/**
 * Returns the per-controller migration paywall close handler, which calls
 * [finishMigrationPaywall].
 */
public fun migrationPaywallCloseHandler(controller: NavHostController): () -> Unit =
    { controller.finishMigrationPaywall() }
