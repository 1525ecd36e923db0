/*
 * Declares the Dagger component that injects WebFragment and WebActivity. It is scoped by
 * ModuleScope, depends only on CoreComponent and has no modules.
 */
package com.rennomex.web.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.web.WebActivity
import com.rennomex.web.WebFragment
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(dependencies = [CoreComponent::class], modules = [])
interface WebComponent {
    fun inject(fragment: WebFragment)
    fun inject(activity: WebActivity)
}
