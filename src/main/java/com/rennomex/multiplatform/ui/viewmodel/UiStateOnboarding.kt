/*
 * Models each onboarding screen as one variant of a sealed state, so a single value tells which
 * screen to show and carries that screen's data. Most variants carry a Configuration, and some add
 * optional email, code or content fields that default to null.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.domain.Edition
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContent

/**
 * Being sealed, a `when` over this type can be exhaustive without an else branch, so a new variant
 * must be handled everywhere.
 */
sealed class UiStateOnboarding {
    data object Loading : UiStateOnboarding()

    data class Redeem(
        val config: Configuration
    ) : UiStateOnboarding()

    data class Subscribe(
        val config: Configuration
    ) : UiStateOnboarding()

    data class MagicLink(
        val email: String? = null,
        val config: Configuration
    ) : UiStateOnboarding()

    data class Landing(
        val config: Configuration,
        val content: LandingScreenContent? = null,
        val redeemedCode: String? = null
    ) : UiStateOnboarding()

    data class MagicLinkResult(
        val email: String? = null,
        val magicLink: String? = null,
        val config: Configuration
    ) : UiStateOnboarding()

    data class Login(
        val config: Configuration
    ) : UiStateOnboarding()

    data class LoginNew(
        val config: Configuration
    ) : UiStateOnboarding()

    data class Register(
        val config: Configuration
    ) : UiStateOnboarding()

    data class RegisterNew(
        val config: Configuration
    ) : UiStateOnboarding()

    data class SignIn(
        val email: String? = null,
        val config: Configuration
    ) : UiStateOnboarding()

    data class SignUP(
        val email: String? = null,
        val config: Configuration
    ) : UiStateOnboarding()

    data class Interests(
        val interests: List<Interest>,
        val followedInterests: List<Interest>
    ) : UiStateOnboarding()

    /**
     * Both selection and search items are typed `Any`, so consumers must check or cast them before
     * use.
     */
    data class Institution(
        val selected: Any?,
        val institutionSearchItems: List<Any>,
        val config: Configuration
    ) : UiStateOnboarding()

    /**
     * Unlike most states, this and Interests carry no Configuration.
     */
    data class Editions(
        val editions: List<Edition>,
        val selected: Edition?
    ) : UiStateOnboarding()

    /**
     * Data objects hold no fields, so each is one shared instance.
     */
    data object Trial : UiStateOnboarding()
    data object Finish : UiStateOnboarding()
}
