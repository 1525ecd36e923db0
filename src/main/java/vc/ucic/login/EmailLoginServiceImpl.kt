/*
 * Signs users in, registers them and manages their email accounts through Firebase Authentication,
 * then trades the Firebase ID token for a backend session. The three login flows (password, email
 * link, registration) share one path. The Firebase call is followed by finishSignIn, which gets a
 * fresh ID token and the installation id. fetchPushTokenAndLogin then adds the messaging token,
 * and doLogin posts the credential to LoginApi and stores the returned user and session. The
 * authInProgress flag admits one such flow at a time and is cleared when it ends, while progress
 * and results go to the single registered listener. Account changes, reset mails, magic links and
 * the debounced email check answer through callbacks passed per call.
 */
package vc.ucic.login

import android.text.TextUtils
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.LoginApi
import com.rennomex.multiplatform.repository.body.GroundFirebaseCredential
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.AuthorizationDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.utils.safeLetSuspend
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.login.EmailLoginAuthListener
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.login.GroundNewsLoginError
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import unnamed.ErrorLog
import vc.ucic.helper.CrashlyticsHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One instance holds the listener, the pending display name and the busy flag of the current flow,
 * so the state of a login is kept here between Firebase callbacks.
 */
class EmailLoginServiceImpl(
    private val preferences: LocalPreferencesRepository,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val betaMembership: BetaMembership,
): EmailLoginService {
    companion object {
        /**
         * Attached as a coroutine context element to the backend login launched in doLogin.
         */
        const val REFRESH_EMAIL_LOGIN = "auth.email_login"
        /**
         * Continue URL put into the magic-link emails built by sendSignInLinkToEmail.
         */
        const val MAGIC_LINK_CONTINUE_URL = "https://web-api-cdn.example/api/v7/auth/magic-link"
    }

    /**
     * Every call on it uses a null-safe call, so while no listener is set, progress and results of
     * a running flow are silently dropped.
     */
    private var listener: EmailLoginAuthListener? = null
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Only the latest email check is kept, so validateEmail can cancel the previous one before
     * starting another.
     */
    private var validationJob: Job? = null
    /**
     * Set only by registerWithEmailAndPass and cleared by the two login methods; doLogin prefers
     * it over the Firebase display name.
     */
    private var pendingDisplayName: String? = null
    /**
     * True from tryStartAuthFlow until the flow reaches an end, either a failure branch or the end
     * of the backend call in doLogin.
     */
    private val authInProgress = AtomicBoolean(false)

    /**
     * The pattern accepts only lowercase letters, so callers must lowercase first, as
     * validateEmail does.
     */
    private fun isValidEmail(email: String): Boolean {
        val regex = "[a-z0-9!#\$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#\$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?"
        return regex.toRegex().matches(email)
    }

    private fun resetAuthInProgress() {
        authInProgress.set(false)
    }
    /**
     * Maps a Firebase sign-in method id to a label; an unknown id gives an empty string.
     */
    private fun providerDisplayName(method: String): String = when (method) {
        "password" -> "Email"
        "google.com" -> "Google"
        "facebook.com" -> "Facebook"
        "apple.com" -> "Apple"
        "twitter.com" -> "Twitter"
        else -> ""
    }

    /**
     * For example, listOf("google.com", "password") gives "Google,Email", and an unknown entry
     * leaves an empty slot such as "Google,". A null list gives "".
     */
    private fun joinProviderNames(signInMethods: List<String>?): String {
        return signInMethods?.joinToString(",") { provider -> providerDisplayName(provider) }?:""
    }

    /**
     * A failed push token lookup does not stop the login: doLogin then runs with a null pushId.
     */
    private fun fetchPushTokenAndLogin(user: FirebaseUser?, firebaseIdToken: String, existingUser: Boolean) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { pushTokenTask ->
                val pushToken = if (pushTokenTask.isSuccessful) pushTokenTask.result else null
                doLogin(user, firebaseIdToken, pushToken, existingUser)
            }
    }
    /**
     * Builds the backend credential from the ID token, the Firebase user and stored preferences,
     * then calls LoginApi on the IO dispatcher. Listener results are posted to the main
     * dispatcher.
     */
    private fun doLogin(
        user: FirebaseUser?,
        firebaseIdToken: String,
        pushId: String?,
        existingUser: Boolean
    ) {
        val credential = GroundFirebaseCredential(firebaseIdToken)
        credential.email = user?.email
        if (auth.currentUser?.photoUrl != null) {
            credential.photoUrl = user?.photoUrl.toString()
        }
        // A registration display name wins, and a null or empty one falls back to the name stored
        // on the Firebase user.
        credential.username = if (TextUtils.isEmpty(pendingDisplayName)) user?.displayName else pendingDisplayName
        credential.pushId = pushId
        credential.deviceId = preferences.oneTimeDeviceId
        credential.trialStart = preferences.appInstallTime
        // The stored guest session id and the installation id saved in finishSignIn are sent along
        // with the credential.
        credential.guestToken = preferences.getString("sessionId")
        credential.installationId = preferences.getString("installationId")
        credential.timeZoneId = TimeZone.currentSystemDefault().id
        listener?.emailAuthProgress(70)

        // Runs on the IO dispatcher tagged with REFRESH_EMAIL_LOGIN; any exception inside is
        // caught by runCatching and reported through onFailure.
        coroutines.io.launch(BackendRefreshReason(REFRESH_EMAIL_LOGIN)) {
            runCatching {
                val response = LoginApi.login(httpClientConfigurator.httpClientWithoutAuth, credential)
                if (response.status.isSuccess()) {
                    val authDto = response.body<AuthorizationDTO?>()
                    // The block runs with both user and session id in hand; a missing one is
                    // handled by the check further down.
                    safeLetSuspend(authDto?.user, authDto?.sessionId) { userDto, session ->
                        if (session.isNotEmpty()) {
                            // existingUser is true for password login, false for registration, and
                            // for email links it depends on whether Firebase marked the user as
                            // new. So newlyRegistered is its negation.
                            val authUser = userDto.toAuthUser().copy(newlyRegistered = !existingUser)
                            val authUserJson =  Json.encodeToString(authUser)
                            // Order matters: the user and session are stored first, then tracking
                            // identities are set, the HTTP client is rebuilt and beta membership
                            // initialized, and only then is the listener told of success.
                            preferences.setUserAndSession(authUserJson, session)
                            CrashlyticsHelper.setUserIdentifier(authUser.userId)
                            logger.updateUserInfo(authUserJson, preferences)
                            // Lifecycle messaging identifies the user only when the response asks
                            // for it and the session is non-empty.
                            logger.updateLifecycleMessagingIdentity(userDto.id, (authDto?.lifecycleMessaging?.shouldIdentify == true) && session.isNotEmpty())
                            httpClientConfigurator.recreateClient()
                            betaMembership.initialize()
                            coroutines.main.launch {
                                listener?.emailAuthorizationSucceeded(authUser)
                            }
                        } else {
                            ErrorLog.report("Login session is missing")
                        }
                    }
                    // Also catches a present but empty session id, so that case is both reported
                    // to ErrorLog and sent to the listener as an unexpected error.
                    if (authDto?.user == null || authDto.sessionId.isNullOrEmpty()) {
                        coroutines.main.launch {
                            listener?.emailAuthFailedWithUnexpectedError(GroundNewsLoginError(Exception("Unable to log in with Acme: User or Session is null or empty.")))
                        }
                    }
                } else {
                    coroutines.main.launch {
                        listener?.emailAuthFailedWithUnexpectedError(GroundNewsLoginError(Exception("Unable to log in with Acme: Request failed.")))
                    }
                }
            }.onFailure {
                coroutines.main.launch {
                    listener?.emailAuthFailedWithUnexpectedError(GroundNewsLoginError(it))
                }
            }
            // Runs after success and failure alike, because runCatching keeps exceptions from
            // skipping it, which frees the flag for the next request.
            resetAuthInProgress()
        }
    }

    /**
     * Second stage of every login flow: fetches a forced-refresh ID token, saves the installation
     * id when available, and hands the token to fetchPushTokenAndLogin.
     */
    private fun finishSignIn(authResult: AuthResult, existingUser: Boolean) {
        authResult.user?.getIdToken(true)
            ?.addOnSuccessListener {
                listener?.emailAuthProgress(55)
                FirebaseInstallations.getInstance().id
                    .addOnCompleteListener { installationIdTask ->
                        if (installationIdTask.isSuccessful) {
                            // A failed installation id lookup is not fatal; the previously stored
                            // value, if any, is sent instead.
                            preferences.setString("installationId", installationIdTask.result)
                        }
                        listener?.emailAuthProgress(60)
                        val token = it.token
                        if (!TextUtils.isEmpty(token)) {
                            // The non-null assertion is covered by the isEmpty check just above.
                            fetchPushTokenAndLogin(authResult.user, token!!, existingUser)
                        } else {
                            listener?.emailAuthFailedWithUnexpectedError(Exception("Unable to get Token"))
                            resetAuthInProgress()
                        }
                    }
            }
            ?.addOnFailureListener {
                listener?.emailAuthFailedWithUnexpectedError(it)
                resetAuthInProgress()
            }
            ?: run {
                listener?.emailAuthFailedWithUnexpectedError(Exception("Unable to authenticate user"))
                resetAuthInProgress()
            }
    }

    override fun setListener(listener: EmailLoginAuthListener?) {
        this.listener = listener
    }

    override fun loginWithEmailAndPass(email: String, password: String) {
        // A second tap while a flow runs is ignored without any listener call.
        if (!tryStartAuthFlow()) return
        pendingDisplayName = null
        listener?.emailAuthProgress(10)
        auth.signInWithEmailAndPassword(email.lowercase().trim(), password)
            .addOnSuccessListener {
                listener?.emailAuthProgress(40)
                finishSignIn(it, true)
            }
            .addOnFailureListener { error ->
                if (error is FirebaseAuthUserCollisionException) {
                    // On a collision, every supported provider is offered to the listener, giving
                    // "Google,Facebook,Apple,Twitter,Email", and the error is still reported
                    // below.
                    error.email?.let {
                        // User probably signed up using a social account.
                        // Show the providers the user may have used, asking to sign in with that instead.
                        val possibleProviders = listOf<String>(
                            "google.com",
                            "facebook.com",
                            "apple.com",
                            "twitter.com",
                            "password"
                        )
                        val possibleProvidersStr = joinProviderNames(possibleProviders)
                        listener?.showPossibleProviders(possibleProvidersStr)
                    }
                }
                listener?.emailAuthFailedWithExpectedError(error)
                resetAuthInProgress()
            }
    }

    /**
     * onSuccess fires as soon as Firebase accepts the link, before the backend login finishes.
     * onError fires only for a Firebase failure, and later failures go to the listener.
     */
    override fun loginWithEmailLink(email: String, emailLink: String, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        if (!tryStartAuthFlow()) {
            return
        }
        pendingDisplayName = null
        val normalizedEmail = email.lowercase().trim()
        listener?.emailAuthProgress(10)
        auth.signInWithEmailLink(normalizedEmail, emailLink)
            .addOnSuccessListener {
                listener?.emailAuthProgress(40)
                // Clears the email that sendSignInLinkToEmail saved for this link.
                preferences.setString("emailForNextScreen", "")
                onSuccess()
                finishSignIn(it, it?.additionalUserInfo?.isNewUser != true)
            }
            .addOnFailureListener {
                onError(it)
                listener?.emailAuthFailedWithExpectedError(it)
                resetAuthInProgress()
            }
    }

    /**
     * The parameter auth shadows the FirebaseAuth field, hence this.auth. With no signed-in user
     * no callback runs at all.
     */
    override fun changeEmail(
        mail: String,
        mailChanged: () -> Unit,
        error: (Exception) -> Unit,
        auth: (Exception) -> Unit
    ) {
        val email = mail.lowercase().trim()
        this.auth.currentUser?.verifyBeforeUpdateEmail(email)
            ?.addOnSuccessListener {
                mailChanged()
            }
            ?.addOnFailureListener {
                // A stale login is sent to the auth callback as a new Exception holding only the
                // message, so the caller can ask for the password and use reAuthAndChangeEmail.
                if (it is FirebaseAuthRecentLoginRequiredException) {
                    auth(Exception(it.message))
                } else {
                    error(it)
                }
            }
    }

    override fun changePassword(
        password: String,
        passwordChanged: () -> Unit,
        error: (Exception) -> Unit,
        auth: (Exception) -> Unit
    ) {
        // Same routing as changeEmail: recent-login failures go to auth, and all other failures go
        // to error.
        this.auth.currentUser?.updatePassword(password)
            ?.addOnSuccessListener {
                passwordChanged()
            }
            ?.addOnFailureListener {
                if (it is FirebaseAuthRecentLoginRequiredException) {
                    auth(Exception(it.message))
                } else {
                    error(it)
                }
            }
    }

    /**
     * Re-authenticates with the current email and password first, and requests the email change
     * only after that succeeds. A failure at either step goes to error.
     */
    override fun reAuthAndChangeEmail(
        email: String,
        password: String,
        newEmail: String,
        mailChanged: () -> Unit,
        error: (Exception) -> Unit,
    ) {
        val credential =
            EmailAuthProvider.getCredential(email.lowercase().trim(), password)
        auth.currentUser?.reauthenticate(credential)
            ?.addOnSuccessListener {
                auth.currentUser?.verifyBeforeUpdateEmail(newEmail)
                    ?.addOnSuccessListener {
                        mailChanged()
                    }
                    ?.addOnFailureListener {
                        error(it)
                    }
            }
            ?.addOnFailureListener {
                error(it)
            }
    }

    override fun reAuthAndChangePassword(
        email: String,
        password: String,
        newPassword: String,
        passwordChanged: () -> Unit,
        error: (Exception) -> Unit,
    ) {
        val emailTrimmed = email.lowercase().trim()
        // An empty email or password returns with no callback at all.
        if (emailTrimmed.isEmpty()) return
        if (password.isEmpty()) return
        val credential = EmailAuthProvider.getCredential(emailTrimmed, password)
        auth.currentUser?.reauthenticate(credential)
            ?.addOnSuccessListener {
                auth.currentUser?.updatePassword(newPassword)
                    ?.addOnSuccessListener {
                        passwordChanged()
                    }
                    ?.addOnFailureListener {
                        error(it)
                    }
            }
            ?.addOnFailureListener {
                error(it)
            }
    }

    /**
     * True only when the signed-in user has a password provider; false with no user.
     */
    override fun canChangePassword(): Boolean {
        return auth.currentUser?.providerData?.any { userInfo -> userInfo.providerId == "password" }?:false
    }
    override fun registerWithEmailAndPass(email: String, password: String, displayName: String?) {
        // pendingDisplayName is set before the empty-input check, so a rejected attempt still
        // leaves it for a later flow.
        if (!tryStartAuthFlow()) return
        val normalizedEmail = email.lowercase().trim()
        pendingDisplayName = displayName
        listener?.emailAuthProgress(20)
        if (normalizedEmail.isEmpty() || password.isEmpty()){
            listener?.emailAuthFailedWithUnexpectedError(Throwable("Empty email or password"))
            resetAuthInProgress()
            return
        }
        auth.createUserWithEmailAndPassword(normalizedEmail, password)
            .addOnSuccessListener { authResult ->
                listener?.emailAuthProgress(40)
                // The profile update runs before the backend login so the chosen name is stored on
                // the Firebase user.
                authResult.user?.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(displayName).build())
                    ?.addOnCompleteListener {
                        listener?.emailAuthProgress(45)
                        // Runs whether or not the profile update succeeded, and the backend call
                        // still gets the name from pendingDisplayName.
                        finishSignIn(authResult, false)
                    }
                    ?: run {
                        listener?.emailAuthFailedWithUnexpectedError(Exception("Unable to update user profile"))
                        resetAuthInProgress()
                    }
            }
            .addOnFailureListener {
                listener?.emailAuthFailedWithUnexpectedError(it)
                resetAuthInProgress()
            }
    }

    override fun sendPasswordResetEmail(
        email: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit,
        onProviders: (List<String>) -> Unit,
    ) {
        // Looks up the sign-in methods first, so accounts without a password get the list of their
        // providers instead of a reset mail.
        auth.fetchSignInMethodsForEmail(email)
            .addOnSuccessListener { result ->
                val methods = result?.signInMethods ?: emptyList()
                if (methods.contains("password")) {
                    auth.sendPasswordResetEmail(email)
                        .addOnSuccessListener { onSuccess() }
                        .addOnFailureListener { onError(it) }
                    return@addOnSuccessListener
                } else {
                    // Turns method ids into labels by cutting at the first dot and capitalizing,
                    // so "apple.com" becomes "Apple".
                    val providerNames = methods.map { provider ->
                        provider.substringBefore(".").replaceFirstChar { it.uppercase() }
                    }
                    onProviders(providerNames)
                    return@addOnSuccessListener
                }
            }
            .addOnFailureListener { onError(it) }
    }

    override fun sendSignInLinkToEmail(email: String, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        val normalizedEmail = email.lowercase().trim()
        // An empty email is rejected locally without calling Firebase.
        if (normalizedEmail.isEmpty()) {
            onError(IllegalArgumentException("Empty email"))
            return
        }
        // The link is handled inside the app, and the Android app is set to be installed if it is
        // missing, with no minimum version.
        val settings = ActionCodeSettings.newBuilder()
            .setUrl(MAGIC_LINK_CONTINUE_URL)
            .setHandleCodeInApp(true)
            .setAndroidPackageName("com.example.app", true, null)
            .build()
        auth.sendSignInLinkToEmail(normalizedEmail, settings)
            .addOnSuccessListener {
                // Saved only after the mail is sent, so the link screen can use it and
                // loginWithEmailLink can clear it.
                preferences.setString("emailForNextScreen", normalizedEmail)
                onSuccess()
            }
            .addOnFailureListener { onError(it) }
    }

    override fun isSignInWithEmailLink(emailLink: String): Boolean {
        return auth.isSignInWithEmailLink(emailLink)
    }

    override fun validateEmail(email: String, result: (Boolean) -> Unit, error: (Exception) -> Unit) {
        // Debounce: a new request cancels the pending check, which only runs after a short pause.
        validationJob?.cancel()
        // The check starts after 2500 ms, so calls less than that apart leave only the last one
        // running: a call at 0 ms is cancelled by a call at 1000 ms, which then runs at 3500 ms.
        validationJob = coroutines.io.launch {
            runCatching {
                delay(2500)
                val validEmail = email.lowercase().trim()
                // An empty or malformed address goes to error and never reaches Firebase. A valid
                // one gives result(true) only when Firebase reports at least one sign-in method.
                if (validEmail.isEmpty() || !isValidEmail(validEmail)) {
                    error(Exception("Not valid email"))
                } else {
                    FirebaseAuth.getInstance().fetchSignInMethodsForEmail(validEmail)
                        .addOnCompleteListener {
                            if (it.exception != null) return@addOnCompleteListener
                            try {
                                // A failed lookup is answered by the failure listener below. Any
                                // other error reading the result is turned into false by the catch.
                                val hasSignInMethods = it.result.signInMethods?.isNotEmpty()?:false
                                result(hasSignInMethods)
                            } catch (e: Exception) {
                                result(false)
                            }
                        }
                        .addOnFailureListener {
                            result(false)
                        }
                }
            }
        }
    }

    /**
     * The atomic compare-and-set lets only one caller move the flag from false to true, so a
     * second concurrent start returns false.
     */
    private fun tryStartAuthFlow(): Boolean {
        val wasReset = authInProgress.compareAndSet(false, true)
        if (!wasReset) {
            Timber.w("Ignoring duplicate email auth request while another auth flow is in progress")
        }
        return wasReset
    }
}
