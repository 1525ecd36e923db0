/*
 * Dagger component for the profile screens. It depends on CoreComponent, so only bindings that
 * CoreComponent exposes can be injected here. ModuleScope ties scoped bindings to one component
 * instance. Each inject method names a type whose @Inject members Dagger fills. InjectorForProfile
 * builds the generated DaggerProfileComponent and calls these methods.
 */
package vc.ucic.profile.dagger

import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent
import vc.ucic.profile.AvatarBottomSheetFragment
import vc.ucic.profile.BioBottomScheetFragment
import vc.ucic.profile.NotificationSettingsFragment
import vc.ucic.profile.PasswordBottomSheetFragment
import vc.ucic.profile.ProfileEditAvatarActivity
import vc.ucic.profile.ProfileNotificationsActivity
import vc.ucic.profile.UserNameBottomScheetFragment
import vc.ucic.profile.subviews.ConnectedAccountsFragment
import vc.ucic.profile.subviews.ProfileEditAvatarFragment

@ModuleScope
@Component(dependencies = [CoreComponent::class])
interface ProfileComponent {
    /**
     * Adding an injected screen needs a method here and a matching overload in InjectorForProfile.
     */
    fun inject(activity: ProfileNotificationsActivity)
    fun inject(activity: ProfileEditAvatarActivity)
    fun inject(fragment: NotificationSettingsFragment)
    fun inject(fragment: ProfileEditAvatarFragment)
    fun inject(fragment: ConnectedAccountsFragment)
    fun inject(fragment: AvatarBottomSheetFragment)
    fun inject(fragment: BioBottomScheetFragment)
    fun inject(fragment: PasswordBottomSheetFragment)
    fun inject(fragment: UserNameBottomScheetFragment)
}
