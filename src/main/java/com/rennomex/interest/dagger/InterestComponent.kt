/*
 * Declares the Dagger component whose generated DaggerInterestComponent builder takes a
 * CoreComponent, giving the seven interest screens whatever CoreComponent exposes. Each inject
 * overload fills the @Inject members of one screen type, and ModuleScope bindings last as long as
 * one component instance.
 */
package com.rennomex.interest.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.interest.InterestActivity
import com.rennomex.interest.InterestFragment
import com.rennomex.interest.InterestIssuesFragment
import com.rennomex.interest.InterestProfileBottomSheetFragment
import com.rennomex.interest.InterestProfileActvity
import com.rennomex.interest.InterestProfileFragment
import com.rennomex.interest.LocalInterestProfileActivity
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(dependencies = [CoreComponent::class])
interface InterestComponent {
    fun inject(fragment: InterestFragment)
    fun inject(activity: InterestActivity)
    fun inject(fragment: InterestIssuesFragment)
    fun inject(fragment: InterestProfileBottomSheetFragment)
    fun inject(activity: LocalInterestProfileActivity)
    fun inject(activity: InterestProfileActvity)
    fun inject(fragment: InterestProfileFragment)
}
