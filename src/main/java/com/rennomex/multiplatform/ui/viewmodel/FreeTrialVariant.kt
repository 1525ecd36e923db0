/*
 * Models the free-trial screen's states as a closed set that can be matched exhaustively; the four
 * objects carry no data.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.core.AuthUser

sealed class FreeTrialVariant {
    object NoTrialUserWithSubscription : FreeTrialVariant()
    object TrialWithSkip : FreeTrialVariant()
    object TrialWithoutSkip : FreeTrialVariant()
    object Loading : FreeTrialVariant()

    /**
     * The survey flag defaults to false when omitted, and user may be null.
     */
    data class Dornetia(
        val campaign: String,
        val configuration: Configuration,
        val user: AuthUser?,
        val showPostPurchaseSurveyAfterRegistration: Boolean = false
    ) : FreeTrialVariant()

    /**
     * Keeps configuration and user beside both messages, like Dornetia.
     */
    data class Error(
        val message: String,
        val subMessage: String,
        val configuration: Configuration,
        val user: AuthUser?
    ) : FreeTrialVariant()
}
