/*
 * Hosts the Compose notification settings screen, backed by a NotificationSettingsViewModel built
 * by the injected factory. Injection runs before super.onCreate, and the view model is assigned
 * before setContent because the composable reads it. Toolbar navigation saves and finishes, and
 * back press runs a silent save. The daily update time is picked in a TimeBottomSheetFragment,
 * which calls back setNewUpdateTime on this activity, and that forwards the minutes to the view
 * model.
 */
package vc.ucic.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.NotificationSettingsScreen
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsViewModel

import javax.inject.Inject

import vc.ucic.BaseActivity
import vc.ucic.profile.dagger.InjectorForProfile
import vc.ucic.profile.listener.TimeSelectionListener
import vc.ucic.profile.model.ProfileViewModelFactory

class ProfileNotificationsActivity : BaseActivity(), TimeSelectionListener {

    companion object {
        /**
         * The flag is read back in notificationsContent and passed straight to the screen; it
         * defaults to false when absent.
         */
        fun makeIntent(context: Context, scrollToSubscribedTopics: Boolean = false): Intent =
            Intent(context, ProfileNotificationsActivity::class.java)
                .putExtra("scrollToSubscribedTopics", scrollToSubscribedTopics)
    }

    /**
     * Assigned in onCreate before setContent; any earlier access throws because it is lateinit.
     */
    private lateinit var notificationsViewModel : NotificationSettingsViewModel

    @Inject
    lateinit var viewModelFactory : ProfileViewModelFactory

    private fun saveAndFinish() {
        notificationsViewModel.silentSave()
        finish()
    }

    @Composable
    private fun notificationsContent() {
        notificationsViewModel.permissionService.Register()
        NotificationSettingsScreen(
            model = notificationsViewModel,
            onNavigationClick = {
                saveAndFinish()
            },
            onFeedbackEmail = { feedbackUrl ->
                openLegacyFeedback(feedbackUrl)
            },
            onNavigateToTab = this::selectDailyNewsUpdateTime,
            scrollToSubscribedTopics = intent.getBooleanExtra("scrollToSubscribedTopics", false)
        )
    }

    private fun openLegacyFeedback(feedbackUrl: String) {
        navigation.openLegacyFeedbackActivity(this,
            feedbackUrl,
            preferences.user,
            "")
    }


    /**
     * Used as the back-press listener: it saves and returns true but, unlike saveAndFinish, does
     * not call finish itself.
     */
    private fun saveSilently(): Boolean {
        notificationsViewModel.silentSave()
        return true
    }

    val firebaseScreen: String get() = "Notifications"

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        InjectorForProfile.inject(this)
        super.onCreate(savedInstanceState)

        // Built through the activity's ViewModelProvider, so the same instance survives
        // configuration changes.
        notificationsViewModel = ViewModelProvider(this, viewModelFactory)[NotificationSettingsViewModel::class.java]

        setContent {
            GroundKmpAppTheme {
                notificationsContent()
            }
        }

        logger.logFirebaseEvent("SCREEN_VIEW", mapOf("f_screen" to firebaseScreen))
        setOnBackPressListener(::saveSilently)

        logger.logSimpleAmplitudeEvent("Alerts-Manage")
    }

    override fun onResume() {
        super.onResume()
        notificationsViewModel.resume()
    }

    /**
     * Shows a bottom sheet for picking the daily news update time.
     */
    fun selectDailyNewsUpdateTime(time: Int) {
        // Time is minutes since midnight; the "update" type is what makes the sheet's save button
        // report back through setNewUpdateTime.
        TimeBottomSheetFragment.getInstance(time, "update")
            .show(supportFragmentManager, "dailyDialog")
    }

    /**
     * Called by the sheet with minutes since midnight, e.g. 7:30 arrives as 450.
     */
    override fun setNewUpdateTime(time: Int) {
        notificationsViewModel.setDailyTime(time)
    }
}
