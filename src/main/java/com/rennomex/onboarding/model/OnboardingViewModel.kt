/*
 * Runs an Android onboarding flow. It picks the first screen, handles guest and social login,
 * referral and offer codes and institution search, then moves through the edition and interest
 * steps to the closing trial or finish step. Screen changes go out through one LiveData of
 * OnboardingScreen values. One-shot messages, the login snackbar, the interest list and the
 * landing state go out through a channel and StateFlows. Network and preference work runs on the
 * provider's IO scope and hands navigation back to the main scope. Preference keys such as
 * "code_to_redeem" and "code_to_offer" carry codes from the redeem step to the later login
 * callbacks.
 */
package com.rennomex.onboarding.model

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.InstitutionApi
import com.rennomex.multiplatform.repository.api.ReferralApi
import com.rennomex.multiplatform.repository.api.UserApi
import com.rennomex.multiplatform.repository.body.InstitutionSearchBody
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.dto.UserDTO
import com.rennomex.onboarding.data.OnboardingProfiles
import com.rennomex.multiplatform.repository.body.RedeemBody
import com.rennomex.multiplatform.repository.body.RedeemErrorBody
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dto.InstitutionSearchDTO
import com.rennomex.multiplatform.repository.dto.RedeemValidDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository
import com.rennomex.multiplatform.repository.remote.OnboardingRemoteRepository
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.onboarding.InstitutionSearchItem
import com.rennomex.multiplatform.ui.growthbook.displayCompactMode
import com.rennomex.multiplatform.ui.growthbook.freeTrialProductDefault
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.login.FirebaseLoginError
import com.rennomex.multiplatform.ui.login.GroundNewsLoginError
import com.rennomex.multiplatform.ui.login.GuestLoginAuthListener
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.login.LoginListener
import com.rennomex.multiplatform.ui.login.LoginMethod
import com.rennomex.multiplatform.ui.login.SocialLoginService
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.posthog.AuthenticationButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.AuthenticationPageImpressionPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationButtonClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationPageImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackOnboardingInterestFollowContinuePostHog
import com.rennomex.multiplatform.ui.posthog.trackOnboardingInterestFollowImpressionPostHog
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.onboarding.R
import com.rennomex.onboarding.data.OnboardingScreen
import com.rennomex.onboarding.domain.InterestOnboardingUiState
import dev.gitlive.firebase.auth.FirebaseUser
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import java.util.HashMap
import java.util.Locale
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.data.endpoints.body.RedeemLegacyBody
import vc.ucic.data.providers.LoginProvider
import vc.ucic.data.structures.OnboardingProfile
import vc.ucic.data.structures.RedeemLegacyFeed
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

/**
 * Acts as both the guest and the social login listener; init registers it with both services, so
 * their callbacks can continue the flow any time after construction.
 */
class OnboardingViewModel(
    application: Application,
    var api: ApiEndPoint,
    var logger: MultiplatformLogger,
    var preferences: Preferences,
    var navigation: Navigation,
    private val guestLoginService: GuestLoginService,
    private val socialLoginService: SocialLoginService,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val interestRepository: InterestRepository,
    private val followRepository: FollowingRepository,
    private val analyticsRemoteRepository: AnalyticsRemoteRepository,
    private val editionFeedsRemoteRepository: EditionFeedsRemoteRepository,
    private val onboardingRemoteRepository: OnboardingRemoteRepository,
    private val configRepository: ConfigRepository,
    internal val stringProvider: StringProvider,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val growthBook: MultiplatformGrowthBook,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    landingScreenContentProvider: LandingScreenContentProvider
) : BaseViewModel(application), GuestLoginAuthListener, LoginListener {

    /**
     * Reason strings handed to the paid feature storage, and to the backend refresh context, when
     * a login, onboarding or the trial tracking completes.
     */
    companion object {
        @Deprecated("Deprecated refresh reason")
        const val REFRESH_ONBOARDING_COMPLETED = "onboarding.completed"
        @Deprecated("Deprecated refresh reason")
        const val REFRESH_GUEST_LOGIN_COMPLETED = "onboarding.guest_login_completed"
        @Deprecated("Deprecated refresh reason")
        const val REFRESH_SOCIAL_LOGIN_COMPLETED = "onboarding.social_login_completed"
        @Deprecated("Deprecated refresh reason")
        const val REFRESH_ONBOARDING_TRIAL_DEFAULT = "analytics.onboarding_trial_default"
    }

    /**
     * Set by the parameterised getOnboardingScreenData; when true, openSectionsScreen skips the
     * profile and interest steps even for a newly registered user.
     */
    private var fromGuest = false
    /**
     * Receives error text from showMessage for the redeem screen; redeemMessageLiveData below
     * receives the matching success text.
     */
    private val redeemErrorLiveData = MutableLiveData<String>()
    /**
     * The single screen feed; postScreen writes it from any thread, while the parameterised
     * getOnboardingScreenData writes it directly on the main thread.
     */
    private val screenLiveData = MutableLiveData<OnboardingScreen>()
    private val searchLiveData = MutableLiveData<List<InstitutionSearchItem>>()
    private val redeemMessageLiveData = MutableLiveData<String>()
    /**
     * Filled by confirmLoginAndFinish and emptied by consumeLoginConfirmation, so the confirmation
     * text is read at most once.
     */
    private var loginConfirmation: String? = null
    /**
     * Recorded by continueSignInWithUser so logLoginFailure can name the method when the error
     * itself carries none.
     */
    private var loginMethod: LoginMethod = LoginMethod.UNKNOWN
    /**
     * Reset at the start of each sign-in attempt and filled from the Firebase user;
     * logLoginFailure falls back to it when the error has no attempted email.
     */
    private var lastEmail: String? = null

    init {
        guestLoginService.setListener(this)
        socialLoginService.setListener(this)

        // Logs every non-null GrowthBook status together with the current post-purchase survey
        // flag; the collection lasts as long as viewModelScope.
        growthBook.growthBookStatusFlow
            .onEach {
                if (it != null) {
                    logger.logEvent("Growthbook status update")
                    logger.logEvent("Post purchase survey enabled ${isPostPurchaseSurveyEnabled()}")
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Prefers the email attached to a FirebaseLoginError and falls back to lastEmail; only the
     * masked form ever reaches the log message.
     */
    private fun logLoginFailure(error: Throwable) {
        val masked = maskEmail(
            when (error) {
                is FirebaseLoginError -> error.attemptedEmail ?: lastEmail
                else -> lastEmail
            }
        )

        val (readableMessage, loggedError) = when (error) {
            is GroundNewsLoginError -> "Error logging in to Ground News" to (error.cause
                ?: error)
            is FirebaseLoginError -> "Error logging in with ${error.method.displayName}" to (RuntimeException(
                "Firebase login failed with ${error.method.displayName}" +
                        (masked?.let { " (email=$it)" } ?: ""),
                error.cause ?: error
            ))
            else -> "Error logging in with ${loginMethod.displayName}" to (RuntimeException(
                "Firebase login failed with ${loginMethod.displayName}" +
                        (masked?.let { " (email=$it)" } ?: ""),
                error
            ))
        }

        logger.logError(loggedError, "Login flow failed")
        // Replaces any earlier snackbar message; collectors of snackbarMessage see only the latest
        // value.
        snackbarMessageFlow.update { SnackBarMessage(message = readableMessage) }
    }

    /**
     * True only when the experiment exists, is the boolean kind and holds true; otherwise the
     * email screens open instead of the magic link screen.
     */
    private fun isMagicLinkEnabled(): Boolean =
        (growthBook.getExperiment("emailMagicLink") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true

    /**
     * Masks the local part of an email for logging, keeping only its first and last characters.
     * Example:
     *  name@domain.com -> n*****e@domain.com
     */
    private fun maskEmail(email: String?): String? {
        // Rejects null, blank and @-less input before trimming, so "   " and "name" both give
        // null.
        if (email.isNullOrBlank() || !email.contains("@")) return null
        // With limit 2, any further "@" stays in the domain: "a@b@c" gives name "a" and domain
        // "b@c".
        val parts = email.trim().split("@", limit = 2)
        // An address such as "@x.com" has an empty local part and yields null rather than a mask.
        if (parts.size != 2 || parts[0].isEmpty()) return null
        val name = parts[0]
        val domain = parts[1]
        // The star count is fixed, so the mask does not reveal the name length; a one-letter name
        // gives "a*****@x.com".
        return "${name.first()}*****${if (name.length > 1) name.last() else ""}@$domain"
    }

    fun getRedeemErrorMessage(): LiveData<String> {
        return redeemErrorLiveData
    }

    fun getRedeemMessage(): LiveData<String> {
        return redeemMessageLiveData
    }

    fun getSearchLiveData(): LiveData<List<InstitutionSearchItem>> {
        return searchLiveData
    }

    /**
     * Writes the compact card setting from the experiment only when no value is stored yet, so a
     * value already saved is kept; finishOnboarding, startTrialOnboarding and openSectionsScreen
     * call it.
     */
    private fun initCompactCards() {
        if (!preferences.containsBooleanKey("compact_cards")) {
            preferences.setCompactCardsEnabled(growthBook.displayCompactMode())
        }
    }

    /**
     * Validates a code with the backend and branches on the reported type: offer codes lead to
     * guest registration, and referral codes lead to the sign-up screen.
     */
    fun checkReferralCode(code: String) {
        val properties = persistentMapOf(
            "EnteredCode" to code,
            "Action" to "Redeem"
        )
        // The attempt is logged before the request, so it is counted even when the request throws.
        logger.logAmplitudeEvent("Onboarding-RedeemPromo", properties)
        // Runs on the IO scope; outcomes reach the UI only through showMessage's postValue calls
        // and postScreen.
        coroutineScopeProvider.io.launch {
            try {
                val httpClient = httpClientConfigurator.getHttpClient()
                val response = ReferralApi.getReferralValidInfo(httpClient, RedeemBody(code))
                if (response.status.isSuccess()) {
                    val redeemResponse = response.call.body<RedeemValidDTO>()

                    // Only "offerCode" and "referral" are handled; any other type is reported as
                    // an invalid referral code.
                    if (redeemResponse.type == "offerCode") {
                        if (redeemResponse.valid) {
                            val properties = persistentMapOf(
                                "EnteredCode" to code,
                                "OfferCode" to (redeemResponse.offerCode ?: ""),
                                "CodeType" to "Offercode"
                            )

                            logger.logAmplitudeEvent("Onboarding-RedeemPromoSuccess", properties)
                            // A valid offer stores the Play Store tag under "code_to_offer" and
                            // the offer code under "true_code_to_offer". registerGuestUser then
                            // leads to guestAuthorizationSucceeded, which sees the non-empty
                            // "code_to_offer" and opens the subscribe screen.
                            preferences.setStringValue(
                                "code_to_offer",
                                redeemResponse.playStoreTag.orEmpty()
                            )
                            preferences.setStringValue(
                                "true_code_to_offer",
                                redeemResponse.offerCode.orEmpty()
                            )
                            registerGuestUser()
                        } else {
                            val properties = persistentMapOf(
                                "EnteredCode" to code,
                                "Error" to (redeemResponse.errorCode ?: "Unknown"),
                                "CodeType" to "Offercode"
                            )
                            logger.logAmplitudeEvent("Onboarding-RedeemPromoError", properties)
                            showMessage("Offer code no longer valid", true)
                        }
                    } else if (redeemResponse.type == "referral") {
                        if (redeemResponse.valid) {
                            val properties = persistentMapOf(
                                "EnteredCode" to code,
                                "CodeType" to "Referral"
                            )
                            logger.logAmplitudeEvent("Onboarding-RedeemPromoSuccess", properties)
                            // The referral code waits in preferences until a guest or social login
                            // completes, where consumeReferralCode sends it.
                            preferences.setStringValue("code_to_redeem", code)
                            showMessage("Referral code successfully checked", false)
                            openSignUpScreen()
                        } else {
                            val properties = persistentMapOf(
                                "EnteredCode" to code,
                                "Error" to (redeemResponse.errorCode ?: "Unknown"),
                                "CodeType" to "Referral"
                            )
                            logger.logAmplitudeEvent("Onboarding-RedeemPromoError", properties)
                            showMessage("Referral code not valid", true)
                        }
                    } else {
                        showMessage("Referral code not valid", true)
                    }
                } else {
                    // On a non-success status, the error body is decoded; if it holds no error
                    // text, nothing is shown.
                    val error = response.body<RedeemErrorBody>()

                    error.error?.let {
                        showMessage(it, true)
                    }
                }
            } catch (e: Throwable) {
                // Request, status and decoding exceptions all end here; showFeedbackMessage drops
                // a null or blank message, so only the redeem error LiveData receives it.
                showMessage(
                    e.message,
                    true
                )
            }
        }
    }

    /**
     * Empties both offer keys so guestAuthorizationSucceeded stops routing to the subscribe
     * screen; uses setValue, so it must run on the main thread.
     */
    fun clearRedeem() {
        preferences.setStringValue("code_to_offer", "")
        preferences.setStringValue("true_code_to_offer", "")
        redeemErrorLiveData.value = ""
    }

    /**
     * postValue lets this be called from any thread.
     */
    fun clearSearch() {
        searchLiveData.postValue(emptyList())
    }

    /**
     * The default name is read from the stored user on each call, falling back to "User".
     */
    fun confirmLoginAndFinish(
        userName: String = preferences.user?.fullName ?: "User",
    ) {
        // The formatted text is held until the host calls consumeLoginConfirmation after the
        // FINISH screen arrives.
        loginConfirmation = stringProvider.getString(R.string.relogin_success, userName)
        finishOnboarding()
    }

    /**
     * Returns the pending login confirmation (if any) and clears it.
     */
    fun consumeLoginConfirmation(): String? {
        val confirmation = loginConfirmation
        loginConfirmation = null
        return confirmation
    }

    fun consumeReferralCode(code: String) {
        // Retrofit's enqueue runs the call asynchronously, and on Android it delivers both
        // callbacks on the main thread by default.
        api.getRedeemCode(RedeemLegacyBody(code)).enqueue(object : Callback<RedeemLegacyFeed> {
            override fun onResponse(call: Call<RedeemLegacyFeed>, response: Response<RedeemLegacyFeed>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // Saves the subscription status the server returned for the redeemed code
                    // under "redeem_status".
                    preferences.setStringValue("redeem_status", body!!.subscriptionStatus)
                    preferences.getStringValue("code_to_redeem", "")
                }
            }

            override fun onFailure(call: Call<RedeemLegacyFeed>, t: Throwable) {
                preferences.getStringValue("code_to_redeem", "")
            }
        })
    }

    /**
     * The profile flags are written synchronously before the INTERESTS screen is posted from the
     * IO scope.
     */
    fun continueOnboardingWithSelectedProfile() {
        setProfileOnboardingFlags()

        coroutineScopeProvider.io.launch {
            selectInterests()
        }
    }

    fun continueSignInWithUser(method: LoginMethod, firebaseResult: Result<FirebaseUser?>) {
        loginMethod = method
        lastEmail = null

        // A successful result with a null user stops here; a non-null user goes to the social
        // login service, whose outcome comes back through onLoginCompleted or onLoginFailed.
        firebaseResult.onSuccess { firebaseUser ->
            lastEmail = firebaseUser?.email
            firebaseUser?.let { socialLoginService.loginToUcicWithFirebaseUser(it, method) }
        }

        // A Firebase failure is logged with a masked email and returns the user to the login
        // screen.
        firebaseResult.onFailure { error ->
            logLoginFailure(error)
            postScreen(OnboardingScreen.LOGIN)
        }
    }

    fun finishOnboarding() {
        // Tells consumers of "following_changed" that follows may have changed during onboarding.
        localPreferencesRepository.setBoolean("following_changed", true)

        initCompactCards()

        // Only when no profiles are stored yet, the editions are fetched and saved as JSON under
        // "profiles", each built with true as the last argument, unlike getSimpleSections.
        if (preferences.profiles.isEmpty()) {
            coroutineScopeProvider.io.launch {
                runCatching {
                    val response = editionFeedsRemoteRepository.getEditions()
                    val profiles = response.editions.map {
                        OnboardingProfile(
                            it.id,
                            it.icon,
                            it.name,
                            it.description,
                            true
                        )
                    }
                    val gson = Gson()
                    preferences.setStringValue(
                        "profiles",
                        gson.toJson(profiles)
                    )
                }
                // FINISH is posted after the attempt whether the fetch succeeded or failed, since
                // runCatching absorbs the error.
                postScreen(OnboardingScreen.FINISH)
            }
        } else {
            postScreen(OnboardingScreen.FINISH)
        }
    }

    fun finishOnboardingWithSelectedProfile() {
        // Writes the profile flags first, then runs finishOnboarding off the main thread.
        setProfileOnboardingFlags()

        coroutineScopeProvider.io.launch {
            finishOnboarding()
        }
    }

    fun finishOnboardingWithSelectedProfileAndStartTrial() {
        // Writes the profile flags first, then shows the trial screen through
        // startTrialOnboarding.
        setProfileOnboardingFlags()

        coroutineScopeProvider.io.launch {
            startTrialOnboarding()
        }
    }

    fun followInterest(interest: Interest) {
        // The copy with follow = true makes equality match entries added here, which
        // unfollowInterest removes by the same copy.
        val followedInterest = interest.copy(follow = true)
        // The check and the add happen under one lock, so two concurrent calls cannot both add the
        // same interest; the list is refreshed only when something was added.
        val added = synchronized(followedInterests) {
            !followedInterests.contains(followedInterest) && followedInterests.add(followedInterest)
        }
        if (added) {
            getOnboardingInterestItems(true)
        }
    }

    /**
     * Follows each collected interest on the server one at a time, then runs callback on the main
     * context.
     */
    fun followInterests(callback: () -> Unit) {
        coroutineScopeProvider.io.launch {
            // Puts the screen into Loading while the follow requests run.
            uiStateFlow.value =
                InterestOnboardingUiState.Loading
            // runCatching wraps the whole loop, so the first failing follow skips the remaining
            // interests, and the callback still runs afterwards.
            runCatching {
                synchronized(followedInterests) { followedInterests.toList() }.forEach { interest ->
                    followRepository.followInterest(interest.id)
                }
            }
            withContext(coroutineScopeProvider.main.coroutineContext) {
                callback()
            }
        }
    }

    /**
     * Builds the interest screen from a 30-item "trendingPopularMix" carousel and the user's
     * current followings; refresh is passed to the followings request.
     */
    fun getOnboardingInterestItems(refresh: Boolean) {
        coroutineScopeProvider.io.launch {
            runCatching {
                // Both requests run one after the other inside one block, so either failure goes
                // to onFailure and leaves uiState unchanged.
                interestRepository.getCarousel("trendingPopularMix", 30) to followRepository.getMyFollowings(refresh)
            }.onSuccess { (items, myInterests) ->
                val interestItems: List<Interest> = items.items.mapNotNull { item ->
                    (item as? InterestObject)?.toInterest()
                }

                // The server's followings are converted to Interest values so they can be compared
                // by id with the local list.
                val followedInterests = myInterests.interests.map { it.toInterest() }

                // Locks the shared followed list for the merge and the snapshot, since
                // followInterest and unfollowInterest change it from other threads.
                synchronized(this@OnboardingViewModel.followedInterests) {
                    // Server followings missing locally, by id, are added, so the local list holds
                    // both local picks and server follows.
                    followedInterests.forEach { interest ->
                        if (isNewInterest(interest, this@OnboardingViewModel.followedInterests)) {
                            this@OnboardingViewModel.followedInterests.add(interest)
                        }
                    }

                    // Carousel items already followed are dropped and the rest are marked
                    // unfollowed. Example: local [A], server [A,B], carousel [A,C,D] gives
                    // followed [A,B] and offered [C,D].
                    val uiInterestItems = interestItems.filter { interest ->
                        isNewInterest(interest, this@OnboardingViewModel.followedInterests)
                    }.map { it.copy(follow = false) }

                    // The Content state gets a copy of the followed list, so later changes to the
                    // shared list do not alter an emitted state.
                    uiStateFlow.value = InterestOnboardingUiState.Content(
                        interests = uiInterestItems,
                        followedInterests = this@OnboardingViewModel.followedInterests.toMutableList()
                    )
                }
            }.onFailure {
                // On failure, the error is logged and a generic message is sent through the
                // feedback channel.
                logger.logError(it, "getOnboardingInterestItems() failed")
                showFeedbackMessage(R.string.something_went_wrong)
            }
        }
    }

    /** The screen changes alone, for a host that only waits for the flow to finish. */
    fun getOnboardingScreenData(): LiveData<OnboardingScreen> = screenLiveData

    /**
     * Holds the fetched editions together with the currently selected one; written by
     * getSimpleSections and setTopProfile.
     */
    private val profilesLiveData = MutableLiveData<OnboardingProfiles>()

    /** The editions on offer for the profile step, with the user's top edition (or the first) chosen. */
    fun getSimpleOnboardingSectionsData(): LiveData<OnboardingProfiles> = profilesLiveData

    fun getSimpleSections() {
        coroutineScopeProvider.io.launch {
            runCatching { editionFeedsRemoteRepository.getEditions() }
                .onFailure { logger.logError(it, "getSimpleSections() failed") }
                .onSuccess { response ->
                    val profiles = response.editions.map {
                        OnboardingProfile(it.id, it.icon, it.name, it.description, false)
                    }
                    // Selects the edition matching the user's top feed edition, else the first
                    // one; with no editions nothing is posted, and failures are only logged.
                    val topFeedEdition = preferences.user?.topFeedEdition
                    (profiles.firstOrNull { it.id == topFeedEdition } ?: profiles.firstOrNull())?.let {
                        profilesLiveData.postValue(OnboardingProfiles(profiles, it))
                    }
                }
        }
    }

    /** Makes [profile] the user's top feed edition, which the profile flags then read. */
    fun setTopProfile(profile: OnboardingProfile) {
        // Changes the stored user only when one exists; the flags written by
        // setProfileOnboardingFlags then read this edition.
        preferences.user?.let { preferences.updateUser(it.copy(topFeedEdition = profile.id)) }
        // Updates the selection only when profiles were already loaded; setValue means this must
        // run on the main thread.
        profilesLiveData.value?.let { profilesLiveData.value = it.copy(selected = profile) }
    }

    private val mutableUserUpdateLiveData = MutableLiveData<UserUpdateBody>()

    /** The user info update that the server took. */
    val userUpdateLiveData: LiveData<UserUpdateBody> get() = mutableUserUpdateLiveData

    /** Sends the new user name and avatar; the stored user takes the server's answer. */
    fun performUserInfoUpdates(context: Context, body: UserUpdateBody) {
        coroutineScopeProvider.io.launch {
            runCatching {
                // Any non-2xx status is thrown so it takes the same onFailure path as a network
                // error.
                val response = UserApi.updateUser(httpClientConfigurator.getHttpClient(), body)
                if (!response.status.isSuccess()) throw Exception("updateUser() failed with ${response.status}")
                response.body<UserDTO>()
            }.onSuccess { dto ->
                preferences.user?.let {
                    // Server fields that come back null keep the stored name or avatar.
                    preferences.updateUser(it.copy(fullName = dto.fullname ?: it.fullName, avatar = dto.avatar ?: it.avatar))
                }
                // Publishes the body that was sent, not the server's DTO.
                mutableUserUpdateLiveData.postValue(body)
            }.onFailure {
                logger.logError(it, "performUserInfoUpdates() failed")
                // The context only resolves the error string; showMessage sends it to both the
                // feedback channel and the redeem error LiveData.
                showMessage(context.getString(R.string.something_went_wrong), true)
            }
        }
    }

    /** Nothing to send: the flow goes on as after an update. */
    fun userInfoUnchanged() {
        // Continues as for a new registration, so the profile and interest steps follow unless the
        // flow started from a guest session.
        openSectionsScreen(true)
    }

    /**
     * Picks the first screen in this priority: magic link result, subscription login, resuming a
     * signed-in user whose onboarding is not done, pending offer code, pending referral code,
     * intro, sign-up, register, then login. setValue requires the main thread; the branches that
     * call helpers post instead and deliver later.
     */
    fun getOnboardingScreenData(showIntro: Boolean, fromGuest: Boolean, signUp: Boolean, register: Boolean, subscription: Boolean, magicLink: String?): LiveData<OnboardingScreen> {
        // Remembered for openSectionsScreen, which later decides whether to show the interest
        // step.
        this.fromGuest = fromGuest
        val emailFromPreferences = preferences.getStringValue("emailForNextScreen", null)
        // The magic link branch needs a non-empty link, an email saved for the next screen, and
        // Firebase confirming the link as an email sign-in link.
        if (magicLink != null && magicLink.isNotEmpty() && !emailFromPreferences.isNullOrEmpty() && FirebaseAuth.getInstance().isSignInWithEmailLink(magicLink)) {
            openMagicLinkResultScreen()
        } else if (subscription) {
            screenLiveData.setValue(OnboardingScreen.LOGIN)
        } else if (preferences.user != null && !preferences.sessionId.isNullOrEmpty() && !preferences.wasOnboardingDone()) {
            continueOnboardingWithSelectedProfile()
        } else if (!preferences.getStringValue("code_to_offer").isNullOrEmpty()) {
            screenLiveData.setValue(OnboardingScreen.SIGN_UP)
        } else if (!preferences.getStringValue("code_to_redeem").isNullOrEmpty()) {
            screenLiveData.setValue(OnboardingScreen.SIGN_UP)
        } else if (showIntro) {
            openIntroScreen()
        } else if (signUp) {
            screenLiveData.setValue(OnboardingScreen.SIGN_UP)
        } else if (register) {
            screenLiveData.setValue(OnboardingScreen.REGISTER)
        } else {
            screenLiveData.setValue(OnboardingScreen.LOGIN)
        }

        return screenLiveData
    }

    override fun guestAuthorizationSucceeded(user: AuthUser) {
        // Sends the guest user, serialized as JSON, to the logger's user info.
        logger.updateUserInfo(Json.encodeToString(user), localPreferencesRepository)
        val registrationProperties = persistentMapOf("Service" to "Guest")
        logger.logAmplitudeEvent("Registration-Login", registrationProperties)
        // Asks the paid feature storage to refresh, tagged with the guest login reason.
        paidFeatureStorage.subscribeForFeaturesUpdate(REFRESH_GUEST_LOGIN_COMPLETED)

        // A stored referral code is sent only when non-empty.
        preferences.getStringValue("code_to_redeem", "")?.takeIf { it.isNotEmpty() }?.let(::consumeReferralCode)

        // A pending offer code sends the new guest to the subscribe screen; otherwise the sections
        // step follows, and it depends on whether the account is new.
        if (!preferences.getStringValue("code_to_offer", "").isNullOrEmpty()) {
            openSubscribeScreen()
        } else {
            openSectionsScreen(user.newlyRegistered)
        }
    }

    override fun guestAuthFailedWithUnexpectedError(throwable: Throwable) {
    }

    override fun guestAuthProgress(progress: Int) {
    }

    /**
     * Applies the compact card default, reports which trial product the experiment chose, and then
     * shows the trial screen.
     */
    fun startTrialOnboarding() {
        initCompactCards()
        trackTrialDefault(growthBook.freeTrialProductDefault())
        postScreen(OnboardingScreen.TRIAL)
    }

    /**
     * Returns false when the experiment is missing or not the boolean kind.
     */
    fun isPostPurchaseSurveyEnabled(): Boolean {
        val experiment =
            growthBook.getExperiment("postPurchaseSurvey") as? GrowthBookExperiment.GrowthBookExperimentBoolean
        return experiment?.value ?: false
    }

    /**
     * Maps Firebase sign-in method ids to display names; an unknown id gives an empty string.
     */
    fun providerDisplayName(method: String): String {
        return when (method) {
            "apple.com" -> "Apple"
            "google.com" -> "Google"
            "facebook.com" -> "Facebook"
            "twitter.com" -> "Twitter"
            "password" -> "Email"
            else -> ""
        }
    }

    /**
     * Joins with a bare comma: ["google.com","password"] gives "Google,Email", and
     * ["google.com","x"] gives "Google,".
     */
    fun joinProviderNames(signInMethods: List<String>): String {
        return signInMethods.joinToString(",") { providerId ->
            providerDisplayName(providerId)
        }
    }

    /**
     * signIn picks the sign-in or sign-up event name. A null entry point becomes "", so the
     * EntryPoint key is always sent.
     */
    fun loginWithApple(
        loginProvider: LoginProvider,
        entryPoint: String?,
        fragment: Fragment,
        signIn: Boolean = false
    ) {
        logger.logFabricEvent("Register: Apple clicked")
        val eventEndPoint = if (signIn) "Registration-Signin" else "Registration-Signup"
        logger.logAmplitudeEvent(
            eventEndPoint,
            buildAnalyticsProperties(
                service = "Apple",
                cta = "Continue with Apple",
                entryPoint = entryPoint.orEmpty()
            ).toImmutableMap()
        )
        // requireActivity throws if the fragment is not attached; the login result returns through
        // the LoginListener callbacks.
        loginProvider.login(LoginProvider.LoginType.APPLE, fragment.requireActivity(), fragment)
    }

    /**
     * Same flow as Apple, with Facebook as the service and login type.
     */
    fun loginWithFacebook(
        loginProvider: LoginProvider,
        entryPoint: String?,
        fragment: Fragment,
        signIn: Boolean = false
    ) {
        logger.logFabricEvent("Register: Facebook clicked")
        val eventEndPoint = if (signIn) "Registration-Signin" else "Registration-Signup"
        logger.logAmplitudeEvent(
            eventEndPoint,
            buildAnalyticsProperties(
                service = "Facebook",
                cta = "Continue with Facebook",
                entryPoint = entryPoint.orEmpty()
            ).toImmutableMap()
        )
        loginProvider.login(LoginProvider.LoginType.FACEBOOK, fragment.requireActivity(), fragment)
    }

    /**
     * Same flow as Apple, with Google as the service and login type.
     */
    fun loginWithGoogle(
        loginProvider: LoginProvider,
        entryPoint: String?,
        fragment: Fragment,
        signIn: Boolean = false
    ) {
        logger.logFabricEvent("Register: Google clicked")
        val eventEndPoint = if (signIn) "Registration-Signin" else "Registration-Signup"
        logger.logAmplitudeEvent(
            eventEndPoint,
            buildAnalyticsProperties(
                service = "Google",
                cta = "Continue with Google",
                entryPoint = entryPoint.orEmpty()
            ).toImmutableMap()
        )
        loginProvider.login(LoginProvider.LoginType.GOOGLE, fragment.requireActivity(), fragment)
    }

    /**
     * Always logs the sign-in event and sends no CTA, unlike the other providers.
     */
    fun loginWithTwitter(loginProvider: LoginProvider, entryPoint: String?, fragment: Fragment) {
        logger.logFabricEvent("Register: Twitter clicked")
        val eventEndPoint = "Registration-Signin"
        logger.logAmplitudeEvent(
            eventEndPoint,
            buildAnalyticsProperties(
                service = "Twitter",
                entryPoint = entryPoint.orEmpty()
            ).toImmutableMap()
        )
        loginProvider.login(LoginProvider.LoginType.TWITTER, fragment.requireActivity(), fragment)
    }

    fun isNewInterest(interestToFind: Interest, interests: List<Interest>): Boolean {
        // Compares by id only: an interest with id 5 counts as known even if other fields differ;
        // an empty list always gives true.
        return if (interests.isEmpty()) true else !interests.any { it.id == interestToFind.id }
    }

    override fun onLoginCompleted(isNewUser: Boolean) {
        logger.logFabricEvent("Register Completed")
        // Reports full progress before the rest of the completion steps.
        onLoginProgressUpdated(100)
        // Refreshes GrowthBook so experiments reflect the logged-in user.
        growthBook.refresh()
        paidFeatureStorage.subscribeForFeaturesUpdate(REFRESH_SOCIAL_LOGIN_COMPLETED)
        val referralCode = preferences.getStringValue("code_to_redeem", "")
        referralCode?.let(::consumeReferralCode)
        // New users continue to the sections step; returning users get the confirmation text and
        // go straight to FINISH.
        if (isNewUser) {
            openSectionsScreen(true)
        } else {
            confirmLoginAndFinish()
        }
    }

    override fun onLoginFailed(throwable: Throwable?) {
        // With a null throwable nothing is logged, but the login screen is still shown.
        throwable?.let { logLoginFailure(it) }
        postScreen(OnboardingScreen.LOGIN)
    }

    override fun onLoginProgressUpdated(progress: Int) {
        logger.logFabricEvent("Register progress updated $progress")
    }

    override fun onLoginStarted() {
        logger.logFabricEvent("Register Started")
    }

    fun onboardingCompleted() {
        paidFeatureStorage.subscribeForFeaturesUpdate(REFRESH_ONBOARDING_COMPLETED)
        // The local flags are set first; the remote status call runs afterwards, and its failures
        // are ignored.
        preferences.setBooleanValue("onboarding", true)
        localPreferencesRepository.setBoolean("following_changed", true)

        coroutineScopeProvider.io.launch {
            runCatching {
                onboardingRemoteRepository.trackOnboardingStatus("complete")
            }
        }
    }

    fun openEmailLoginScreen() {
        val emailProperties = buildAnalyticsProperties(service = "Email").toImmutableMap()
        logger.logAmplitudeEvent("Registration-Signin", emailProperties)

        // When the magic link experiment is on, it replaces the email and password screen.
        if (isMagicLinkEnabled()) {
            postScreen(OnboardingScreen.MAGIC_LINK)
        } else {
            postScreen(OnboardingScreen.EMAIL_LOGIN)
        }
    }

    fun openEmailSignUpScreen() {
        val emailProperties = buildAnalyticsProperties(
            service = "Email",
            cta = "Continue with Email"
        ).toImmutableMap()
        logger.logAmplitudeEvent("Registration-Signup", emailProperties)

        if (isMagicLinkEnabled()) {
            postScreen(OnboardingScreen.MAGIC_LINK)
        } else {
            postScreen(OnboardingScreen.EMAIL_SIGN_UP)
        }
    }

    fun openFeedbackActivity(context: Context) {
        coroutineScopeProvider.io.launch {
            // Fetches the config without forcing an update, then opens the feedback activity on
            // the main context with the configured feedback email.
            configRepository.getConfig(forceUpdate = false).also { configuration ->
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    navigation.openLegacyFeedbackActivity(context, configuration.feedbackEmail, preferences.user)
                }
            }
        }
    }

    fun openInstitutionalScreen(signIn: Boolean = false) {
        val eventEndPoint = if (signIn) "Registration-Signin" else "Registration-Signup"
        logger.logAmplitudeEvent(
            eventEndPoint,
            buildAnalyticsProperties(
                service = "Institution",
                cta = "Continue with Institution"
            ).toImmutableMap()
        )
        // Logs the institution choice, then shows the institution search screen.
        postScreen(OnboardingScreen.INSTITUTIONAL)
    }

    fun openIntroScreen() {
        postScreen(OnboardingScreen.INTRO)
    }

    fun openLoginScreen() {
        postScreen(OnboardingScreen.LOGIN)
    }

    fun openMagicLinkResultScreen() {
        postScreen(OnboardingScreen.MAGIC_LINK_RESULT)
    }

    fun openMagicLinkScreen() {
        viewModelScope.launch {
            // The delayed post runs in viewModelScope, so it is cancelled if the view model is
            // cleared within the three seconds.
            delay(3000)
            postScreen(OnboardingScreen.MAGIC_LINK)
        }
    }

    fun openPrivacyPolicy(context: Context) {
        coroutineScopeProvider.io.launch {
            runCatching {
                // If the config cannot be loaded, runCatching absorbs the error and no page opens.
                configRepository.getConfig(forceUpdate = false).also { configuration ->
                    coroutineScopeProvider.main.launch {
                        navigation.openNativeWebActivity(context, configuration.privacy)
                    }
                }
            }
        }
    }

    fun openRedeemScreen() {
        logger.logSimpleAmplitudeEvent("Onboarding-RedeemPromo")
        postScreen(OnboardingScreen.REDEEM)
    }

    fun openSectionsScreen(newlyRegistered: Boolean) {
        // Only a new registration that did not start from a guest session gets profile flags and
        // the interest step; all other cases apply compact cards and go to FINISH.
        if (newlyRegistered && !fromGuest) {
            continueOnboardingWithSelectedProfile()
        } else {
            initCompactCards()
            postScreen(OnboardingScreen.FINISH)
        }
    }

    fun openSignUpScreen() {
        postScreen(OnboardingScreen.SIGN_UP)
    }

    fun openSubscribeScreen() {
        postScreen(OnboardingScreen.SUBSCRIBE)
    }

    fun openTermsAndConditions(context: Context) {
        coroutineScopeProvider.io.launch {
            runCatching {
                configRepository.getConfig(forceUpdate = false).also { configuration ->
                    coroutineScopeProvider.main.launch {
                        navigation.openNativeWebActivity(context, configuration.terms)
                    }
                }
            }
        }
    }

    fun postScreen(screen: OnboardingScreen) {
        // postValue works from any thread; if several screens are posted before the main thread
        // runs, only the last one is delivered.
        screenLiveData.postValue(screen)
    }

    fun showFeedbackMessage(message: Int) {
        // Resolves the resource id through the string provider before queuing the text.
        showFeedbackMessage(stringProvider.getString(message))
    }

    fun showMessage(message: String?, isError: Boolean) {
        showFeedbackMessage(message)
        // Every message also goes to the feedback channel; isError chooses which redeem LiveData
        // receives it.
        if (isError) {
            redeemErrorLiveData.postValue(message)
        } else {
            redeemMessageLiveData.postValue(message)
        }
    }

    fun registerGuestUser() {
        logger.logSimpleAmplitudeEvent("Registration-Guest")
        runCatching {
            // runCatching catches only what the call throws directly; success comes back through
            // guestAuthorizationSucceeded.
            guestLoginService.loginToUcicWithGuestUser()
        }.onFailure {
            Timber.e(it, "Can't register a new user")
        }
    }

    fun selectInterests() {
        postScreen(OnboardingScreen.INTERESTS)
    }

    fun startSearch(pattern: String) {
        coroutineScopeProvider.io.launch {
            runCatching {
                val httpClient = httpClientConfigurator.getHttpClient()
                val response = InstitutionApi.getInstitutionSearch(httpClient, InstitutionSearchBody(pattern))
                // Results are posted only on success; a failed or non-2xx search leaves the
                // previous list in place.
                if (response.status.isSuccess()) {
                    val items = response.call.body<List<InstitutionSearchDTO>>()
                    items.map {
                        InstitutionSearchItem(
                            ItemType.INSTITUTION,
                            it.name,
                            it.icon,
                            it.instructionsLink,
                            it.loginLink
                        )
                    }.also { institutions ->
                        searchLiveData.postValue(institutions)
                    }
                }
            }
        }
    }

    fun setProfileOnboardingFlags() {
        val user = preferences.user

        preferences.setBooleanValue(
            "profileOnboarding",
            true
        )
        // An edition of "us", in any case, stores 0; any other edition, or no user, stores 1.
        preferences.setIntProperty(
            "bias_color_value",
            user
                ?.topFeedEdition
                ?.lowercase(Locale.US)
                .let {
                    if (it != "us") {
                        1
                    } else {
                        0
                    }
                }
        )
        // Clears the new-feed dot for the top edition, e.g. the key "new_feed_dotus".
        preferences.setBooleanValue("new_feed_dot" + user?.topFeedEdition, false)
    }

    fun trySendPasswordResetMail(context: Context, email: String) {
        val registerProperties = buildAnalyticsProperties(service = "Email").toImmutableMap()
        logger.logAmplitudeEvent("Regsitration-ForgotPassword", registerProperties)
        // Looks up the sign-in methods for the address first, so the reset email is sent only to
        // password accounts.
        FirebaseAuth.getInstance()
            .fetchSignInMethodsForEmail(email)
            .addOnSuccessListener { result ->
                // An email/password account exists for this address
                val emailProvider = result.signInMethods?.find { it == "password" }

                if (!emailProvider.isNullOrEmpty()) {
                    // The confirmation sheet appears only if the context is an activity that is
                    // not finishing.
                    FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnSuccessListener {
                        (context as? androidx.appcompat.app.AppCompatActivity)
                            ?.takeIf { !it.isFinishing }
                            ?.let { activity ->
                                navigation.openGroundBottomSheetFragment(
                                    activity.supportFragmentManager,
                                    context.getString(R.string.settings_password_notify)
                                )
                            }
                    }.addOnFailureListener {
                        Timber.e(it, "Password for email %s was not restored", email)
                    }
                } else if (!result.signInMethods.isNullOrEmpty()) {
                    // An account with other providers gets a sheet naming them, e.g.
                    // "Google,Email"; runCatching absorbs any error while showing it.
                    runCatching {
                    (context as? androidx.appcompat.app.AppCompatActivity)
                        ?.takeIf { !it.isFinishing }
                        ?.let { activity ->
                            navigation.openGroundBottomSheetFragment(
                                activity.supportFragmentManager,
                                context.getString(
                                    R.string.incorrect_login_provider_specific,
                                    joinProviderNames(result.signInMethods ?: emptyList())
                                )
                            )
                        }
                    }
                } else {
                    // No account exists for this email address
                    showFeedbackMessage(R.string.no_account_found)
                }
            }
    }

    fun trackTrialDefault(productKey: String) {
        // The refresh reason is passed as a coroutine context element to launch; metric failures
        // are ignored.
        coroutineScopeProvider.io.launch(BackendRefreshReason(REFRESH_ONBOARDING_TRIAL_DEFAULT)) {
            runCatching {
                analyticsRemoteRepository.trackClientMetric(
                    "trialScreenDefault",
                    productKey,
                    null,
                )
            }
        }
    }

    fun unfollowInterest(interest: Interest) {
        // Uses the same follow = true copy as followInterest, so equality matches the entries
        // added there.
        val unfollowedInterest = interest.copy(follow = true)
        synchronized(followedInterests) { followedInterests.remove(unfollowedInterest) }
        // Refreshes the list even when nothing was removed.
        getOnboardingInterestItems(true)
    }

    /**
     * BUFFERED gives the channel the default buffer size; trySend returns without sending instead
     * of suspending when the buffer is full.
     */
    private val feedbackChannel = Channel<String>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each message to only one collector, even when several collect.
     */
    private val feedbackFlow = feedbackChannel.receiveAsFlow()
    /**
     * Null or blank text is dropped before sending.
     */
    fun showFeedbackMessage(message: String?) {
        if (!message.isNullOrBlank()) feedbackChannel.trySend(message)
    }

    /**
     * Emits one-shot feedback messages.
     * Messages are delivered in order, one at a time, and are not replayed to new collectors.
     */
    val feedback: Flow<String> get() = feedbackFlow

    /**
     * Starts empty and holds only the most recent login error message.
     */
    private val snackbarMessageFlow = MutableStateFlow<SnackBarMessage?>(null)
    val snackbarMessage: StateFlow<SnackBarMessage?>
        get() = snackbarMessageFlow.asStateFlow()

    /**
     * Starts in Loading, and stays there until the first successful load from
     * getOnboardingInterestItems.
     */
    private val uiStateFlow = MutableStateFlow<InterestOnboardingUiState>(InterestOnboardingUiState.Loading)
    /**
     * Shared between IO coroutines and UI calls, and always accessed while synchronized on itself.
     */
    private val followedInterests = mutableListOf<Interest>()
    val uiState: StateFlow<InterestOnboardingUiState> get() = uiStateFlow

    // Intro UI state

    private val redeemCodeFlow = MutableStateFlow(
        preferences.getStringValue("code_to_redeem", "")
    )
    /**
     * Null until the landing content is prepared, then pairs it with the current referral code.
     * Eager sharing keeps it updated from construction onward.
     */
    private val introUiStateFlow: StateFlow<OnboardingIntroUiState?> =
        combine(
            landingScreenContentProvider.preparedLanding,
            redeemCodeFlow,
        ) { preparedLanding, redeemCode ->
            preparedLanding?.let { OnboardingIntroUiState(it.content, redeemCode) }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            landingScreenContentProvider.preparedLanding.value?.let {
                // The initial value is built from the current values, so early readers see the
                // landing content if it is already prepared.
                OnboardingIntroUiState(it.content, redeemCodeFlow.value)
            },
        )

    val introUiState: StateFlow<OnboardingIntroUiState?> get() = introUiStateFlow

    fun onLandingResumed() {
        // Re-reads the referral code on resume, so a code saved on the redeem screen appears on
        // the landing page.
        redeemCodeFlow.value = preferences.getStringValue("code_to_redeem", "")
        logger.trackAuthenticationPageImpressionPostHog(
            properties = AuthenticationPageImpressionPostHogProperties(),
        )
    }

    fun onLandingContinueSignIn() {
        logger.trackAuthenticationButtonClickPostHog(
            properties = AuthenticationButtonClickPostHogProperties(
                buttonType = "create_account",
                source = "landing",
            ),
        )
        openLoginScreen()
    }

    fun onLandingContinueAsGuest() {
        logger.trackAuthenticationButtonClickPostHog(
            properties = AuthenticationButtonClickPostHogProperties(
                buttonType = "guest",
                method = "auth_method",
            ),
        )
        registerGuestUser()
    }

    fun onLandingRedeemCode() {
        // Only one referral code may be pending at a time; a second attempt shows a message
        // instead of the redeem screen.
        if (
            !preferences.getStringValue("code_to_redeem", "")
                .isNullOrEmpty()
        ) {
            showFeedbackMessage(R.string.referral_only_one_code_restriction)
            return
        }
        openRedeemScreen()
    }

    fun onInterestsScreenShown() {
        logger.trackOnboardingInterestFollowImpressionPostHog()
    }

    fun onInterestsContinueClicked() {
        logger.trackOnboardingInterestFollowContinuePostHog()
    }

    fun buildAnalyticsProperties(
        service: String,
        cta: String? = null,
        entryPoint: String? = null
    ): Map<String, Any> {
        // A null cta or entryPoint leaves its key out; "Plan" is added only when the stored user
        // has a subscription status. Example: service "Email" with no cta or entry point gives
        // {Service=Email}, plus Plan if present.
        return HashMap<String, Any>().apply {
            put("Service", service)
            cta?.let {
                put("CTA", it)
            }
            entryPoint?.let {
                put("EntryPoint", it)
            }
            preferences.user
                ?.subscriptionStatus
                ?.let {
                    put("Plan", it)
                }
        }
    }
}
