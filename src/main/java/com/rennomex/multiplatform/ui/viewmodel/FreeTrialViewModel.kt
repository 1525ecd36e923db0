package com.rennomex.multiplatform.ui.viewmodel

/**
 * Key for the tracking entry point value.
 */
const val FREE_TRIAL_TRACKING_ENTRY_POINT = "freeTrialTrackingEntryPoint"
const val FREE_TRIAL_TRACKING_ENTRY_POINT_YOUR_ACCOUNT = "Your Account"
const val FROM_ONBOARDING = "onboarding"
const val FOR_LOCKED_FEATURE = "forLockedFeature"
