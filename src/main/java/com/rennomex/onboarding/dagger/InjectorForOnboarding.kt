/*
 * Builds a new onboarding Dagger component for each screen and injects that screen's fields. Every
 * overload takes the core component from the application context, which must implement
 * CoreInjector, and passes it in as the component's dependency. It then builds the component and
 * calls the matching inject method on OnboardingComponent. Because each call builds its own
 * component, objects scoped with ModuleScope are shared only within that one call, never between
 * screens or repeated calls.
 */
package com.rennomex.onboarding.dagger

import com.rennomex.onboarding.OnboardingGroundActivity
import com.rennomex.onboarding.OnboardingProfileActivity
import com.rennomex.onboarding.fragment.AccountFragment
import com.rennomex.onboarding.fragment.EmailLoginFragment
import com.rennomex.onboarding.fragment.EmailSignUpFragment
import com.rennomex.onboarding.fragment.InstitutionFragment
import com.rennomex.onboarding.fragment.InterestsFragment
import com.rennomex.onboarding.fragment.IntroFragment
import com.rennomex.onboarding.fragment.LoginFragment
import com.rennomex.onboarding.fragment.MagicLinkLoginFragment
import com.rennomex.onboarding.fragment.MagicLinkResultFragment
import com.rennomex.onboarding.fragment.ProfilesFragment
import com.rennomex.onboarding.fragment.RedeemFragment
import com.rennomex.onboarding.fragment.SubscriptionOfferFragment
import com.rennomex.onboarding.fragment.UserInfoFragment
import com.rennomex.onboarding.oidc.InstitutionOnboardingActivity

import kotlin.jvm.JvmStatic

import vc.ucic.dagger.CoreInjector

object InjectorForOnboarding {
    @JvmStatic
    fun inject(activity: OnboardingGroundActivity) {
        // The cast throws ClassCastException if the Application does not implement CoreInjector.
        DaggerOnboardingComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(fragment: AccountFragment) {
        // requireActivity throws IllegalStateException if the fragment is not yet attached, so
        // call this from onAttach or later.
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: IntroFragment) {
        // Like the other fragment overloads, this resolves the core component through the host
        // activity's application context.
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: LoginFragment) {
        // The overload is chosen by the static type passed in, so each fragment must call with its
        // own exact class.
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: InterestsFragment) {
        // A fresh component here means any ModuleScope instances are new for this fragment.
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: RedeemFragment) {
        // Builds a new component for each call.
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: SubscriptionOfferFragment) {
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: MagicLinkLoginFragment) {
        // Builds a new component for each call.
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: MagicLinkResultFragment) {
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: EmailLoginFragment) {
        // Builds a new component for each call.
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: EmailSignUpFragment) {
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: InstitutionFragment) {
        // Any InstitutionApi injected here comes from this call's own component, so a new Retrofit
        // instance is built for it.
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    fun inject(activity: InstitutionOnboardingActivity) {
        DaggerOnboardingComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: OnboardingProfileActivity) {
        // Activities supply their application context directly, with no attachment check.
        DaggerOnboardingComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(fragment: ProfilesFragment) {
        // Builds a new component for each call.
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: UserInfoFragment) {
        // A new screen needs an overload here plus a matching inject method in
        // OnboardingComponent.
        DaggerOnboardingComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }
}
