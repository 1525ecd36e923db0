/*
 * Hosts the notification-settings screen: it builds a Compose tree around NotificationSettings and
 * routes that screen's callbacks into NotificationsViewModel. onAttach injects the view-model
 * factory, onViewCreated creates the view model and loads the user's profile, and each onResume
 * restarts the forwarding of the view model's refreshing flag to the activity. The view model is a
 * lateinit field, so any callback that reads it must run after onViewCreated. The system
 * notification permission is asked for on demand; denials are counted in preferences, and after
 * enough of them the user is sent straight to the system settings.
 */
package vc.ucic.profile

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.example.core.coroutine.scope.CancelOnPauseScope
import com.rennomex.core.ui.listener.RefreshListener
import com.google.android.material.snackbar.Snackbar
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

import vc.ucic.profile.dagger.InjectorForProfile
import vc.ucic.profile.listener.NotificationsActions
import vc.ucic.profile.listener.TimeSelectionListener
import vc.ucic.profile.model.NotificationsViewModel
import vc.ucic.profile.model.ProfileViewModelFactory
import vc.ucic.profile.ui.NotificationSettings
import vc.ucic.subviews.BaseFragment

class NotificationSettingsFragment : BaseFragment()
    , NotificationsActions,TimeSelectionListener{

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationsViewModel: NotificationsViewModel

    /**
     * Filled by InjectorForProfile in onAttach and used once in onViewCreated to build the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ProfileViewModelFactory

    private var page: String = ""

    /**
     * Handed to displayUserProfile on load and again after a grant, so it only affects the first
     * load if set before onViewCreated.
     */
    private var action: String? = null

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val notificationPermissionRequest: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        // Handle Permission granted/rejected
        val permissionGranted = permissions.getOrDefault(Manifest.permission.POST_NOTIFICATIONS, false)

        // On a grant, the profile is reloaded with the same action so the screen reflects that
        // notifications are now allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && permissionGranted) {
            preferences.getBooleanValue("notifications_dialog", false)
            notificationsViewModel.displayUserProfile(preferences.user,action)  // update
        } else {
            // The count is kept in preferences, so it survives restarts: the first denial stores 1
            // and shows a snackbar, and the third stores 3, which is over 2, so the settings page
            // opens directly.
            val permissionDeniedCount =
                preferences.getIntProperty("notifications_dialog_count",0) + 1
            preferences.setIntProperty("notifications_dialog_count",permissionDeniedCount)
            preferences.getBooleanValue("notifications_dialog", false)
            // Every denial also switches notifications off in the view model.
            notificationsViewModel.disableNotifications()

            if (permissionDeniedCount > 2) {
                openAppNotificationSettings()
            } else {
                // The fragment's view can be gone by the time the result arrives; then no snackbar
                // is shown.
                val parentLayout: View? = view
                if (parentLayout != null) {
                    val snackbar: Snackbar = Snackbar.make( parentLayout, getString(R.string.grant_notifications_from_phone), Snackbar.LENGTH_LONG)
                        .setAction("Open") {
                            openAppNotificationSettings()
                        }
                    snackbar.show()
                }
            }
        }
    }

    /**
     * Below API 24 this returns false, so askForPermissions never launches there.
     */
    private fun areNotificationsDisabled() : Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !getNotificationManagerService().areNotificationsEnabled()

    private fun getNotificationManagerService(): NotificationManager = requireContext()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * On API 26 and above the platform action and EXTRA_APP_PACKAGE are used; the app_package and
     * app_uid extras are added on every version, and older versions rely on them together with the
     * literal action string.
     */
    private fun openAppNotificationSettings() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        }
        intent.putExtra("app_package", requireContext().packageName)
        intent.putExtra("app_uid", requireContext().applicationInfo.uid)
        requireActivity().startActivity(intent)
    }

    override fun askForPermissions() {
        // The request is launched only when notifications are off and the device is on API 33 or
        // higher; in every other case the call does nothing.
        if (areNotificationsDisabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) notificationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.POST_NOTIFICATIONS
            )
        )
    }

    override val firebaseScreen: String get() {
        return "Notifications"
    }

    override fun getLayoutResource(): Int = R.layout.fragment_notifications

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach and before onViewCreated reads viewModelFactory.
        InjectorForProfile.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.d("Lifecycle UserFollowing onCreateView()")
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    // A surface container using the 'background' color resource
                    Surface(
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        color = colorResource(id = R.color.background)
                    ) {
                        // The fragment itself is passed as the handler for the screen's actions.
                        NotificationSettings(notificationsViewModel, this@NotificationSettingsFragment)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        notificationsViewModel.resume()
        // Collection stops on pause and starts again here, so the hosting activity only gets
        // refresh updates while this screen is resumed.
        CancelOnPauseScope(this).launch {
            // Each emission is forwarded only if the activity implements RefreshListener;
            // otherwise it is dropped.
            notificationsViewModel.isRefreshing.collect {
                val listener = activity as? RefreshListener
                listener?.isRefreshing(it)
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so a configuration change returns the same instance.
        notificationsViewModel = ViewModelProvider(this, viewModelFactory).get(NotificationsViewModel::class.java)
        notificationsViewModel.displayUserProfile(preferences.user,action)
    }

    override fun openFeedbackPage() {
        // Tied to the view lifecycle, so the feedback screen is not opened if the view is
        // destroyed before getConfig returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val config = notificationsViewModel.getConfig()
            navigation.openLegacyFeedbackActivity(requireContext(),config.feedbackEmail,preferences.user, "")
        }
    }

    override fun selectDailyNewsUpdateTime(time: Int) {
        val timeBottomSheetFragment = TimeBottomSheetFragment.getInstance(time,"update")
        // The sheet is shown with childFragmentManager, which makes it a child of this fragment.
        timeBottomSheetFragment.show(childFragmentManager,"dailyDialog")
    }


    fun setAction(action: String?) {
        this.action = action
    }

    override fun setDailyNewsUpdate(isEnabled: Boolean) {
        notificationsViewModel.setDailyNewsUpdate(isEnabled)
    }

    override fun setInterestNotification(id: String, isEnabled: Boolean) {
        notificationsViewModel.setInterestNotification(id,isEnabled)
    }

    override fun setNewUpdateTime(time: Int) {
        // Called through TimeSelectionListener with the newly chosen daily update time.
        notificationsViewModel.setDailyTime(time)
    }

    fun setNewStartTime(time: Int) {
    }
   fun setNewEndTime(time: Int) {
    }

    override fun setNotificationSound(state: Boolean) {
        notificationsViewModel.setSound(state)
    }

    override fun setOptionSelection(optionId: String) {
        notificationsViewModel.setOptionSelection(optionId)
    }

    fun setPageSource(page: String) {
        this.page = page
    }

    override fun setTurnOffNotifications(state: Boolean) {
        notificationsViewModel.turnOffNotification(state)
    }

    fun silentSave() {
        // Passes the nullable context, which is null while the fragment is not attached.
        notificationsViewModel.silentSave(context)
    }

}
