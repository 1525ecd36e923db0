package com.rennomex.onboarding.listener

import vc.ucic.data.structures.OnboardingProfile

/**
 * Listener interface for handling profile selection events during onboarding.
 */
interface ProfileSelectionListener {
    /**
     * Called with the profile the user picked during onboarding.
     */
    fun profileSelected(profile: OnboardingProfile)
}
