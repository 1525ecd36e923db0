/*
 * Available edition profiles plus the chosen one, null when none is chosen.
 */
package com.rennomex.more.domain

import vc.ucic.data.structures.OnboardingProfile

data class Editions(
    val profiles: List<OnboardingProfile>,
    val selected: OnboardingProfile?
)
