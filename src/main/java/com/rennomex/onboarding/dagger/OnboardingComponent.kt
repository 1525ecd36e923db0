/*
 * Declares the Dagger component that fills the injected fields of the onboarding activities and
 * fragments. It depends on CoreComponent, so it sees only the bindings CoreComponent exposes
 * through its provision methods, plus those from InstitutionModule and OnboardingModule. That
 * means the Config, ForApi OkHttpClient and GsonConverterFactory that InstitutionModule needs must
 * come from one of those sources. Dagger generates DaggerOnboardingComponent from this interface,
 * and InjectorForOnboarding builds it through that class's builder.
 */
package com.rennomex.onboarding.dagger

import com.rennomex.injection.scope.ModuleScope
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

import dagger.Component

import vc.ucic.dagger.CoreComponent

/**
 * Scoped bindings live as long as one component instance, and Dagger rejects this scope if
 * CoreComponent carries the same one.
 */
@ModuleScope
@Component(dependencies = [CoreComponent::class], modules = [InstitutionModule::class, OnboardingModule::class])
interface OnboardingComponent {
    /**
     * Dagger injects only the members visible on the declared parameter type, so a subclass passed
     * here does not have its own fields filled.
     */
    fun inject(onboardingGroundActivity: OnboardingGroundActivity)
    fun inject(institutionOnboardingActivity: InstitutionOnboardingActivity)
    fun inject(accountFragment: AccountFragment)
    fun inject(introFragment: IntroFragment)
    fun inject(loginFragment: LoginFragment)
    fun inject(interestsFragment: InterestsFragment)
    fun inject(redeemFragment: RedeemFragment)
    fun inject(subscriptionOfferFragment: SubscriptionOfferFragment)
    fun inject(magicLinkLoginFragment: MagicLinkLoginFragment)
    fun inject(magicLinkResultFragment: MagicLinkResultFragment)
    fun inject(emailLoginFragment: EmailLoginFragment)
    fun inject(emailSignUpFragment: EmailSignUpFragment)
    fun inject(institutionFragment: InstitutionFragment)
    fun inject(onboardingProfileActivity: OnboardingProfileActivity)
    /**
     * Adding a screen needs a method here and a matching overload in InjectorForOnboarding.
     */
    fun inject(profilesFragment: ProfilesFragment)
    fun inject(userInfoFragment: UserInfoFragment)
}
