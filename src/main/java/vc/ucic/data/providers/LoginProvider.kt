/*
 * Signs a user in through Google, Facebook, Twitter or Apple via Firebase Auth, then hands the
 * result to a backend login step. Each provider path ends in a Firebase AuthCredential that goes
 * to signInWithCredential or signInWithCredentialAndEmail. On success the chain fetches a fresh ID
 * token, stores the Firebase installation ID and reads the FCM push token. It then builds a
 * GroundFirebaseCredential and runs LoginExecutor on the IO scope. Progress and failures go to one
 * mutable LoginListener, mostly on the main scope. The host must forward activity results to
 * onActivityResult so the Facebook and request-code 8001 Google flows can finish.
 */
package vc.ucic.data.providers

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.tasks.Task
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.rennomex.core.utils.PreferenceHelper
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.GroundFirebaseCredential
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.login.LoginListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.TimeZone
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.serialization.json.Json
import timber.log.Timber
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.uciccore.R
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Construction registers the Facebook callback at once, so the Facebook managers exist before any
 * public method or onActivityResult can run. One instance holds one listener and one current
 * service name for every flow started through it.
 */
class LoginProvider(
    internal val context: Context,
    internal val preferences: Preferences,
    internal val localPreferencesRepository: LocalPreferencesRepository,
    internal val configurator: HttpClientConfigurator,
    internal val multiplatformLogger: MultiplatformLogger,
    internal val cacheManager: CacheManager,
    private val securityKeyProvider: SecurityKeyProvider,
    internal val coroutineScopeProvider: CoroutineScopeProvider,
    internal val betaMembership: BetaMembership,
) {

    /**
     * Decoder set to ignore unknown keys, so extra fields in decoded JSON don't fail parsing; it
     * is internal, like the other constructor members, so code given this provider can use it.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    private val firebaseAuth = FirebaseAuth.getInstance()
    /**
     * Receives progress and outcome callbacks; while it is null every notification is dropped.
     * setListener replaces it.
     */
    internal var listener: LoginListener? = null
    /**
     * Assigned in initializeFederatedLogins from init, so it is initialized before
     * onActivityResult can forward results to it.
     */
    private lateinit var mFacebookCallbackManager: CallbackManager
    private lateinit var mFacebookLoginManager: LoginManager

    private var legacyGoogleSignInLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    private val credentialManager: CredentialManager = CredentialManager.create(context)

    /**
     * Not filtering by authorized accounts lets the picker offer any Google account on the device,
     * not only ones that used the app before. Auto-select is off, so the user always picks. The
     * server client ID sets the audience of the returned ID token.
     */
    private val googleIdOption =
        GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(securityKeyProvider.serverClientId)
            .setAutoSelectEnabled(false)
            .build()

    /**
     * The request asks only for a Google ID token, so handleCredentialResponse expects a
     * CustomCredential of that type; other responses only reach its logging branches.
     */
    private val credentialRequest =
        GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

    /**
     * login sets this before it starts the Google, Facebook or Apple flow, and
     * signInWithCredential's failure path reports it as the Service field. It starts as an empty
     * string.
     */
    internal var currentService: String = ""

    init {
        initializeFederatedLogins()
    }

    /**
     * The registered callback only fires when onActivityResult passes a Facebook result to
     * mFacebookCallbackManager, so without that forwarding none of these three handlers runs.
     */
    @Suppress("DEPRECATION")
    private fun initializeFederatedLogins() {
        mFacebookCallbackManager = CallbackManager.Factory.create()
        mFacebookLoginManager = LoginManager.getInstance()
        mFacebookLoginManager.registerCallback(
            mFacebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                // The Facebook user ID is saved under facebook_identifier so sendPushTokenAndLogin
                // can later copy it into credential.facebookIdentifier. A Graph /me request then
                // fetches the email. If that request errors, sign-in still goes ahead without an
                // email. Otherwise the email string is passed along.
                override fun onSuccess(result: LoginResult) {
                    Timber.d("Facebook login success")
                    preferences.setStringValue("facebook_identifier", result.accessToken.userId)
                    val tokenRequest = result.accessToken
                    val request =
                        GraphRequest.Companion.newMeRequest(tokenRequest) { object_, response ->
                            if (response?.error != null) {
                                val credential =
                                    FacebookAuthProvider.getCredential(result.accessToken.token)
                                signInWithCredential(credential)
                            } else {
                                // optString gives an empty string, not null, when the response has
                                // no email field.
                                val facebookEmail = object_?.optString("email")
                                val credential =
                                    FacebookAuthProvider.getCredential(result.accessToken.token)
                                signInWithCredentialAndEmail(credential, facebookEmail)
                            }
                        }
                    // The request runs asynchronously, so the Firebase sign-in only begins inside
                    // the callback above.
                    request.executeAsync()
                }

                // A null cause tells the listener the user backed out rather than hit an error;
                // the Google and Apple cancel paths use the same convention.
                override fun onCancel() {
                    coroutineScopeProvider.main.launch {
                        listener?.onLoginFailed(null)
                    }
                    Timber.d("Facebook login cancel")
                }

                override fun onError(error: FacebookException) {
                    Timber.d("Facebook login error")

                    // Clears a stale Facebook session; failures here are ignored
                    runCatching {
                        if (error is FacebookAuthorizationException && AccessToken.Companion.getCurrentAccessToken() != null) {
                            LoginManager.Companion.getInstance().logOut()
                        }
                    }

                    // Failure analytics use the fixed Facebook label here instead of
                    // currentService.
                    val errorData =
                        hashMapOf(
                            "Service" to SERVICE_FACEBOOK,
                            "Error" to (error.message ?: ""),
                        )
                    multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", errorData.toImmutableMap())

                    coroutineScopeProvider.main.launch {
                        listener?.onLoginFailed(null)
                    }
                }
            },
        )
    }

    /**
     * Reports progress 33 on the calling thread, then signs into Firebase. On success it forces a
     * fresh ID token with getIdToken(true) and continues in handleIdToken with no email, so the
     * email later comes from the Firebase user. On failure it logs analytics under currentService
     * and notifies the listener on the main scope.
     */
    private fun signInWithCredential(credential: AuthCredential) {
        listener?.onLoginProgressUpdated(33)
        firebaseAuth
            .signInWithCredential(credential)
            .addOnSuccessListener { result ->
                val user = firebaseAuth.currentUser!!

                val idTokenTask = user.getIdToken(true)
                handleIdToken(idTokenTask, null)

                Timber.d("User logged in with federated credentials.")
            }.addOnFailureListener { exception ->
                coroutineScopeProvider.main.launch {
                    val errorData =
                        hashMapOf(
                            "Service" to currentService,
                            "Error" to (exception.message ?: ""),
                        )
                    multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", errorData.toImmutableMap())
                    listener?.onLoginFailed(exception)
                    Timber.e(exception, "login:onFailure %s", exception.message)
                }
            }
    }

    /**
     * Same sign-in and token path as signInWithCredential, but it forwards the Facebook email. Its
     * failure branch only notifies the listener and logs no analytics event.
     */
    private fun signInWithCredentialAndEmail(
        credential: AuthCredential,
        email: String?,
    ) {
        listener?.onLoginProgressUpdated(33)
        firebaseAuth
            .signInWithCredential(credential)
            .addOnSuccessListener { result ->
                val user = firebaseAuth.currentUser!!

                val token = user.getIdToken(true)
                handleIdToken(token, email)

                Timber.d("User logged in with federated credentials.")
            }.addOnFailureListener { exception ->
                coroutineScopeProvider.main.launch {
                    listener?.onLoginFailed(exception)
                }
            }
    }

    /**
     * Chains three async steps: ID token, then Firebase installation ID, then
     * sendPushTokenAndLogin. If the installation ID lookup fails, login doesn't stop; only the
     * stored installationId preference is left unchanged.
     */
    private fun handleIdToken(
        idTokenTask: Task<GetTokenResult>,
        email: String?,
    ) {
        idTokenTask
            .addOnSuccessListener { result ->
                // Retrieve the Firebase installation ID
                FirebaseInstallations
                    .getInstance()
                    .id
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val installationId = task.result
                            preferences.setStringValue("installationId", installationId)
                        }
                        // Runs whether or not the installation task succeeded, so a missing
                        // installation ID never blocks login.
                        sendPushTokenAndLogin(result.token, email)

                        Timber.d("Token retrieved")
                    }
            }.addOnFailureListener { exception ->
                Timber.d("Unable to retrieve token: %s", exception.localizedMessage)
                coroutineScopeProvider.main.launch {
                    listener?.onLoginFailed(exception)
                }
            }
    }

    /**
     * Builds the backend credential from the Firebase ID token, the Firebase profile and stored
     * device data, then starts LoginExecutor. If fetching the FCM token fails, pushId is null
     * rather than the login aborting.
     */
    private fun sendPushTokenAndLogin(
        token: String?,
        email: String?,
    ) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { fcmTask ->
            val fcmToken = if (fcmTask.isSuccessful) fcmTask.result else null
            val credential = GroundFirebaseCredential(token)
            // If Firebase has no current user at this point, email, photo and username stay unset,
            // and even a passed-in email is dropped. Otherwise the passed email wins over the
            // Firebase account email.
            firebaseAuth.currentUser?.let {
                credential.email = email ?: it.email
                it.photoUrl?.let { uri -> credential.photoUrl = uri.toString() }
                credential.username = it.displayName
            }

            credential.pushId = fcmToken
            credential.deviceId = preferences.deviceId
            credential.trialStart = PreferenceHelper.getInstallTime(context)
            credential.guestToken = preferences.sessionId
            credential.installationId = preferences.installationId
            credential.timeZoneId = TimeZone.currentSystemDefault().id
            credential.facebookIdentifier = preferences.getStringValue("facebook_identifier", null)

            // Second progress step; the first, 33, is reported when the Firebase sign-in begins.
            listener?.onLoginProgressUpdated(66)
            Timber.d("Logging in with Firebase credential")

            // LoginExecutor receives this provider itself, which gives it the internal listener,
            // preferences, json and other collaborators for the rest of the login.
            coroutineScopeProvider.io.launch {
                LoginExecutor(
                    provider = this@LoginProvider,
                    credential = credential,
                ).invoke()
            }
        }
    }

    /**
     * Public entry point for a Google ID token obtained outside this class; the access token is
     * passed as null because only the ID token is used.
     */
    fun handleGoogleToken(idToken: String) {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        signInWithCredential(credential)
    }

    /**
     * Only a CustomCredential of the Google ID token type leads to a Firebase sign-in. Every other
     * branch logs or does nothing, and the listener gets no callback from it.
     */
    private fun handleCredentialResponse(response: GetCredentialResponse) {
        when (val credential = response.credential) {
            is PublicKeyCredential -> {
                // Passkeys are not used for this sign-in flow.
            }

            is PasswordCredential -> {
                // Passwords are not used for this sign-in flow.
            }

            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(credential.data)
                        val authCredential =
                            GoogleAuthProvider.getCredential(googleIdTokenCredential.idToken, null)
                        signInWithCredential(authCredential)
                    } catch (e: GoogleIdTokenParsingException) {
                        multiplatformLogger.logError(
                            e,
                            "Received an invalid google id token response $e",
                        )
                    }
                } else {
                    // Catch any unrecognized credential type here.
                    multiplatformLogger.logEvent("Unexpected type of credential")
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                multiplatformLogger.logEvent("Unexpected type of credential")
            }
        }
    }

    /**
     * Turns the Identity sign-in intent task into a suspending call. Success resumes with the
     * PendingIntent and failure rethrows the task's exception. If the task is cancelled, the
     * coroutine is cancelled, so the caller sees a CancellationException.
     */
    private suspend fun beginSignInGoogleLegacy(
        fragmentActivity: FragmentActivity,
        clientId: String,
    ): PendingIntent =
        suspendCancellableCoroutine { continuation ->
            val request =
                GetSignInIntentRequest.builder()
                    .setServerClientId(clientId)
                    .build()
            Identity.getSignInClient(fragmentActivity)
                .getSignInIntent(request)
                .addOnSuccessListener { pendingIntent ->
                    continuation.resume(pendingIntent)
                }.addOnFailureListener { e ->
                    multiplatformLogger.logError(e, "beginSignInGoogleLegacy")
                    continuation.resumeWithException(e)
                }.addOnCanceledListener {
                    multiplatformLogger.logEvent("beginSignInGoogleLegacy: cancelled")
                    continuation.cancel()
                }
        }

    /**
     * Starts the flow for the given type. A null type, or one with no branch, does nothing and
     * calls no listener method. Every handled type calls onLoginStarted first, so a later success
     * or failure callback can match it.
     */
    fun login(
        type: LoginType?,
        activity: Activity,
        mFragment: Fragment,
    ) {
        when (type) {
            LoginType.GOOGLE -> {
                currentService = SERVICE_GOOGLE
                listener?.onLoginStarted()
                // getCredential suspends while the system account picker is shown for activity, so
                // it runs on the IO scope instead of blocking the caller.
                coroutineScopeProvider.io.launch {
                    try {
                        val result = credentialManager.getCredential(activity, credentialRequest)
                        handleCredentialResponse(result)
                    } catch (e: GetCredentialCancellationException) {
                        coroutineScopeProvider.main.launch {
                            listener?.onLoginFailed(null)
                        }
                        multiplatformLogger.logEvent("Google login canceled by user $e")
                    } catch (e: NoCredentialException) {
                        // Here and in the two handlers below, activity must be a FragmentActivity,
                        // or the cast throws inside this catch. NoCredentialException is a
                        // GetCredentialException, so the first matching handler wins, but all
                        // three lead to the same error path.
                        handleGoogleLoginError(e, activity as FragmentActivity)
                    } catch (e: GetCredentialException) {
                        handleGoogleLoginError(e, activity as FragmentActivity)
                    } catch (e: Throwable) {
                        handleGoogleLoginError(e, activity as FragmentActivity)
                    }
                }
            }

            LoginType.FACEBOOK -> {
                currentService = SERVICE_FACEBOOK
                listener?.onLoginStarted()
                // The result comes back through onActivityResult to the callback registered in
                // init. The email read permission is what lets the Graph /me request there return
                // an email.
                mFacebookLoginManager.logInWithReadPermissions(
                    mFragment.requireActivity(),
                    listOf("email"),
                )
            }

            LoginType.TWITTER -> {
                listener?.onLoginStarted()

                // Firebase runs the provider flow in the fragment's activity. If the result has no
                // credential, nothing more happens.
                val provider = OAuthProvider.newBuilder(TWITTER).build()

                firebaseAuth
                    .startActivityForSignInWithProvider(mFragment.requireActivity(), provider)
                    .addOnSuccessListener {
                        Timber.d("login:onSuccess:" + it.user)
                        // The credential from the provider result goes through
                        // signInWithCredential again, so this path also gets the ID token, push
                        // token and backend login steps.
                        it.credential?.let { credential ->
                            signInWithCredential(credential)
                        }
                    }.addOnCanceledListener {
                        // Cancellation is ignored.
                    }.addOnFailureListener { exception ->
                        val errorData =
                            hashMapOf(
                                "Service" to "Twitter",
                                "Error" to (exception.message ?: ""),
                            )
                        multiplatformLogger.logAmplitudeEvent(
                            "Registration-LoginFail",
                            errorData.toImmutableMap(),
                        )
                        Timber.e(exception, "login:onFailure %s", exception.message)
                        coroutineScopeProvider.main.launch {
                            listener?.onLoginFailed(exception)
                        }
                    }
            }

            // Same shape as the Twitter flow, but it asks for email and name scopes and reports a
            // cancel as a null failure.
            LoginType.APPLE -> {
                currentService = SERVICE_APPLE
                listener?.onLoginStarted()
                val provider =
                    OAuthProvider
                        .newBuilder(APPLE)
                        .apply {
                            scopes = listOf("email", "name")
                        }.build()

                firebaseAuth
                    .startActivityForSignInWithProvider(mFragment.requireActivity(), provider)
                    .addOnSuccessListener {
                        Timber.d("login:onSuccess:" + it.user)
                        it.credential?.let { credential ->
                            signInWithCredential(credential)
                        }
                    }.addOnCanceledListener {
                        listener?.onLoginFailed(null)
                    }.addOnFailureListener { exception ->
                        val errorData =
                            hashMapOf(
                                "Service" to "Apple",
                                "Error" to (exception.message ?: ""),
                            )
                        multiplatformLogger.logAmplitudeEvent(
                            "Registration-LoginFail",
                            errorData.toImmutableMap(),
                        )
                        listener?.onLoginFailed(exception)
                        Timber.e(exception, "login:onFailure %s", exception.message)
                    }
            }

            else -> {}
        }
    }

    /**
     * True whenever Firebase has a cached user; token validity is checked only by an actual login.
     */
    fun loginPossible(): Boolean = firebaseAuth.currentUser != null

    /**
     * Silent re-login for an existing Firebase user through the same token path as a fresh
     * sign-in, with no email override. With no user it reports an IllegalStateException on the
     * main scope.
     */
    fun loginIfAble() {
        val user = firebaseAuth.currentUser
        if (user != null) {
            val idTokenTask = user.getIdToken(true)
            handleIdToken(idTokenTask, null)
        } else {
            coroutineScopeProvider.main.launch {
                listener?.onLoginFailed(IllegalStateException("No registered user."))
            }
        }
    }

    /**
     * The safe cast turns any non-Throwable result into a null cause; for example, a String result
     * becomes onLoginFailed(null).
     */
    fun loginFailed(result: Any?) {
        coroutineScopeProvider.main.launch {
            listener?.onLoginFailed(result as? Throwable)
        }
    }

    fun setListener(listener: LoginListener?) {
        this.listener = listener
    }

    fun setLegacyGoogleSignInLauncher(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        legacyGoogleSignInLauncher = launcher
    }

    /**
     * Every request code except 8001 goes to the Facebook CallbackManager, so the host must call
     * this for all activity results it gets during login.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent,
    ) {
        when (requestCode) {
            // Request code of the legacy Google sign-in flow
            8001 -> handleGoogleSignInIntent(data)
            else -> mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Suppress("DEPRECATION")
    private fun handleGoogleSignInIntent(data: Intent) {
        try {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result != null) {
                if (result.isSuccess) {
                    // Google Sign In was successful, authenticate with Firebase
                    val account = result.signInAccount!!
                    val credential =
                        GoogleAuthProvider.getCredential(account.idToken, null)
                    firebaseAuth
                        .signInWithCredential(credential)
                        .addOnSuccessListener {
                            onGoogleAuthSuccess(it)
                        }.addOnFailureListener { exception ->
                            handleLoginError(exception)
                        }
                } else {
                    // Google Sign In failed, update UI appropriately
                    Timber.d("Google Sign In Failed")

                    // The status code and message are only logged; the listener gets the generic
                    // Google failure text instead.
                    Timber.d("Error code: %s", result.status.statusCode.toString())
                    Timber.d("Error message: %s", result.status.statusMessage)

                    coroutineScopeProvider.main.launch {
                        listener?.onLoginFailed(
                            IllegalStateException(
                                context.getString(R.string.social_login_with_google_failure),
                            ),
                        )
                    }

                    val errorData =
                        hashMapOf(
                            "Service" to SERVICE_GOOGLE,
                            "Error" to (result.status.statusMessage ?: ""),
                        )
                    multiplatformLogger.logAmplitudeEvent(
                        "Registration-LoginFail",
                        errorData.toImmutableMap(),
                    )
                }
            }
        } catch (e: Throwable) {
            handleLoginError(e)
        }
    }

    /**
     * Reports to Crashlytics and the logger, then notifies on the activity's lifecycleScope, so
     * the callback is dropped if that activity is already destroyed. The listener always gets the
     * generic Google failure message, never the exception text.
     */
    private fun handleGoogleLoginError(
        exception: Throwable,
        activity: FragmentActivity,
    ) {
        CrashlyticsHelper.logCustomException("Failed to login with google $exception")
        multiplatformLogger.logError(exception, "Google login failed")

        activity.lifecycleScope.launch {
            listener?.onLoginFailed(
                IllegalStateException(
                    activity.getString(R.string.social_login_with_google_failure),
                )
            )
        }
    }

    /**
     * Uses the Firebase account's email as the override. A null user throws at the assertion and
     * goes to handleLoginError.
     */
    private fun onGoogleAuthSuccess(result: AuthResult) {
        try {
            val user = result.user!!.getIdToken(true)
            handleIdToken(user, result.user?.email)
        } catch (e: Throwable) {
            handleLoginError(e)
        }
    }

    /**
     * Logs analytics with the Google label, then picks the user message. Text that says the
     * service is unavailable gets firebase_unavailable. An account collision goes to
     * handleUserCollision, which names the providers the email already uses. Anything else gets
     * the generic Google failure text. Only errors that CrashlyticsHelper treats as non-network
     * are written to Timber.
     */
    private fun handleLoginError(exception: Throwable) {
        val errorData =
            hashMapOf(
                "Service" to SERVICE_GOOGLE,
                "Error" to (exception.message ?: ""),
            )
        multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", errorData.toImmutableMap())

        val message = exception.message
        val localizedMessage = exception.localizedMessage
        // A plain, case-sensitive substring match against both messages. For example, "The service
        // is not available." matches, but "Service Not Available" falls through to the later
        // branches.
        val serviceUnavailableText = "service is not available"
        if (message?.contains(serviceUnavailableText) == true ||
            localizedMessage?.contains(serviceUnavailableText) == true
        ) {
            notifyLoginFailed(context.getString(R.string.firebase_unavailable), exception)
        } else if (exception is FirebaseAuthUserCollisionException) {
            handleUserCollision(exception)
        } else {
            notifyLoginFailed(context.getString(R.string.social_login_with_google_failure), exception)
        }
        if (CrashlyticsHelper.isNotNetworkError(exception)) {
            Timber.e(exception)
        }
    }

    /**
     * When the collision carries an email, Firebase is asked which sign-in methods that email
     * uses, and their names go into the message. Without an email, or if the lookup fails, a
     * generic wrong-provider message is sent. Every path wraps the original error as the cause.
     */
    internal fun handleUserCollision(error: FirebaseAuthUserCollisionException) {
        val email = error.email
        if (email == null) {
            notifyLoginFailed(context.getString(R.string.incorrect_login_provider), error)
            return
        }
        firebaseAuth
            .fetchSignInMethodsForEmail(email)
            .addOnSuccessListener { result ->
                val supportedProvider =
                    context.getString(
                        R.string.incorrect_login_provider_specific,
                        providerDisplayNames(result.signInMethods ?: emptyList()),
                    )
                notifyLoginFailed(supportedProvider, error)
            }.addOnFailureListener {
                notifyLoginFailed(context.getString(R.string.incorrect_login_provider), error)
            }
    }

    /**
     * Wraps the user-facing text in an IllegalStateException that keeps the original error as its
     * cause, and posts it to the main scope.
     */
    private fun notifyLoginFailed(
        message: String,
        cause: Throwable,
    ) {
        coroutineScopeProvider.main.launch {
            listener?.onLoginFailed(IllegalStateException(message, cause))
        }
    }

    /**
     * The SERVICE_ values are labels used in analytics and messages. The lowercase domain values
     * are Firebase provider IDs, used to build OAuthProviders and to read the results of
     * fetchSignInMethodsForEmail.
     */
    companion object {
        const val SERVICE_APPLE = "Apple"
        const val SERVICE_FACEBOOK = "Facebook"
        const val SERVICE_GOOGLE = "Google"

        const val APPLE = "apple.com"
        const val FACEBOOK = "facebook.com"
        const val GOOGLE = "google.com"
        const val PASSWORD = "password"
        const val TWITTER = "twitter.com"
    }

    /**
     * Sends the friends of the Facebook session (if one is signed in) to the backend, which follows them for
     * the user.
     */
    fun syncSocialFriends() {
        // The access token is passed to SocialFriendsProvider along with a client from
        // configurator and the shared coroutine scopes.
        AccessToken.getCurrentAccessToken()?.let { token ->
            SocialFriendsProvider.sendFacebookFriends(token, configurator.getHttpClient(), coroutineScopeProvider)
        }
    }

    /**
     * Unknown method IDs map to an empty string, so ["google.com", "phone"] joins to "Google,".
     */
    private fun providerDisplayName(method: String): String =
        when (method) {
            FACEBOOK -> SERVICE_FACEBOOK
            GOOGLE -> SERVICE_GOOGLE
            APPLE -> SERVICE_APPLE
            TWITTER -> "Twitter"
            PASSWORD -> "Email"
            else -> ""
        }

    /**
     * Joined with a bare comma and no space, in the order Firebase returned the methods.
     */
    private fun providerDisplayNames(signInMethods: List<String>): String =
        signInMethods.joinToString(",") { providerDisplayName(it) }

    /**
     * The login flows offered; login also accepts null and ignores it.
     */
    enum class LoginType {
        GOOGLE,
        FACEBOOK,
        TWITTER,
        APPLE,
    }
}
