/*
 * Reads the Play install referrer once and reports it. trackInstallRefer hands the work to a
 * single background thread, which opens a connection to the referrer service. When setup reports
 * OK, the referrer string is parsed into campaign fields. Those fields are logged to two analytics
 * events, the "install_refer" preference is set, and the connection is closed. The raw referrer is
 * then posted to the main thread and passed to a campaign tracking receiver as an install
 * broadcast. safelyEndConnection lets callers close the client, but only when it is ready.
 */
package vc.ucic.security

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.tagmanager.InstallReferrerReceiver
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.collections.immutable.toImmutableMap
import timber.log.Timber

class ReferralTracker(context: Context, val preferences: Preferences, val logger: MultiplatformLogger) {
    /**
     * The application context is kept rather than the caller's context, so a passed-in Activity is
     * not held for the tracker's lifetime.
     */
    private val context: Context = context.applicationContext
    /**
     * A single thread runs the referrer requests one at a time, off the caller's thread.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()

    /**
     * endConnection is called only when the client reports ready, so an unconnected or closed
     * client is left untouched.
     */
    fun safelyEndConnection() {
        if (referrerClient.isReady) {
            referrerClient.endConnection()
        }
    }

    fun trackInstallRefer() {
        executor.execute { fetchInstallReferrer(this) }
    }

    private fun startInstallReferrerConnection(referrerClient: InstallReferrerClient) {
        try {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        var details = try {
                            referrerClient.getInstallReferrer()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            // If the service call throws, this return also skips the preference
                            // update and endConnection.
                            return
                        }

                        if (details != null) {
                            trackReferral(context, details.getInstallReferrer())
                            preferences.setBooleanValue("install_refer", true)
                        }
                        // The connection is closed here only on the OK path, after the referrer
                        // has been handled or found null.
                        referrerClient.endConnection()
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } catch (exception: Throwable) {
            Timber.e(exception, "getInstallReferrerFromClient() failed to execute")
        }
    }

    private fun trackReferral(context: Context, referrerUrl: String) {
        // Parses campaign query parameters from the referrer into hit keys such as "&cn" and
        // "&cs". Keys that are absent map to an empty string below, so each event always carries
        // all six fields.
        val params = HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(referrerUrl).build()
        val eventParams = hashMapOf(
            "Campaign" to (params["&cn"] ?: ""),
            "Source" to (params["&cs"] ?: ""),
            "Medium" to (params["&cm"] ?: ""),
            "Term" to (params["&ck"] ?: ""),
            "Content" to (params["&cc"] ?: ""),
            "ReferralUrl" to referrerUrl
        )
        logger.logAmplitudeEvent("Install-Track", eventParams.toImmutableMap())
        logger.logFirebaseEvent("Referral",eventParams.toMap())
        // Delivery is posted to the main looper, so the receiver's onReceive runs on the main
        // thread instead of the executor thread.
        Handler(this.context.mainLooper).post {
            deliverReferrerToReceiver(referrerUrl, this.context)
        }
    }

    companion object {
        private fun fetchInstallReferrer(referralTracker: ReferralTracker) {
            referralTracker.startInstallReferrerConnection(referralTracker.referrerClient)
        }

        // Forwards the referrer to the campaign tracking receiver as a Play Store install broadcast.
        private fun deliverReferrerToReceiver(referrer: String, context: Context) {
            try {
                val receiver: CampaignTrackingReceiver = InstallReferrerReceiver()
                // The intent uses the Play Store install-referrer action and a "referrer" extra,
                // the shape this receiver reads.
                val intent = Intent("com.android.vending.INSTALL_REFERRER")
                intent.putExtra("referrer", referrer)
                receiver.onReceive(context, intent)
            } catch (exception: Throwable) {
                Timber.e(exception)
            }
        }
    }
}
