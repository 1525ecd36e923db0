package com.rennomex.multiplatform.ui.core

/**
 * Remote flags of the app: the older core's flags plus the screen switches read by onboarding and
 * registration. vc.ucic.config.AndroidRemoteConfig implements it.
 */
interface RemoteConfig : com.rennomex.remote.config.RemoteConfig {

    val dailyBriefing: Boolean

    val newAccountScreen: Boolean

    val newNotificationScreen: Boolean

    val newOnboardingTrial: Boolean
}
