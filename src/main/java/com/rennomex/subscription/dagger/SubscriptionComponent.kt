/*
 * Declares the Dagger component that InjectorForSubscription builds, listing each subscription
 * screen it can inject and drawing its bindings from CoreComponent plus RemoteConfigModule.
 */
package com.rennomex.subscription.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.subscription.FreeTrialActivity
import com.rennomex.subscription.StoryPaywallActivity
import com.rennomex.subscription.SubscriptionDetailsFragment
import com.rennomex.subscription.SubscriptionOptionsActivity
import com.rennomex.subscription.SubscriptionProfileActivity
import com.rennomex.subscription.SubscriptionRegistrationActivity
import com.rennomex.subscription.SubscriptionWinBackActivity
import com.rennomex.subscription.fragment.SubscriptionRegistrationIntroFragment
import dagger.Component
import vc.ucic.dagger.CoreComponent
import vc.ucic.dagger.RemoteConfigModule

/**
 * ModuleScope makes a scoped binding exist once per component instance. CoreComponent is a
 * component dependency, so only the objects it exposes through its own provision methods are
 * visible here.
 */
@ModuleScope
@Component(dependencies = [CoreComponent::class], modules = [RemoteConfigModule::class])
interface SubscriptionComponent {
    fun inject(fragment: SubscriptionDetailsFragment)
    fun inject(activity: SubscriptionProfileActivity)
    fun inject(activity: SubscriptionOptionsActivity)
    fun inject(activity: SubscriptionWinBackActivity)
    fun inject(activity: FreeTrialActivity)
    fun inject(activity: StoryPaywallActivity)
    fun inject(activity: SubscriptionRegistrationActivity)
    fun inject(fragment: SubscriptionRegistrationIntroFragment)
}
