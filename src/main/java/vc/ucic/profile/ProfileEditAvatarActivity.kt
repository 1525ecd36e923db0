/*
 * A full-screen host for the avatar-editing fragment, with close and done controls. onCreate
 * injects dependencies, sets the layout and colours the status and navigation bars by night mode.
 * It adds the fragment under a fixed tag only on first creation and flushes the transaction. Done
 * looks the fragment up by that same tag and asks it to save.
 */
package vc.ucic.profile

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import vc.ucic.BaseActivity
import vc.ucic.profile.dagger.InjectorForProfile
import vc.ucic.profile.subviews.ProfileEditAvatarFragment

class ProfileEditAvatarActivity : BaseActivity() {

    /**
     * listener function for "done" status responds by invoking save on the
     * fragment, only if it is present and visible.
     */
    private fun saveAvatar() {
        // The tag must match the one used when the fragment is added in onCreate.
        val fragment = supportFragmentManager.findFragmentByTag(
            "PROFILE_EDIT_AVATAR") as ProfileEditAvatarFragment?
        if (fragment != null && fragment.isVisible) {
            fragment.save()
        }
    }

    //
    // standard activity methods
    //
    override fun onCreate(savedState: Bundle?) {
        // Injection runs before super.onCreate and before preferences is read below.
        InjectorForProfile.inject(this)
        super.onCreate(savedState)
        setContentView(R.layout.activity_profile_edit_avatar)
        window.statusBarColor = ContextCompat.getColor(this, R.color.interfaceBackground)
        // Dark bar icons (light appearance) are used only when night mode is off.
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = !preferences.isNightModeEnabled
        window.navigationBarColor = ContextCompat.getColor(this, R.color.interfaceBackground)
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightNavigationBars = !preferences.isNightModeEnabled
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only when there is no saved state.
        if (savedState == null) supportFragmentManager.beginTransaction().apply {
            replace(R.id.main_frame, ProfileEditAvatarFragment.newInstance(), "PROFILE_EDIT_AVATAR")
            commit()
        }
        // Runs the pending replace at once, so the fragment is attached before the listeners below
        // can fire.
        supportFragmentManager.executePendingTransactions()
        findViewById<View>(R.id.close)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.done)!!.setOnClickListener { saveAvatar() }
    }
}
