/*
 * Pairs the available onboarding profiles with the one currently selected.
 */
package com.rennomex.onboarding.data

import vc.ucic.data.structures.OnboardingProfile

data class OnboardingProfiles(
    val buckets: List<OnboardingProfile>,
    val selected: OnboardingProfile
)
