package com.rennomex.core.ui.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber

/**
 * The NavController of the NavHostFragment with the given id in the activity; throws when there is
 * no such fragment.
 */
fun findNavigationController(activity: FragmentActivity, @IdRes navHostId: Int): NavController =
    (activity.supportFragmentManager.findFragmentById(navHostId) as NavHostFragment).navController

@JvmName("findNavigationControllerExtension")
fun FragmentActivity.findNavigationController(@IdRes navHostId: Int): NavController =
    findNavigationController(this, navHostId)

/**
 * Navigates unless the action or destination is unknown from the current destination (for example
 * after a double tap already left it); returns whether it navigated.
 */
fun navigateSafe(
    navController: NavController,
    @IdRes id: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
): Boolean =
    try {
        navController.navigate(id, args, navOptions)
        true
    } catch (e: IllegalArgumentException) {
        Timber.e(e, "navigateSafe(%d)", id)
        false
    }

@JvmName("navigateSafeExtension")
fun NavController.navigateSafe(
    @IdRes id: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
): Boolean = navigateSafe(this, id, args, navOptions)
