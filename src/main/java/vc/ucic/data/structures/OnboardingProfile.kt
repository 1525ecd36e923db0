package vc.ucic.data.structures

/**
 * profile object for onboarding
 */
data class OnboardingProfile (
    val id: String,
    val iconUrl: String,
    val name: String,
    val description: String,
    val isNew: Boolean
)
