/*
 * Declares a module-scoped Dagger component, built on CoreComponent's bindings, that injects
 * fields into ShareActivity.
 */
package com.rennomex.share.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.share.ShareActivity
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(dependencies = [CoreComponent::class])
interface ShareComponent {
    fun inject(activity: ShareActivity)
}
