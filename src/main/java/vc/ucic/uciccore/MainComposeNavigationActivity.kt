/*
 * Hosts the app's root Compose screen and funnels deep links from the launch intent, later
 * intents, a saved state bundle and the injected deepLinkFlow into one pending request that the
 * screen reads. onCreate injects dependencies first and may hand off to SplashActivity before any
 * other setup runs. handleDeepLinkUrl drops a URL equal to the pending one, cancels the previous
 * job, gives each accepted link a new request id and starts resolving it in lifecycleScope.
 * pendingDeepLinkUrl is written to the instance state, so a link still pending survives
 * recreation.
 */
package vc.ucic.uciccore

import android.app.ComponentCaller
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.facebook.CallbackManager
import com.rennomex.core.livedata.SingleLiveDataEvent
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.auth.AuthHandoffLaunch
import com.rennomex.multiplatform.ui.auth.isAuthHandoffLink
import com.rennomex.multiplatform.ui.auth.resolveAuthHandoffLink
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkRequest
import com.rennomex.multiplatform.ui.compose.navigation.MainSubscriptionBannerHost
import com.rennomex.multiplatform.ui.compose.screens.ApplicationScreen
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext
import com.rennomex.multiplatform.ui.windowsizeclass.LocalWindowSizeClass
import com.rennomex.multiplatform.ui.windowsizeclass.calculateWindowSizeClass
import com.rennomex.onboarding.utils.getOption
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import vc.ucic.DeepLinkLauncher
import vc.ucic.SplashActivity
import vc.ucic.dagger.Injector
import vc.ucic.navigation.Navigation
import vc.ucic.navigation.mainLaunchDeepLink
import vc.ucic.share.createStoryShareChooser
import vc.ucic.util.isGmsAvailable

/**
 * Main compose entry point for root navigation.
 */
class MainComposeNavigationActivity : AppCompatActivity() {

  /**
   * These fields are filled by Injector.inject in onCreate, so reading any of them before that
   * call throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var betaMembership: BetaMembership
  @Inject lateinit var configRepository: ConfigRepository
  @Inject lateinit var deepLinkLauncher: DeepLinkLauncher
  @Inject lateinit var facebookCallbackManager: CallbackManager
  @Inject lateinit var logger: MultiplatformLogger
  @Inject lateinit var multiplatformGrowthBook: MultiplatformGrowthBook
  @Inject lateinit var navigation: Navigation
  @Inject lateinit var permissionService: PermissionService
  @Inject lateinit var preferences: Preferences
  @Inject lateinit var viewModelFactory: MainViewModelFactory

  /**
   * The view model is created lazily with the injected factory, so it must first be touched after
   * injection, as the observer in onCreate does.
   */
  private val viewModel: MainViewModel by viewModels { provideViewModelFactory() }

  /**
   * This is Compose state, so every set or clear recomposes ApplicationScreen with the new
   * request; null means no link is waiting.
   */
  private val pendingDeepLinkRequest = mutableStateOf<LifecycleDeepLinkRequest?>(null)

  /**
   * Most recently received deep link URL; a repeated delivery of the same URL
   * is ignored until the request is handled or dropped.
   */
  internal var pendingDeepLinkUrl: String? = null
  /**
   * This is the coroutine resolving the latest accepted link; it is cancelled whenever a different
   * URL arrives.
   */
  private var deepLinkJob: Job? = null
  /**
   * Each accepted link gets the next id. For example, the first link gets 1 and a second distinct
   * link gets 2, after which a clear for id 1 does nothing.
   */
  private var deepLinkRequestCounter = 0L

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    Injector.inject(this)
    // The redirect happens only when beta membership is uninitialized while a user and a non-blank
    // session id exist.
    val betaInitialized = betaMembership.isInitialized()
    val loggedInWithoutBetaInit =
      !betaInitialized && preferences.user != null && !preferences.sessionId.isNullOrBlank()
    // super.onCreate still has to run, but the saved state is discarded when the activity is about
    // to finish.
    super.onCreate(if (loggedInWithoutBetaInit) null else savedInstanceState)
    if (loggedInWithoutBetaInit) {
      // The current intent is copied so its data and extras reach the splash screen.
      val splash =
        Intent(intent).setClass(this, SplashActivity::class.java)
      startActivity(splash)
      finish()
      // Returning here skips the observer, deep-link and content setup for an activity that is
      // finishing.
      return
    }
    viewModel.authHandoffLiveData.observe(this) { handleAuthHandoffEvent(it) }

    // On a fresh launch the link comes from the intent. On recreation it comes from the saved URL,
    // because the intent's data was already stripped.
    val initialDeepLink =
      if (savedInstanceState == null) {
        intent.mainLaunchDeepLink()?.toString()
      } else {
        savedInstanceState.getString(PENDING_DEEP_LINK_URL)
      }
    // The data URI is stripped before handling, so a later mainLaunchDeepLink read cannot replay
    // this link.
    replaceIntentWithoutData(intent)
    if (initialDeepLink != null) {
      handleDeepLinkUrl(initialDeepLink)
    }

    // Canonical repeatOnLifecycle idiom for Activity: starts on STARTED, stops on STOPPED, restarts
    // on
    // re-STARTED.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        deepLinkLauncher.deepLinkFlow.filterNotNull().collect { deepLink ->
          handleDeepLinkUrl(deepLink.url)
        }
      }
    }

    // The subscription banner host is built only when isGmsAvailable returns true; otherwise the
    // screen receives null and gets no banner callbacks.
    val bannerSubscriptionHost =
      if (isGmsAvailable(this)) {
        MainSubscriptionBannerHost(
          "android",
          { source -> openBannerPaywall(source) },
          { source -> openFreeTrial(source) },
        )
      } else {
        null
      }

    setContent { setRootContent(bannerSubscriptionHost) }
  }

  @Composable
  private fun setRootContent(host: MainSubscriptionBannerHost?) {
    // The window size class is computed during composition and provided through
    // LocalWindowSizeClass, so any descendant can read it.
    val windowSizeClass = calculateWindowSizeClass()
    CompositionLocalProvider(LocalWindowSizeClass provides windowSizeClass) {
      ThemedApplication(host)
    }
  }

  @Composable
  private fun ThemedApplication(host: MainSubscriptionBannerHost?) {
    GroundKmpAppTheme { ComposeApplicationScreen(host) }
  }

  /**
   * Reading getPendingDeepLinkRequest inside composition subscribes this screen to the state, so a
   * new or cleared request reaches ApplicationScreen at once.
   */
  @Composable
  private fun ComposeApplicationScreen(host: MainSubscriptionBannerHost?) {
    // Fill the screen with the theme background color.
    Box(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
      permissionService.Register()
      // Bound by name: the close route finishes the activity, and a shared source link goes out
      // as plain text.
      ApplicationScreen(
        deepLink = getPendingDeepLinkRequest(),
        markAllAsRead = this@MainComposeNavigationActivity::finish,
        onShareStory = { url, _ -> shareText(url) },
        mainSubscriptionBannerHost = host,
      )
    }
  }

  private fun launchInLifecycleScope() {
    lifecycleScope.launch {
      Injector.inject(this@MainComposeNavigationActivity)
      legacyFeedbackLauncher()
    }
  }

  @Suppress("InlineFunctions")
  private fun shareText(text: String) {
    // The text goes out as an ACTION_SEND plain-text intent behind a chooser with no title.
    val textIntent =
      Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
      }
    startActivity(Intent.createChooser(textIntent, null))
  }

  private fun shareStoryText(text: String, story: StoryPostHogContext) {
    val intent =
      Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
      }
    startActivity(createStoryShareChooser(this, intent, story))
  }

  private fun openStoryPaywall(placement: String) {
    navigation.openStoryPaywallActivity(this, placement)
  }

  /**
   * The placement is always "Banner", and the source comes from the banner host callback.
   */
  private fun openBannerPaywall(source: String) {
    navigation.openStoryPaywallActivity(this, "Banner", source)
  }

  /**
   * LiveData re-delivers its last value to a new observer, so the event wrapper decides whether
   * the browser opens again after recreation.
   */
  private fun handleAuthHandoffEvent(event: SingleLiveDataEvent<AuthHandoffLaunch>) {
    event.getContentIfNotHandled()?.let { openAuthHandoffInBrowser(it) }
  }

  @Suppress("InlineFunctions")
  private fun provideViewModelFactory(): ViewModelProvider.Factory {
    return viewModelFactory
  }

  @Suppress("InlineFunctions")
  private fun openFreeTrial(source: String) {
    navigation.openFreeTrialActivity(this, getOption(source))
  }

  private fun handleDeepLinkUrl(url: String) {
    // A URL equal to the pending one is dropped. For example, the same link arriving from an
    // intent and from deepLinkFlow is handled once while it is still pending.
    if (url == pendingDeepLinkUrl) {
      return
    }
    // Only one resolution runs at a time, and the old one is cancelled before the new URL takes
    // over.
    deepLinkJob?.cancel()
    pendingDeepLinkUrl = url
    // The old request is cleared so the screen stops showing it while the new link resolves.
    setPendingDeepLinkRequest(null)
    deepLinkRequestCounter += 1
    // The id is captured in a local value, so this request keeps its own number even if the
    // counter moves on.
    val requestId = deepLinkRequestCounter
    // An auth handoff link that cannot be resolved is logged and its URL forgotten, so the same
    // URL can be tried again. By this point the previous job and request are already gone. Other
    // URLs pass null.
    val authHandoffLink =
      if (isAuthHandoffLink(url)) {
        resolveAuthHandoffLink(url) ?: run {
          logger.logEvent("Ignoring app-to-web deep link without a valid redirect path")
          pendingDeepLinkUrl = null
          return
        }
      } else {
        null
      }
    // The job is stored so the next link can cancel it, and lifecycleScope cancels it when the
    // activity is destroyed.
    deepLinkJob =
      lifecycleScope.launch {
        resolveDeepLinkJob(authHandoffLink, url, requestId)
      }
  }

  private fun clearDeepLinkIfMatches(requestId: Long) {
    val current = getPendingDeepLinkRequest()
    // The request is cleared only if the shown request still carries this id. For example, if
    // request 1 completes after link 2 was set, 2 ≠ 1 and nothing is cleared. Resetting the URL
    // lets the same link be handled again.
    if (current?.id == requestId) {
      setPendingDeepLinkRequest(null)
      pendingDeepLinkUrl = null
    }
  }

  internal fun setPendingDeepLinkRequest(request: LifecycleDeepLinkRequest?) {
    pendingDeepLinkRequest.value = request
  }

  private fun getPendingDeepLinkRequest(): LifecycleDeepLinkRequest? =
    pendingDeepLinkRequest.value

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // The link is read before the data is stripped, then handled the same way as a launch link.
    val deepLinkUrl = intent.mainLaunchDeepLink()?.toString()
    replaceIntentWithoutData(intent)
    if (deepLinkUrl != null) {
      handleDeepLinkUrl(deepLinkUrl)
    }
  }

  /**
   * Replace the current intent with a copy that has no data URI so that
   * subsequent [mainLaunchDeepLink] calls don't re-process the same deep link.
   * Keeps any other launch extras intact.
   */
  private fun replaceIntentWithoutData(incoming: Intent) {
    setIntent(Intent(incoming).apply { data = null })
  }

  // Forward activity results to the Facebook callback manager.
  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
    caller: ComponentCaller,
  ) {
    super.onActivityResult(requestCode, resultCode, data, caller)
    // Every result is passed to the Facebook callback manager, whatever its request code.
    facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // A null URL is saved when nothing is pending, and getString then yields null on restore, so
    // no link is handled.
    outState.putString(PENDING_DEEP_LINK_URL, pendingDeepLinkUrl)
    super.onSaveInstanceState(outState)
  }

  companion object {
    /**
     * This bundle key is shared by the save in onSaveInstanceState and the restore in onCreate.
     */
    private const val PENDING_DEEP_LINK_URL = "pendingLifecycleDeepLinkUrl"
  }
}
