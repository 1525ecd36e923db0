/*
 * Builds a profile Dagger component from the application's core component and uses it to fill the
 * @Inject fields of profile activities, fragments and bottom sheets. Every inject overload calls
 * component, which builds a new ProfileComponent each time. As a result, objects held in module
 * scope are not shared between two injected screens. Fragments and sheets reach the core component
 * through their host activity's application context.
 */
package vc.ucic.profile.dagger

import android.app.Activity
import vc.ucic.dagger.CoreInjector
import vc.ucic.profile.AvatarBottomSheetFragment
import vc.ucic.profile.BioBottomScheetFragment
import vc.ucic.profile.NotificationSettingsFragment
import vc.ucic.profile.PasswordBottomSheetFragment
import vc.ucic.profile.ProfileEditAvatarActivity
import vc.ucic.profile.ProfileNotificationsActivity
import vc.ucic.profile.UserNameBottomScheetFragment
import vc.ucic.profile.subviews.ConnectedAccountsFragment
import vc.ucic.profile.subviews.ProfileEditAvatarFragment

object InjectorForProfile {

    @JvmStatic
    fun inject(activity: ProfileNotificationsActivity) = component(activity).inject(activity)

    @JvmStatic
    fun inject(activity: ProfileEditAvatarActivity) = component(activity).inject(activity)

    // Fragments and sheets are injected once attached: requireActivity throws before that.
    @JvmStatic
    fun inject(fragment: NotificationSettingsFragment) = component(fragment.requireActivity()).inject(fragment)

    @JvmStatic
    fun inject(fragment: ProfileEditAvatarFragment) = component(fragment.requireActivity()).inject(fragment)

    @JvmStatic
    fun inject(fragment: ConnectedAccountsFragment) = component(fragment.requireActivity()).inject(fragment)

    @JvmStatic
    fun inject(fragment: AvatarBottomSheetFragment) = component(fragment.requireActivity()).inject(fragment)

    @JvmStatic
    fun inject(fragment: BioBottomScheetFragment) = component(fragment.requireActivity()).inject(fragment)

    @JvmStatic
    fun inject(fragment: PasswordBottomSheetFragment) = component(fragment.requireActivity()).inject(fragment)

    @JvmStatic
    fun inject(fragment: UserNameBottomScheetFragment) = component(fragment.requireActivity()).inject(fragment)

    /**
     * The application context must implement CoreInjector. If it does not, the cast throws
     * ClassCastException and no field is injected. The builder needs coreComponent set before
     * build, because ProfileComponent declares CoreComponent as a dependency.
     */
    private fun component(activity: Activity): ProfileComponent {
        return DaggerProfileComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
    }
}
