package vc.ucic.profile.dagger

import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent
import vc.ucic.profile.ProfileNotificationsActivity

/**
 * Gets its dependencies from CoreComponent, so every type injected here must be exposed by that
 * component.
 */
@ModuleScope
@Component(dependencies = [CoreComponent::class])
interface ProfileComponent {
    fun inject(activity: ProfileNotificationsActivity)
}
