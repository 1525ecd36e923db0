/*
 * Possible splash-screen destinations; Migration also carries a campaign string.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface SplashDestination {
    data object ONBOARDING : SplashDestination
    data object MAIN : SplashDestination
    data class Migration(val campaign: String) : SplashDestination
}
