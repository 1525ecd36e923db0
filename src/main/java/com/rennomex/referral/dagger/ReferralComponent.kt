/*
 * Declares a Dagger component with no modules of its own that depends on CoreComponent, so it can
 * supply only what that component exposes, plus constructor-injected types, to three activity
 * types.
 */
package com.rennomex.referral.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.referral.RecommendSettingsActivity
import com.rennomex.referral.ReferralActivity
import com.rennomex.referral.ReferralSettingsActivity
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(
    modules = [],
    dependencies = [CoreComponent::class]
)
interface ReferralComponent {
    fun inject(activity: ReferralSettingsActivity)

    fun inject(activity: RecommendSettingsActivity)

    fun inject(activity: ReferralActivity)
}
