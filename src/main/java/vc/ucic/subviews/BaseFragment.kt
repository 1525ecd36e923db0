package vc.ucic.subviews

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.core.Preferences
import javax.inject.Inject
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.navigation.JobLauncher
import vc.ucic.navigation.Navigation
import vc.ucic.subviews.permissions.PermissionInterface
import vc.ucic.util.LocationUtils

/** Base fragment that inflates [getLayoutResource] and logs a Firebase screen view on creation. */
abstract class BaseFragment:
    Fragment(),
    PermissionInterface
{
    // Fields are filled by injection and throw if read before it has run.
    @Inject
    lateinit var navigation: Navigation

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var api: ApiEndPoint

    @Inject
    lateinit var securityKeyProvider: SecurityKeyProvider

    @Inject
    lateinit var jobLauncher: JobLauncher

    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    @Inject
    lateinit var config: Config

    /** The current [Activity]. Throws [IllegalStateException] if the fragment is not attached to an activity. */
    override fun getAct(): Activity = requireActivity()

    /** The parent [FragmentManager]. Throws [IllegalStateException] if the fragment is not associated with one. */
    override fun getManager(): FragmentManager = parentFragmentManager

    /** Screen name logged to Firebase on creation; an empty name logs nothing. */
    abstract val firebaseScreen: String

    /** The layout inflated as the fragment's view. */
    @LayoutRes
    abstract fun getLayoutResource(): Int

    /**
     * Stores the current session count as the time the user was asked, then checks the location permission.
     * @param [title] passed on to the location permission check.
     */
    fun askForLocationPermission(title: String) {
        // Records the session count rather than a time, so prompts can be spaced by sessions.
        preferences.setIntProperty("user_asked_permission", preferences.sessionCount)
        LocationUtils.checkLocationPermission(this, preferences, title)
    }

    ////////////////////////=== Creation events ===///////////////////////////

    /** Inflates [getLayoutResource] without attaching it to [container]. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = inflater.inflate(getLayoutResource(), container, false)

    /** Logs a Firebase screen view for [firebaseScreen] when it is not empty. */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The logger is read here, so injection must have happened before this call.
        super.onCreate(savedInstanceState)
        // Fragments with an empty screen name opt out of screen-view logging.
        if (firebaseScreen.isNotEmpty())
            multiplatformLogger.logFirebaseEvent(
                name = SCREEN_VIEW,
                params = mapOf("f_screen" to firebaseScreen)
            )
    }

    /** Does nothing by default. */
    override fun permissionByUserDenied(deniedPermission: String?, requestCode: Int) {}

    /** Does nothing by default. */
    override fun requestUserPermission(permission: String?, requestCode: Int) {}

    /** The parent (if exists) [Fragment] to which the current one is attached. Allows checking and accessing parent fragment fields. */
    override fun getPrt(): Fragment? = parentFragment

    // Each subclass supplies its own screen name and layout through the abstract members.
    companion object {
        // Firebase event name for screen views.
        private const val SCREEN_VIEW = "SCREEN_VIEW"
    }
}
