/*
 * Signs a user in or registers them with Firebase email and password, then exchanges the Firebase
 * ID token, a push token and device data for a backend session. Both entry points feed
 * fetchIdToken, which hands off to requestPushToken, which calls loginApi.login on the IO scope
 * and reports the result on the main scope. Each stage reports a fixed percentage to the listener,
 * rising from 10 or 20 up to 70. The username field is shared state: registration sets it and the
 * final credential reads it.
 */
package vc.ucic.data.providers

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.core.utils.PreferenceHelper
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.data.endpoints.LoginApi
import vc.ucic.data.structures.FirebaseCredential
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.navigation.Navigation
import vc.ucic.uciccore.R
import vc.ucic.utils.EmailLoginListener

/**
 * The type of context decides where provider hints appear: a bottom sheet when it is an
 * AppCompatActivity, otherwise a Toast.
 */
class EmailLoginProvider(
    val context: Context,
    val loginApi: LoginApi,
    val preferences: Preferences,
    val navigation: Navigation,
    val coroutineScopeProvider: CoroutineScopeProvider
) {

    private val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Every callback goes through a safe call, so events are silently dropped while no listener is
     * set.
     */
    var listener: EmailLoginListener? = null
    /**
     * Only registerWithEmailAndPassToFirebase sets this, and it is never cleared. requestPushToken
     * falls back to the Firebase display name when it is null or empty.
     */
    private var username: String? = null

    /**
     * Both arguments must be non-null: progress(10) is reported first, and then the !! checks
     * throw a NullPointerException before Firebase is called.
     */
    fun attemptLoginWithEmailPass(email: String?, password: String?) {
        listener?.progress(10)
        firebaseAuth.signInWithEmailAndPassword(email!!, password!!)
            .addOnSuccessListener { authResult ->
                listener?.progress(40)
                // true marks a returning user, and this flag is passed through to
                // authorizationSucceeded.
                fetchIdToken(authResult, true)
            }
            .addOnFailureListener { e: Exception ->
                if (e is FirebaseAuthUserCollisionException) {
                    // Tell the user which providers this e-mail is already registered with
                    e.email?.let { collidingEmail ->
                        firebaseAuth.fetchSignInMethodsForEmail(collidingEmail)
                            .addOnSuccessListener { result ->
                                if (context is AppCompatActivity) {
                                    // The message embeds the comma-joined provider labels that the
                                    // e-mail is already registered with.
                                    navigation.openGroundBottomSheetFragment(
                                        context.supportFragmentManager,
                                        context.getString(
                                            R.string.incorrect_login_provider_specific,
                                            joinProviderNames(
                                                result.signInMethods ?: emptyList()
                                            )
                                        )
                                    )
                                } else {
                                    // This branch runs when context is not an activity, so there
                                    // is no fragment manager to host the sheet.
                                    Toast.makeText(
                                        context.applicationContext,
                                        context.getString(
                                            R.string.incorrect_login_provider_specific,
                                            joinProviderNames(
                                                result.signInMethods ?: emptyList()
                                            )
                                        ),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            .addOnFailureListener {
                                // If the provider lookup fails, the user falls back to the generic
                                // message.
                                Toast.makeText(
                                    context.applicationContext,
                                    R.string.incorrect_login_provider,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                    }
                    // The provider lookup above is asynchronous, so this generic toast and the
                    // listener failure fire at once. A second, specific message may follow later.
                    Toast.makeText(
                        context.applicationContext,
                        R.string.incorrect_login_provider,
                        Toast.LENGTH_LONG
                    ).show()
                    listener?.failedWithExpectedError(e)
                } else {
                    // Every non-collision sign-in error is also reported as expected, unlike the
                    // registration path.
                    listener?.failedWithExpectedError(e)
                }
            }
    }

    /**
     * Maps Firebase sign-in method ids to display labels, and unknown ids become empty strings.
     * For example, "github.com" gives "".
     */
    private fun providerName(string: String): String {
        return when (string) {
            PROVIDER_EMAIL -> "Email"
            PROVIDER_GOOGLE -> "Google"
            PROVIDER_TWITTER -> "Twitter"
            PROVIDER_APPLE -> "Apple"
            PROVIDER_FACEBOOK -> "Facebook"
            else -> ""
        }
    }

    /**
     * Labels are joined with a bare comma. ["google.com", "password"] gives "Google,Email", and
     * ["password", "github.com"] gives "Email,".
     */
    fun joinProviderNames(list: List<String>): String {
        return list.joinToString(",") { name ->
            providerName(name)
        }
    }

    /**
     * The name is kept here so that the backend credential carries it even if the profile update
     * below fails.
     */
    fun registerWithEmailAndPassToFirebase(email: String, password: String, name: String?) {
        username = name
        listener?.progress(20)
        firebaseAuth.createUserWithEmailAndPassword(email, password)
            .addOnSuccessListener { authResult: AuthResult ->
                listener?.progress(40)
                // Assumes a user exists after account creation. The complete listener continues
                // whether or not the display-name update succeeded.
                authResult.user!!.updateProfile(
                    UserProfileChangeRequest.Builder().setDisplayName(name).build()
                )
                    .addOnCompleteListener {
                        listener?.progress(45)
                        // false marks a newly created account.
                        fetchIdToken(authResult, false)
                    }
            }
            .addOnFailureListener { e: Exception ->
                listener?.failedWithUnexpectedError(e)
            }
    }

    private fun fetchIdToken(authResult: AuthResult, existingUser: Boolean) {
        // Passing true forces a fresh token. If authResult.user is null, the safe-call chain
        // registers no listeners, and the listener never hears back.
        authResult.user?.getIdToken(true)
            ?.addOnSuccessListener { getTokenResult: GetTokenResult ->
                listener?.progress(55)
                // The installation id is fetched and stored before the token check. If that fetch
                // fails, the flow still goes on, and preferences keep whatever value they held
                // before.
                FirebaseInstallations.getInstance().id.addOnCompleteListener { installTask ->
                    if (installTask.isSuccessful) {
                        val firebaseInstallationId = installTask.result
                        preferences.setStringValue("installationId", firebaseInstallationId)
                    }
                    listener?.progress(60)

                    // A null or empty ID token ends the flow with a failure instead of asking for
                    // a push token.
                    if (!TextUtils.isEmpty(getTokenResult.token)) {
                        //get push token
                        requestPushToken(
                            authResult.user,
                            getTokenResult.token,
                            existingUser
                        )
                    } else {
                        listener?.failedWithUnexpectedError(Exception("Unable to get Token"))
                    }
                }
            }
            ?.addOnFailureListener { e: Exception ->
                listener?.failedWithUnexpectedError(e)
            }
    }

    private fun requestPushToken(firebaseUser: FirebaseUser?, token: String?, existingUser: Boolean) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(
                OnCompleteListener<String> { task ->
                    if (!task.isSuccessful) {
                        // A push-token failure is only logged. The listener gets no callback, so
                        // progress stays at 60.
                        Timber.e(task.exception, "getToken failed")
                    } else {
                        val pushToken = task.result
                        val firebaseCredential =
                            FirebaseCredential(token).apply {
                                email = firebaseUser?.email
                                val currentUser = firebaseAuth.currentUser
                                // The photo URL is copied only when the current user has one. The
                                // value itself comes from firebaseUser, not from this receiver.
                                currentUser?.photoUrl?.apply {
                                    photoUrl = firebaseUser?.photoUrl.toString()
                                }
                                // An explicit label is needed here because username alone would
                                // resolve to the FirebaseCredential property inside apply.
                                username = if (TextUtils.isEmpty(this@EmailLoginProvider.username)) firebaseUser?.displayName else this@EmailLoginProvider.username
                                this.pushId = pushToken
                                deviceId = preferences.deviceId
                                trialStart = PreferenceHelper.getInstallTime(context)
                                guestToken = preferences.sessionId
                                installationId = preferences.installationId
                            }

                        listener?.progress(70)
                        // The network call and preference writes run on the IO scope. Every
                        // listener callback is posted back to the main scope.
                        coroutineScopeProvider.io.launch {

                            val result = runCatching {
                                val authorizationPayload = loginApi.login(firebaseCredential)

                                // A non-successful HTTP response reports a failure. A successful
                                // response with a null body still reports success, but saves no
                                // user.
                                if (authorizationPayload.isSuccessful) {
                                    val authorization =
                                        authorizationPayload.body()
                                    authorization?.let {
                                        // The session is stored before authorizationSucceeded is
                                        // posted, so listeners see the saved user.
                                        preferences.setUser(it.user, it.sessionId)
                                        CrashlyticsHelper.setUserIdentifier(it.user.userId)
                                    }

                                    coroutineScopeProvider.main.launch {
                                        listener?.authorizationSucceeded(existingUser)
                                    }
                                } else {
                                    coroutineScopeProvider.main.launch {
                                        listener?.failedWithUnexpectedError(Exception("Unable to log in with Acme"))
                                    }
                                }
                            }

                            // Anything thrown inside runCatching, from login or from saving the
                            // user, is reported once here. A successful run yields null and posts
                            // nothing.
                            result.exceptionOrNull()?.let { throwable ->
                                coroutineScopeProvider.main.launch {
                                    listener?.failedWithUnexpectedError(throwable)
                                }
                            }
                        }
                    }
                })
    }

    companion object {
        /**
         * These are Firebase sign-in method ids as returned by fetchSignInMethodsForEmail. Here
         * "password" stands for email and password sign-in.
         */
        private const val PROVIDER_GOOGLE = "google.com"
        private const val PROVIDER_FACEBOOK = "facebook.com"
        private const val PROVIDER_TWITTER = "twitter.com"
        private const val PROVIDER_APPLE = "apple.com"
        private const val PROVIDER_EMAIL = "password"
    }
}
