/*
 * Dagger component that injects the large and small widget providers and the remote views factory,
 * using CoreComponent's bindings plus the widget and event repository modules under ModuleScope.
 */
package vc.ucic.dagger

import com.rennomex.event.repository.dagger.EventRepositoryModule
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.widget.GroundLargeWidgetProvider
import vc.ucic.widget.GroundRemoteViewsFactory
import vc.ucic.widget.GroundSmallWidgetProvider

@ModuleScope
@Component(dependencies = [CoreComponent::class],
        modules = [WidgetModule::class, EventRepositoryModule::class])
interface WidgetComponent {

    fun inject(widgerProvider: GroundLargeWidgetProvider)
    fun inject(remoteViewsFactory: GroundRemoteViewsFactory)
    fun inject(widgerProvider: GroundSmallWidgetProvider)
}
