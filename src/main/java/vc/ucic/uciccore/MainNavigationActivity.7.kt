package vc.ucic.uciccore

import android.net.Uri
import androidx.core.os.bundleOf
import com.lannorio.R
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.multiplatform.ui.auth.isAuthHandoffLink
import com.rennomex.multiplatform.ui.auth.resolveAuthHandoffLink
import com.rennomex.multiplatform.ui.compose.navigation.resolveLifecycleDeepLink
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.domain.subscription.StorePrice
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.freeTrialProductDefault
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.onboarding.utils.getOption
import com.dornetia.sdk.Dornetia
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.BaseActivity
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.navigation.isAppUrlScheme

class MainNavigationActivity :
    BaseActivity(),
    MainActions,
    SnackbarActions {
    private lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var betaMembership: BetaMembership
    private lateinit var subscriptionViewModel: SubscriptionViewModel

    private val screenIds: List<Int>

    private val pendingAnalyticsParams: MutableMap<String, MutableMap<String, Any>>

    /**
     * Routes a deep link in priority order: auth handoff links first, then lifecycle links behind
     * the beta flag, then path-based routing. Each handled branch returns, so later checks run
     * only when earlier ones did not match.
     */
    fun routeDeepLink(deepLink: Uri?) {
        logger.logEvent("Launch deepLink $deepLink")

        // An auth handoff link always ends routing here, even when its redirect path cannot be
        // resolved; in that case it is logged and dropped rather than falling through to web or
        // tab routing.
        deepLink?.toString()
            ?.takeIf { isAuthHandoffLink(it) }
            ?.let { rawDeepLink ->
                resolveAuthHandoffLink(rawDeepLink)?.let { authHandoffLink ->
                    mainViewModel.openAuthHandoff(authHandoffLink)
                } ?: logger.logEvent("Ignoring app-to-web deep link without a valid redirect path")
                return
            }

        // Lifecycle destinations are only tried when the beta flag is on. An unresolved lifecycle
        // link falls through to the path-based routing below instead of returning.
        if (betaMembership.updateDeeplinks5Enabled() && deepLink != null) {
            deepLink.toString()?.let { rawDeepLink ->
                resolveLifecycleDeepLink(rawDeepLink)?.let { lifecycleDestination ->
                    navigateToLifecycleDeepLink(lifecycleDestination, deepLink)
                    return
                }
            }
        }

        // A null deep link yields no segments, so it skips the two-segment routing and reaches the
        // final branch, where it is neither a single segment nor an app-scheme link.
        val pathSegments = deepLink?.pathSegments ?: emptyList()
        // Null when the link is null; every use below goes through a safe call, so a missing link
        // adds no query analytics.
        val params = deepLink?.queryParameterNames
        //route deep links if the path has at least two segments
        if (pathSegments.size >= 2) {
            // For "applink" links the first segment is the namespace and the second picks the
            // screen, e.g. /applink/alerts. For "interest" and "article" the second segment is the
            // identifier passed to the search.
            val navigationType = pathSegments[0]
            val navigationPathThenName = pathSegments[1]
            when (navigationType) {
                "interest" -> {
                    val analyticsParams = hashMapOf<String, Any>()
                    analyticsParams["EntryPoint"] = "Sharing"
                    // Every query parameter, not just utm ones, is copied into analytics under the
                    // name utmParamName gives it. A parameter with no value is recorded as an
                    // empty string.
                    params?.forEach { param ->
                        analyticsParams[utmParamName(param)] =
                            deepLink?.getQueryParameter(param).orEmpty()
                    }
                    mainViewModel.startInterestSearch(navigationPathThenName, analyticsParams)
                    return
                }

                "article" -> {
                    val analyticsParams = hashMapOf<String, Any>()
                    analyticsParams["EntryPoint"] = "Sharing"
                    params?.forEach { param ->
                        analyticsParams[utmParamName(param)] =
                            deepLink?.getQueryParameter(param).orEmpty()
                    }
                    // Pending params are removed as they are merged, so they attach to this one
                    // event only. A later link with the same event name will not reuse them.
                    pendingAnalyticsParams.remove("EvRoom-Enter")?.forEach {
                        analyticsParams[it.key] = it.value
                    }
                    mainViewModel.startArticleSearch(navigationPathThenName, analyticsParams)
                    return
                }
                "applink" -> {
                    val analyticsParams = hashMapOf<String, Any>()
                    when (navigationPathThenName) {
                        "map" -> {
                            navigateToMap()
                            return
                        }
                        "referral" -> {
                            analyticsParams["Item"] = "Feedback"
                            pendingAnalyticsParams.remove("More-MoreMenuItem")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent(
                                "More-MoreMenuItem",
                                analyticsParams.toImmutableMap(),
                            )
                            // Switching to the profile tab is skipped if it is already showing,
                            // which avoids stacking a second copy of the tab destination before
                            // the recommend screen opens.
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_profile) {
                                    navController.navigateSafe(R.id.navigation_profile)
                                }
                            }

                            navigation.openRecommendSettingsActivity(this)

                            return
                        }
                        "mytopics" -> {

                            // The topics screen is pushed only when the user is not already on
                            // home. If home is showing, this link does nothing.
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_home) {
                                    navController.navigateSafe(R.id.navigation_home)
                                    navController.navigateSafe(
                                        R.id.action_home_to_topics,
                                        bundleOf(
                                            "interest_navigation_id" to R.id.action_home_to_interest,
                                            "analytics_tab" to "Briefing",
                                        ),
                                    )
                                }
                            }

                            return
                        }
                        "sources-and-topics" -> {
                            // When the feature is off, the user sees the disabled dialog instead
                            // of the remove-sources screen.
                            if (!environment.featureStorage.getFeature("blockedSourceLimit").enabled) {
                                navigation.openSubscriptionForSourceRemovalDisabledDialog(
                                    this,
                                    getString(R.string.subscribe_remove_source_disabled_title),
                                    getString(R.string.subscribe_description_text),
                                )
                            } else {
                                analyticsParams["Item"] = "ManageSourcesAndTopics"
                                // An optional third segment picks the referring screen; e.g.
                                // /applink/sources-and-topics/bias gives "Edited Bias". Any other
                                // or missing value gives "Sources".
                                val referringScreen =
                                    when (pathSegments.getOrNull(2)) {
                                        "topics" -> "Topics"
                                        "bias" -> "Edited Bias"
                                        else -> "Sources"
                                    }
                                navigation.openRemoveSources(
                                    this,
                                    referringScreen,
                                )
                            }
                            return
                        }
                        "search" -> {
                            //switch to the discover tab first unless it is already shown
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_discover) {
                                    navController.navigateSafe(R.id.navigation_discover)
                                }
                            }
                            navigateToSearch()
                            return
                        }
                        "discover" -> {
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_discover) {
                                    // The link's arguments reach the discover tab only when it is
                                    // being switched to; if discover is already shown they are not
                                    // applied.
                                    navController.navigateSafe(
                                        R.id.navigation_discover,
                                        deepLinkArguments(deepLink),
                                    )
                                }
                            }
                            return
                        }
                        "myfeed", "top", "local", "blindspot" -> {
                            // These four paths all lead to the home tab. Which feed is meant is
                            // left to the arguments built from the link.
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_home) {
                                    navController.navigateSafe(
                                        R.id.navigation_home,
                                        deepLinkArguments(deepLink),
                                    )
                                }
                            }
                            return
                        }
                        "alerts" -> {
                            analyticsParams["EntryPoint"] = "Link"
                            pendingAnalyticsParams.remove("Alerts-Manage")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent(
                                "Browse-Alerts",
                                analyticsParams.toImmutableMap(),
                            )
                            navigateToAlerts()
                            return
                        }
                        "subscribe" -> {
                            analyticsParams["EntryPoint"] = "Link"
                            // This branch and free-trial both merge pending params from
                            // "Subscribe-Enter" and log under that name, so either path consumes
                            // the other's pending params.
                            pendingAnalyticsParams.remove("Subscribe-Enter")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            // The subscription screen is opened before the event is logged; the
                            // logged params do not depend on this order.
                            navigation.openSubscriptionOptionsActivity(this, "pro")
                            logger.logAmplitudeEvent("Subscribe-Enter", analyticsParams.toImmutableMap())
                            return
                        }
                        "free-trial" -> {
                            analyticsParams["EntryPoint"] = "Link"
                            pendingAnalyticsParams.remove("Subscribe-Enter")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            navigation.openFreeTrialActivity(
                                this,
                                getOption(freeTrialProductDefault(multiplatformGrowthBook)),
                            )
                            logger.logAmplitudeEvent("Subscribe-Enter", analyticsParams.toImmutableMap())
                            return
                        }
                        "notifications" -> {
                            analyticsParams["EntryPoint"] = "Link"
                            pendingAnalyticsParams.remove("Alerts-Manage")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent("Alerts-Manage", analyticsParams.toImmutableMap())

                            // The action parameter may be null, and it is passed on as is.
                            val action = deepLink?.getQueryParameter("action")
                            //Navigate to the settings screen first
                            navigation.openSettingsActvity(this)
                            //open the edit notifications activity
                            navigation.openEditNotificationsActivity(this, "Link", action)

                            return
                        }
                        "edition" -> {
                            analyticsParams["Item"] = "ManageNews"
                            pendingAnalyticsParams.remove("More-MoreMenuItem")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent("More-MoreMenuItem", analyticsParams.toImmutableMap())
                            navigateToHome()
                            return
                        }
                        "redeem" -> {
                            analyticsParams["Item"] = "Redeem"
                            pendingAnalyticsParams.remove("More-MoreMenuItem")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent("More-MoreMenuItem", analyticsParams.toImmutableMap())

                            // The code may be null when the link carries no "code" parameter, and
                            // it is passed on as is.
                            val code = deepLink?.getQueryParameter("code")
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_profile) {
                                    navController.navigateSafe(R.id.navigation_profile)
                                }
                            }
                            //navigate to the referral activity
                            navigation.openReferralActivity(this, code)
                            return
                        }
                        "settings" -> {
                            analyticsParams["Item"] = "Settings"
                            pendingAnalyticsParams.remove("More-MoreMenuItem")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent("More-MoreMenuItem", analyticsParams.toImmutableMap())
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_profile) {
                                    navController.navigateSafe(R.id.navigation_profile)
                                }
                            }
                            //navigate to the profile tab and open the settings screen
                            navigation.openSettingsActvity(this)
                            return
                        }
                        "signup" -> {
                            // Registered users get no action here; the link is consumed with no
                            // navigation and no event.
                            if (preferences.user.isGuest()) {
                                analyticsParams["Item"] = "SignUp"
                                pendingAnalyticsParams.remove("More-MoreMenuItem")?.forEach {
                                    analyticsParams[it.key] = it.value
                                }
                                logger.logAmplitudeEvent("More-MoreMenuItem", analyticsParams.toImmutableMap())
                                navigation.openOnboardingActivity(
                                    this,
                                    OnboardingParams(
                                        forceSignup = true,
                                        hideNyt = true,
                                    ),
                                )
                            }
                            return
                        }
                        "subscribe-vantage" -> {
                            // The "tag" parameter is used as the customer id in the offer. When it
                            // is absent, null is passed and still logged.
                            val customerId = deepLink?.getQueryParameter("tag")
                            logger.logEvent("Subscribe to vantage with $customerId")

                            // The offer is built inline with only product ids filled in. Prices
                            // and texts are left empty, so nothing here should be shown to the
                            // user.
                            subscriptionViewModel.subscribe(
                                SubscriptionType.VANTAGE_YEARLY,
                                SubscriptionOffer(
                                    "vantage",
                                    true,
                                    SubscriptionType.VANTAGE_YEARLY,
                                    SubscriptionType.VANTAGE_MONTHLY,
                                    "com.groundnews.android.monthly.vantage",
                                    "",
                                    "",
                                    "",
                                    "",
                                    StorePrice("", ""),
                                    null,
                                    SubscriptionType.VANTAGE_YEARLY,
                                    "com.groundnews.android.yearly.vantage",
                                    "",
                                    "",
                                    "",
                                    "",
                                    StorePrice("", ""),
                                    null,
                                    customerId,
                                ),
                            )
                            return
                        }
                        "interest" -> {
                            analyticsParams["EntryPoint"] = "Sharing"
                            params?.forEach { param ->
                                analyticsParams[utmParamName(param)] =
                                    deepLink?.getQueryParameter(param).orEmpty()
                            }
                            // Unlike the top-level "interest" form, the id comes from the
                            // "interest_id" query parameter. Without it the link is consumed and
                            // nothing opens.
                            deepLink?.getQueryParameter("interest_id")?.let { interestId ->
                                mainViewModel.startInterestSearch(interestId, analyticsParams)
                            }
                            return
                        }
                        else -> {
                            // Unknown app link paths only switch to the home tab, and only with the beta flag.
                            if (betaMembership.updateDeeplinks5Enabled()) {
                                navigateToTab(R.id.navigation_home)
                            }
                            return
                        }
                    }
                }
            }
            // Only two-segment links whose first segment is none of interest, article or applink
            // reach here; they open in the web view.
            navigation.openWebActivity(
                this,
                deepLink.toString(),
                getString(R.string.app_name),
            )
            return
        } else {
            // Single-segment links without the "applink" prefix.
            if (pathSegments.size == 1) {
                // Single-segment paths: "top" and "subscribe" are handled natively, and anything
                // else opens in the web view.
                when (pathSegments[0]) {
                    "top" -> {
                        findNavigationController(R.id.navHostFragment).let { navController ->
                            if (navController.currentDestination?.id != R.id.navigation_home) {
                                navController.navigateSafe(R.id.navigation_home)
                            }
                        }
                        return
                    }
                    "subscribe" -> {
                        // Follow AppLink behavior for app/web links to subscribe.
                        val analyticsParams = hashMapOf<String, Any>()
                        analyticsParams["EntryPoint"] = "Link"
                        // Unlike the applink form, this path merges no pending params, and it logs
                        // before opening the screen.
                        logger.logAmplitudeEvent(
                            "Subscribe-Enter",
                            analyticsParams.toImmutableMap(),
                        )
                        navigation.openSubscriptionOptionsActivity(this, "pro")
                        return
                    }
                    else -> {
                        navigation.openWebActivity(
                            this,
                            deepLink.toString(),
                            getString(R.string.app_name),
                        )
                        return
                    }
                }
            } else {
                // links with the app's own URL scheme are handed to Dornetia
                if (deepLink != null && deepLink.isAppUrlScheme()) {

                    // The link is dropped when Dornetia is not yet initialized; nothing retries
                    // it.
                    if (Dornetia.initialized) {
                        Dornetia.instance.handleDeepLink(deepLink)
                    }
                } else {
                    // fallback case: open the link in the in-app web view
                    navigation.openWebActivity(
                        this,
                        deepLink.toString(),
                        getString(R.string.app_name),
                    )
                    // set null to the last bucket on the preferences
                    preferences.setStringValue("last_bucket_on_home_page", null)
                }
            }
        }
    }

}
