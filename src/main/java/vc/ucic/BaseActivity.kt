/*
 * Gives screens a shared base. On creation it tints the system bars from the night-mode
 * preference, keeps the support fragment manager, and listens on the local broadcast
 * "updateRequiredAction", which opens the update screen and closes the activity. Back handling
 * depends on platform level: below API 33 the deprecated onBackPressed consults backPressCallback,
 * while on 33 and later setOnBackPressListener registers an OnBackInvokedCallback that is dropped
 * in onPause and registered again in onResume. After creation it installs the shared digest audio
 * player unless a subclass embeds its own. Injected fields must be filled before onCreate, which
 * reads preferences.
 */
package vc.ucic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.compose.changesUiBarColor
import com.rennomex.multiplatform.ui.compose.briefing.installDigestAudioPlayer
import com.rennomex.multiplatform.ui.core.Preferences

import javax.inject.Inject

import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.navigation.JobLauncher
import vc.ucic.navigation.Navigation
import vc.ucic.uciccore.R
import vc.ucic.util.VersionUtils

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Returning true lets the default back action continue and false consumes the press; the
     * setter is private, so only setOnBackPressListener changes it.
     */
    var backPressCallback: (() -> Boolean)? = null
        private set
    /**
     * Set only on API 33 and later, and kept so that the same instance can be unregistered and
     * registered again across pause, resume and listener replacement.
     */
    private var backInvokedCallback: OnBackInvokedCallback? = null

    open val hasEmbeddedDigestAudioPlayer: Boolean = false

    @Inject
    lateinit var logger: MultiplatformLogger

    @Inject
    lateinit var navigation: Navigation

    @Inject
    lateinit var jobLauncher: JobLauncher

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var api: ApiEndPoint

    @Inject
    lateinit var securityKeyProvider: SecurityKeyProvider

    /**
     * Null until onCreate assigns supportFragmentManager.
     */
    var fragmentManager: FragmentManager? = null

    private var updateRequiredReceiver: BroadcastReceiver? = null

    companion object {
        const val SCREEN_VIEW = "SCREEN_VIEW"
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DeprecatedCallableAddReplaceWith")
    final override fun onBackPressed() {
        // On API 33 and later the listener is reached through the OnBackInvokedCallback instead,
        // so it is not consulted here.
        if (Build.VERSION.SDK_INT < 33) {
            backPressCallback?.let {
                // A false result consumes the press and super is not called.
                if (!it.invoke()) return
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changesUiBarColor(
            window,
            window.decorView,
            ContextCompat.getColor(this, R.color.interfaceBackground),
            ContextCompat.getColor(this, R.color.interfaceBackground),
            !preferences.isNightModeEnabled,
        )

        fragmentManager = supportFragmentManager

        // Any activity alive when the broadcast arrives opens the update screen and finishes
        // itself.
        updateRequiredReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                navigation.openUpdateActivity(this@BaseActivity)
                finish()
            }
        }
        updateRequiredReceiver?.also {
            val filter = IntentFilter("updateRequiredAction")
            LocalBroadcastManager.getInstance(this).registerReceiver(it, filter)
        }
    }

    override fun onDestroy() {
        updateRequiredReceiver?.also {
            // Unregisters the same receiver instance that onCreate registered.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // The callback is unregistered here and registered again in onResume.
        if (Build.VERSION.SDK_INT >= 33) {
            backInvokedCallback?.let { onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it) }
        }
    }

    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= 33) {
            backInvokedCallback?.let {
                onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, it)
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        /** Activities that embed their own player skip the shared one. */
        if (!hasEmbeddedDigestAudioPlayer) {
            installDigestAudioPlayer(this)
        }
    }

    fun setOnBackPressListener(block: () -> Boolean) {
        backPressCallback = block

        if (Build.VERSION.SDK_INT >= 33) {
            // The platform callback runs the listener, and only a true result forwards to
            // onBackPressedDispatcher so that the default handling proceeds.
            val callback = OnBackInvokedCallback { handleBackPress(block, this) }
            // Each call replaces the previous callback, which is unregistered from the dispatcher.
            backInvokedCallback?.let { onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it) }
            backInvokedCallback = callback
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
        }
    }

    private fun handleBackPress(
        function: () -> Boolean,
        activity: BaseActivity,
    ) {
        if (function.invoke()) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Starts the update screen and returns true when VersionUtils.updateRequired reports so for
     * the stored preferences and config.versionName. Unlike the broadcast receiver, it does not
     * finish the activity, so callers can use the result to stop their own setup.
     */
    fun checkIfUpdateNeeded(): Boolean {
        return if (VersionUtils.updateRequired(preferences, config.versionName)) {
            navigation.startUpdateActivity(this)
            true
        } else {
            false
        }
    }
}
