/*
 * Shows a news source inside a WebView, either by loading its URL or by rendering HTML text, as a
 * view model publishes one or the other. The fragment holds the Source it was created with, hands
 * it to the view model on each resume, and saves it as JSON in the instance state so it survives
 * recreation. Clicks on action buttons that belong to the host activity go to the view model,
 * whose LiveData and snackbar flow then drive the WebView. A back callback steps through WebView
 * history before handing control back to the activity, and the WebView is destroyed together with
 * the view.
 */
package com.rennomex.source.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.rennomex.core.ui.device.getDeviceName
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.web.showSourceWithCustomTabs
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.tracking.trackArticleExternal
import com.rennomex.source.R
import com.rennomex.source.dagger.InjectorForSource
import com.rennomex.source.databinding.EventExternalSourceWebViewBinding
import com.rennomex.source.viewmodel.SourceFragmentViewModel
import com.rennomex.source.viewmodel.SourceViewModelFactory
import com.rennomex.source.web.AdBlocker
import com.rennomex.source.web.BaseWebViewClient
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import vc.ucic.subviews.BaseFragment
import vc.ucic.utils.SnackbarUtils

/**
 * Serves as the click listener for the activity's action buttons and exposes the translate,
 * data-page, web-page and slide-down hooks of DismissableFragment.
 */
class WebSourceFragment : BaseFragment(), DismissableFragment, View.OnClickListener {

    /**
     * Assigned in onCreate from the injected factory, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventSourceModel: SourceFragmentViewModel

    @Inject
    lateinit var viewModelFactory: SourceViewModelFactory

    private var isVisibleToUser = false
    private var _binding: EventExternalSourceWebViewBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any read outside that window throws,
     * which is why late callbacks wrap their binding access in runCatching.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var adBlocker: AdBlocker

    /**
     * Set by newInstance or restored from JSON in onCreate; it is not stored in the arguments
     * bundle, so onSaveInstanceState is the only path by which it survives recreation.
     */
    internal var source: Source? = null

    /**
     * With WebView history, back goes to the previous page; without it, the callback removes
     * itself first, so the dispatcher's onBackPressed reaches the next handler instead of coming
     * back here. runCatching swallows failures such as a null binding after the view is gone.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            runCatching {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    this.remove()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    override val firebaseScreen: String
        get() = ""

    override fun getLayoutResource(): Int {
        return R.layout.event_external_source_web_view
    }

    /**
     * Only the four known button ids do anything; a null view or any other id is ignored.
     */
    override fun onClick(view: View?) {
        view?.id?.let {
            when (it) {
                R.id.translateFab -> eventSourceModel.translatePage()
                R.id.groundViewFab -> eventSourceModel.showGround()
                R.id.webViewFab -> eventSourceModel.showWeb()
                // The reader button logs a tracking event and then opens the source URL in custom
                // tabs using the night-mode preference; it does nothing when source is null, and
                // any exception is swallowed.
                R.id.readerFab -> {
                    runCatching {
                        source?.let {
                            multiplatformLogger.trackArticleExternal(it.articleId ?: "")
                            showSourceWithCustomTabs(requireActivity(), preferences.isNightModeEnabled, it.url)
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorForSource.inject(this)
        super.onCreate(savedInstanceState)
        eventSourceModel =
            ViewModelProvider(this, viewModelFactory)[SourceFragmentViewModel::class.java]
        // On first creation there is no saved state and source comes from newInstance; after
        // recreation it is decoded from the JSON saved under ARG_SOURCE.
        savedInstanceState?.getString(ARG_SOURCE, null)?.let {
            this.source = Json.decodeFromString(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = EventExternalSourceWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // runCatching keeps teardown from failing if the binding is already gone; clearing
        // _binding afterwards makes any later access fail fast rather than reach the destroyed
        // WebView.
        runCatching {
            isVisibleToUser = false
            with(binding.webView) {
                clearHistory()
                removeAllViews()
                destroy()
            }
        }
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with setSource in onResume: the tracking job stops whenever the fragment leaves
        // the resumed state, and the source is handed over again when it returns.
        eventSourceModel.cancelTrackingJob()
        // The callback is removed on pause and added again in onResume, so back presses walk the
        // WebView history only while the fragment is resumed.
        onBackPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on every resume makes this fragment the listener of the activity's buttons
        // again whenever it becomes the resumed one.
        setupActions(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        eventSourceModel.setSource(source)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when source is null, so onCreate then leaves the field as it is.
        source?.let {
            outState.putString(ARG_SOURCE, Json.encodeToString(it))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the observers below are attached, so the user agent and clients are in place
        // before any LiveData-triggered load.
        setupWebView(source)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so snackbars are only posted to a visible view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventSourceModel.getSnackbarMessages().collect {
                    SnackbarUtils.make(view, it, 0).show()
                }
            }
        }
        with(eventSourceModel) {
            // The ground LiveData delivers HTML text for openDataPage, and the web LiveData
            // delivers a URL for openWebPage.
            getGroundSourceLiveData().observe(viewLifecycleOwner) { openDataPage(it) }
            getWebSourceLiveData().observe(viewLifecycleOwner) { openWebPage(it) }
            getTranslationLiveData().observe(viewLifecycleOwner) { translateVisible ->
                // The action buttons live in the host activity's layout
                requireActivity().findViewById<ImageView>(R.id.translateFab)!!
                    .apply { if (translateVisible) visible() else invisible() }
            }
        }
        // Tied to the fragment as lifecycle owner, so the dispatcher drops the callback once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    fun setupWebView(source: Source?) {
        with(binding.webView) {
            // Listed hosts get the system user agent, all others a custom one.
            with(settings) {
                userAgentString = getUserAgentSafe(
                    source?.url,
                    userAgentString,
                    "Sample Reader (Linux; ${getDeviceName()}; wv) Mobile"
                )

                // disable the built-in zoom mechanisms
                setBuiltInZoomControls(false)

                // hide the on-screen zoom controls
                setDisplayZoomControls(false)

                // enable this to allow the webview to use JavaScript
                javaScriptEnabled = true

                // enable this to allow the webview to use the HTML5 viewport meta tag
                useWideViewPort = true

                // zoom out so that the page fits the screen width
                loadWithOverviewMode = true

                // custom webpages may use content providers
                allowContentAccess = true

                // enable local storage
                setDomStorageEnabled(true)

                // Allow JavaScript to open windows
                setJavaScriptCanOpenWindowsAutomatically(true)

                // The safeBrowsingEnabled setter exists only from API 26, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    safeBrowsingEnabled = false
                }
            }

            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.universalWhite))
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webViewClient = BaseWebViewClient(adBlocker)
            webChromeClient = object : WebChromeClient() {
                // The alert message is shown as a snackbar, and result.confirm() is called at once
                // so the page script continues; returning true tells the WebView the alert was
                // handled, so it shows no dialog of its own.
                override fun onJsAlert(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    SnackbarUtils.make(view, message).show()
                    result.confirm()
                    return true
                }

                // The progress bar tracks loading and is hidden at 99 percent or more; runCatching
                // covers progress events that arrive after the binding has been cleared.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    runCatching {
                        with(binding.loadingProgress) {
                            this.progress = newProgress
                            if (newProgress >= 99) gone()
                        }
                    }
                }
            }
            // CookieManager is process-wide, so accepting cookies applies to every WebView in the
            // app; third-party cookies are enabled only for this WebView via this@with.
            CookieManager.getInstance().apply {
                this.setAcceptCookie(true)
                this.setAcceptThirdPartyCookies(this@with, true)
            }
            this.requestFocus(View.FOCUS_DOWN)
            makeVerticalScrollOnly()
        }
    }

    /**
     * These DismissableFragment hooks forward to the same view-model calls as the matching
     * buttons.
     */
    override fun translatePage() {
        eventSourceModel.translatePage()
    }

    override fun openDataPage() {
        eventSourceModel.showGround()
    }

    override fun openWebPage() {
        eventSourceModel.showWeb()
    }

    /**
     * Some source hosts that do not work well with some webview user agents,
     * so we need to set the default user agent for them.
     * @param url The url of the source.
     */
    private fun getUserAgentSafe(url: String?, systemUserAgent: String?, groundUserAgent: String): String? {
        // Uses java.net.URL to extract the host, which is then stripped of its www prefix.
        val host = URL(url).host
        val safeHost = getSafeHost(host)
        return if (exceptions.contains(safeHost)) systemUserAgent else groundUserAgent
    }

    private fun getSafeHost(host: String?): String = host?.replace("www.", "") ?: ""

    private fun openDataPage(sourceData: String) {
        // The charset is given both in the MIME type and as the encoding, so non-ASCII text in the
        // HTML renders correctly.
        binding.webView.loadDataWithBaseURL(
            "",
            sourceData,
            TEXT_HTML,
            UTF_8,
            ""
        )
    }

    private fun openWebPage(sourceUrl: String) {
        val url = binding.webView.originalUrl
        if (url.equals(sourceUrl).not()) {
            binding.webView.loadUrl(sourceUrl)
            requireActivity().findViewById<View>(R.id.readerFab)!!.visibility = View.VISIBLE
        }
    }

    private fun setupActions(listener: View.OnClickListener) {
        // The action buttons live in the host activity's layout
        requireActivity().findViewById<ImageView>(R.id.translateFab)
            ?.setOnClickListener(listener)
        requireActivity().findViewById<ImageView>(R.id.groundViewFab)
            ?.setOnClickListener(listener)
        requireActivity().findViewById<ImageView>(R.id.webViewFab)
            ?.setOnClickListener(listener)
        requireActivity().findViewById<ImageView>(R.id.readerFab)
            ?.setOnClickListener(listener)
    }

    override fun canSlideDown(): Boolean {
        // The sheet may slide down only while the page is scrolled to its very top.
        return binding.webView.scrollY == 0
    }

    companion object {

        /**
         * Passed as the MIME type to loadDataWithBaseURL.
         */
        private const val TEXT_HTML = "text/html; charset=utf-8"
        private const val UTF_8 = "UTF-8"
        /**
         * Bundle key under which the source JSON is saved and restored.
         */
        private const val ARG_SOURCE = "source"

        /**
         * List of hosts that do not work well with the custom user agent.
         */
        private val exceptions = listOf(
            "ndtv.com",
            "dw.com",
            "timesofindia.com",
            "larepublica.co",
            "kare11.com",
            "fox61.com",
            "fox43.com",
            "wkyc.com",
            "wgrz.com",
            "12newsnow.com",
            "abc.es",
            "business-standard.com",
            "timesnownews.com",
            "msn.com",
            "usatoday.com",
            "detroitnews.com",
            "news18.com",
            "arkansasonline.com",
            "lemonde.fr"
        )

        @JvmStatic
        fun newInstance(source: Source): Fragment {
            // The source is set on the instance directly, so it is available to onViewCreated and
            // onResume without parsing arguments.
            return WebSourceFragment().apply {
                this.source = source
            }
        }
    }
}
