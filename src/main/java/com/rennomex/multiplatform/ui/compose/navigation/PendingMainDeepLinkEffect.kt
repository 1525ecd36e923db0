/*
 * Holds a pending lifecycle deep link until Home is the current back stack entry. It then hands
 * the request's destination to onDestination and reports the request id as handled.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

@Composable
internal fun PendingMainDeepLinkEffect(
    navController: NavHostController,
    request: LifecycleDeepLinkRequest?,
    onRequestHandled: (Long) -> Unit,
    onDestination: (MainDeepLinkDestination) -> Unit,
) {
    val currentBackStackEntry = navController.currentBackStackEntryAsState()
    val requestId = request?.id
    val currentBackStackEntryId = currentBackStackEntry.value?.id

    // Keyed on both ids, so the effect runs again on every navigation change; a request that
    // arrives while another screen is on top waits until Home becomes current.
    LaunchedEffect(requestId, currentBackStackEntryId) {
        val pendingRequest = request ?: return@LaunchedEffect
        val currentDestination = currentBackStackEntry.value?.destination ?: return@LaunchedEffect
        if (!currentDestination.hasRoute(ScreenRoutes.HomeScreen::class)) return@LaunchedEffect

        onDestination(pendingRequest.destination)
        // Marked handled only after dispatch, so a request that never reaches Home stays pending.
        onRequestHandled(pendingRequest.id)
    }
}
