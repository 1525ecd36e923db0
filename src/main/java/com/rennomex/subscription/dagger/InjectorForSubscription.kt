/*
 * Builds a new SubscriptionComponent for each screen and injects that one screen with it. Every
 * overload takes the core component from the application context, which must implement
 * CoreInjector or the cast throws ClassCastException, and sets it as the component's dependency
 * before build(). A fresh component is built on every call, so anything bound in the component's
 * own scope lives only for that one injection and is not shared between screens.
 */
package com.rennomex.subscription.dagger

import android.content.Context
import com.rennomex.subscription.FreeTrialActivity
import com.rennomex.subscription.StoryPaywallActivity
import com.rennomex.subscription.SubscriptionDetailsFragment
import com.rennomex.subscription.SubscriptionOptionsActivity
import com.rennomex.subscription.SubscriptionProfileActivity
import com.rennomex.subscription.SubscriptionRegistrationActivity
import com.rennomex.subscription.SubscriptionWinBackActivity
import com.rennomex.subscription.fragment.SubscriptionRegistrationIntroFragment
import vc.ucic.config.AndroidRemoteConfig
import vc.ucic.dagger.CoreInjector
import vc.ucic.dagger.RemoteConfigModule

object InjectorForSubscription {

    fun inject(fragment: SubscriptionDetailsFragment) {
        // requireActivity() throws IllegalStateException if the fragment has no host activity yet,
        // so this must run only after the fragment is attached.
        DaggerSubscriptionComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(fragment)
    }

    fun inject(activity: SubscriptionProfileActivity) {
        DaggerSubscriptionComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }

    fun inject(activity: SubscriptionWinBackActivity) {
        DaggerSubscriptionComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }

    fun inject(activity: SubscriptionOptionsActivity) {
        DaggerSubscriptionComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }

    fun inject(activity: FreeTrialActivity) {
        DaggerSubscriptionComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }

    fun inject(activity: StoryPaywallActivity) {
        DaggerSubscriptionComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }

    /** The registration screen also reads the remote config (Firebase Remote Config's app defaults). */
    fun inject(activity: SubscriptionRegistrationActivity) {
        // This is the only overload that hands the builder its own RemoteConfigModule instance,
        // and it builds it around a new AndroidRemoteConfig on every call.
        DaggerSubscriptionComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .remoteConfigModule(RemoteConfigModule(AndroidRemoteConfig()))
            .build()
            .inject(activity)
    }

    fun inject(fragment: SubscriptionRegistrationIntroFragment) {
        // The same attachment rule applies as for the details fragment: the core component comes
        // from the host activity's application context.
        DaggerSubscriptionComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(fragment)
    }
}
