/*
 * Wraps an Amplitude client and attaches the current plan and store to every event that carries
 * data. The plan and store are kept between calls. updateUserInfo sets the plan from the user's
 * subscription status, or resets it on logout, and setStore replaces the store. The map-taking
 * logEvent reads both, while the single-argument logEvent sends only the event name.
 */
package vc.ucic.logger

import com.amplitude.android.Amplitude
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.displayCompactMode
import com.rennomex.multiplatform.ui.growthbook.freeTrialProductDefault
import timber.log.Timber

/**
 * Wrapper class for Amplitude SDK
 */
class AmplitudeHelper(
    private val client: Amplitude,
    private val growthBook: MultiplatformGrowthBook,
) {

    /**
     * Default value is free
     */
    private var plan: String = "free"

    /**
     * Stays at this default until setStore or initAmplitude gives a real store.
     */
    private var store: String = "store"

    fun setStore(store: String) {
        runCatching {
            this.store = store
        }
    }

    fun initAmplitude(user: AuthUser?, store: String) {
        updateUserInfo(user)
        setStore(store)
    }

    fun logEvent(message: String?, data: Map<String, Any?>) {
        runCatching {
            val params: MutableMap<String, Any?> = mutableMapOf()
            data.forEach {
                params[it.key] = it.value
            }
            // Plan and Store are written after the caller's entries, so they replace any
            // same-named keys. For example, data with Plan=x is sent with the tracked plan
            // instead.
            params["Plan"] = plan
            params["Store"] = store
            // A null message tracks nothing, yet the copy above is still built.
            message?.let { client.track(it, params) }
        }.onFailure {
            Timber.e(it)
        }
    }

    fun logEvent(message: String?) {
        runCatching {
            // Failures here are discarded without any log, unlike the map-taking overload.
            message?.let { client.track(it) }
        }
    }

    fun updateUserInfo(user: AuthUser?) {
        runCatching {
            if (user != null) {
                // A null subscription status keeps whatever plan was set before, and is not reset
                // to free.
                user.subscriptionStatus?.let {
                    plan = it
                }
                client.setUserId(user.userId)
                val properties = mutableMapOf<String, Any?>()
                // The user id is already set before this point, so a failure while building or
                // sending these properties is only logged and does not undo the id.
                try {
                    properties["email"] = user.email
                    properties["compactDefaultOn"] = growthBook.displayCompactMode()
                    properties["trialScreenDefault"] = growthBook.freeTrialProductDefault()
                    properties["NewsRoomOrder"] = "fullCoverage"
                    client.identify(properties, null)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            } else {
                // Logging out clears the user id and the identify properties and resets the plan.
                plan = "free"
                client.setUserId(null)
                client.identify(null, null)
            }
        }
    }

    companion object

}
