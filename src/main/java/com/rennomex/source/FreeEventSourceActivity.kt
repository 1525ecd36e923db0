/*
 * Shows one news source's page for an event inside a WebView, under a header with the source's
 * name and icon and buttons for share, translate and an external reader. The event id, source id
 * and sort order arrive as intent extras. onCreate hands them to FreeEventSourceModel, and the
 * model answers through three LiveData streams: the source binds the header, a Boolean shows or
 * hides the translate button, and a URL string is loaded into the WebView. Separately, onResume
 * posts a one-time tip popup after one second and records a preference flag so it is not scheduled
 * again; onDestroy cancels the pending post and dismisses the popup.
 */
package com.rennomex.source

import androidx.core.view.ViewCompat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.isUsingNightModeResources
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.web.showSourceWithCustomTabs
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.source.dagger.InjectorForSource
import com.rennomex.source.databinding.ActivitySourceFreeBinding
import com.rennomex.source.viewmodel.FreeEventSourceModel
import com.rennomex.source.viewmodel.SourceViewModelFactory
import com.rennomex.source.web.AdBlocker
import com.rennomex.source.web.BaseWebViewClient
import com.rennomex.multiplatform.ui.tracking.trackArticleSourceMore
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import javax.inject.Inject
import vc.ucic.BaseDragActivity
import vc.ucic.custom.BaseWebView
import vc.ucic.domain.Source
import com.rennomex.multiplatform.repository.type.SortOder
import vc.ucic.util.PicassoUtils

class FreeEventSourceActivity : BaseDragActivity() {

    companion object {

        private const val SHOWN_POP_TAG = "source_pop_up"

        /**
         * Both ids may be null; onCreate only fetches through safeLet, whose lambda passes them on
         * as the non-null Strings that fetchEventForSource requires.
         */
        @JvmStatic
        fun newIntent(context: Context?, eventId: String?, sourceId: String?, sortOder: SortOder?): Intent {
            // The sort order is stored under "sort" and read back in onCreate.
            return Intent(context, FreeEventSourceActivity::class.java).apply {
                putExtra("event", eventId)
                putExtra("source", sourceId)
                putExtra("sort", sortOder)
            }
        }
    }

    /**
     * Null until showPopup runs, and reset to null in onDestroy; dismissPopup and onDestroy both
     * use a null-safe call, so they do nothing if no popup was created.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Assigned in onCreate before any observer or listener is registered, because every handler
     * below reads it.
     */
    private lateinit var binding: ActivitySourceFreeBinding

    private lateinit var eventSourceModel: FreeEventSourceModel

    /**
     * Filled in by InjectorForSource.inject at the top of onCreate.
     */
    @Inject lateinit var viewModelFactory: SourceViewModelFactory

    @Inject lateinit var adBlocker: AdBlocker

    @Inject lateinit var coroutineScopeProvider: CoroutineScopeProvider

    /**
     * The clicked view is ignored; the popup is closed through the field.
     */
    private fun dismissPopup(view: View) {
        popupWindow?.dismiss()
    }

    /**
     * Inflating with a null parent drops the layout root's own params, so the PopupWindow's
     * MATCH_PARENT size covers the whole decor view from 0,0. Any exception is printed and
     * swallowed, so the popup simply does not appear, while onResume has already set the flag.
     */
    private fun showPopup() {
        // inflate the layout of the popup window
        try {
            val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView: View = inflater.inflate(R.layout.free_source_popup_layout, null)

            popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // show the popup window
            val decorView: View = window.decorView.rootView
            popupWindow?.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)

            // The close button is looked up only after the window is shown; requireViewById throws
            // if the id is missing, and the catch below absorbs that.
            val popupCloseButton: TextView = ViewCompat.requireViewById<TextView>(popupView, R.id.popupCloseButton)
            popupCloseButton.setOnClickListener(closeClickListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Driven by translationLiveData, which the model emits.
     */
    private fun onTranslationVisibilityChanged(visible: Boolean) {
        if (visible) {
            binding.translateFab.visible()
        } else {
            binding.translateFab.invisible()
        }
    }

    /**
     * Disables the horizontal drag gesture for this screen.
     */
    override fun canSlideRight(startX: Float, startY: Float): Boolean {
        return false
    }

    /**
     * The && binds tighter than ||, so a downward slide is allowed either when the touch starts
     * above a web view that sits below the top edge, or when the page is scrolled to the top.
     * Example: with webView.y = 120, startY = 80 gives true at any scroll; with startY = 200 and
     * scrollY = 350 it gives false.
     */
    override fun canSlideDown(startY: Float): Boolean {
        val webView: BaseWebView = binding.webView
        return startY < webView.y && webView.y > 0 || webView.scrollY == 0
    }

    override fun getRootView(): View = binding.freeSourceScreen

    private fun fetchEventForSource(oder: SortOder, event: String, source: String) {
        eventSourceModel.fetchEventForSource(event, source, oder)
    }

    /**
     * Runs on every emission of selectedSourceLiveData, replacing the click listeners each time.
     * Share and reader are made visible here, but the translate button's visibility is left to the
     * translation observer.
     */
    private fun bindSource(source: Source) {

        binding.titleView.text = source.name
        PicassoUtils.loadAvatarWithCircleShadowTransformation(
            source.icon,
            R.drawable.ic_events_news,
            binding.iconView
        )

        binding.iconView.setOnClickListener { view: View ->
            openInterest(
                source,
                view
            )
        }

        val shareFab: View = binding.shareFab
        shareFab.setOnClickListener { view: View -> shareSource(view) }
        shareFab.visible()

        binding.translateFab.setOnClickListener { view: View ->
            translateSource(
                view
            )
        }

        val readerFab: View = binding.readerFab
        readerFab.setOnClickListener { view: View -> openReader(source, view) }
        readerFab.visible()
    }

    private fun openInterest(source: Source, v: View) {
        logger.trackOpenInterest(source.name, "Source")
        // The string concatenation turns articleId into text for the tracking call.
        logger.trackArticleSourceMore(source.interestId, "" + source.articleId)
        navigation.openInterestActivity(v.context, source.interestId)
    }

    private fun shareSource(view: View) {
        eventSourceModel.share(this)
    }

    private fun translateSource(view: View) {
        eventSourceModel.translate()
    }

    private fun openReader(source: Source, view: View) {
        showSourceWithCustomTabs(
            this, preferences.isNightModeEnabled,
            source.url
        )
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreate(savedState: Bundle?) {

        // Injection comes before super.onCreate, so the injected fields are set before the base
        // class's creation code runs.
        InjectorForSource.inject(this)

        super.onCreate(savedState)

        binding = ActivitySourceFreeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = ContextCompat.getColor(this, R.color.interfaceBackground)
        // Light status and navigation bar appearance is the inverse of the night mode preference,
        // giving dark icons on the light background in day mode.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !preferences.isNightModeEnabled
        window.navigationBarColor = ContextCompat.getColor(this, R.color.interfaceBackground)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = !preferences.isNightModeEnabled

        // ViewModelProvider keeps the same model across configuration changes, so LiveData
        // redelivers its last values to the new observers.
        eventSourceModel = ViewModelProvider(this, viewModelFactory).get(FreeEventSourceModel::class.java)
        eventSourceModel.translationLiveData.observe(this) { visible: Boolean ->
            onTranslationVisibilityChanged(visible)
        }
        eventSourceModel.selectedSourceLiveData.observe(this) { source: Source ->
            bindSource(source)
        }
        eventSourceModel.webLiveData.observe(this) { webUrl: String ->
            loadWebPage(webUrl)
        }

        binding.back.setOnClickListener { view: View -> closeActivity(view) }

        binding.webView.apply {

            webChromeClient = object : WebChromeClient() {
                // Shows the page's alert() as a toast. Confirming the JsResult and returning true
                // tells the WebView the alert was handled, so the page's script can continue
                // without a dialog.
                override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                    Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
                    result.confirm()
                    return true
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    binding.loadingProgress.apply {
                        progress = newProgress
                        // The progress bar is hidden once loading reaches 100 and shown again
                        // while a later page load is in progress.
                        if (newProgress >= 100) gone() else visible()
                    }
                }
            }

            // Page loading is routed through BaseWebViewClient, which is given the injected
            // AdBlocker.
            webViewClient = BaseWebViewClient(adBlocker)
            setBackgroundColor(ContextCompat.getColor(this@FreeEventSourceActivity, R.color.background))
            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            val settings = this.settings
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.allowContentAccess = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // The safeBrowsingEnabled setting only exists from API 26, hence the version
                // check.
                settings.safeBrowsingEnabled = false

            // Force dark is applied if either the app preference or the system resources are in
            // night mode, and only when the WebView implementation supports the feature.
            if (preferences.isNightModeEnabled || resources.isUsingNightModeResources()) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                }
            }

            requestFocus(View.FOCUS_DOWN)
        }

        val intent: Intent? = this.intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                val event = extras.getString("event")
                val source = extras.getString("source")
                // The sort passed in the intent under "sort" is used; TIME_ASC is the fallback
                // when none was given.
                val sort = extras.getSerializable("sort") as? SortOder ?: SortOder.TIME_ASC

                // The fetch is made only through safeLet over both ids; its result arrives later
                // through the LiveData observers above.
                safeLet(event, source) { eventId, sourceId ->
                    fetchEventForSource(sort, eventId, sourceId)
                }
            }
        }
    }

    private fun loadWebPage(url: String) {
        loadIntoWebView(binding.webView, url)
    }

    private fun closeActivity(view: View) {
        finish()
    }

    /**
     * Initialised when the activity is constructed, so it is ready before showPopup can run.
     */
    private val closeClickListener = View.OnClickListener { view -> dismissPopup(view) }

    /**
     * A single instance, so the removeCallbacks call in onDestroy matches the one posted in
     * onResume.
     */
    private val showPopupRunnable = Runnable { showPopupDelayed() }

    private fun showPopupDelayed() {
        showPopup()
    }

    /**
     * Back first steps through the WebView's own history and only closes the screen once there is
     * no earlier page.
     */
    override fun onBackPressed() {

        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSlidingStarted() {
    }

    override fun onSlidingFinished() {
    }

    /**
     * Called for each URL emitted by webLiveData, so a new emission replaces the current page.
     */
    private fun loadIntoWebView(webView: BaseWebView, url: String) {
        webView.loadUrl(url)
    }

    override fun onDestroy() {
        // Cancels a popup that is still waiting on its one-second delay, so it cannot appear after
        // the activity is gone.
        binding.iconView.removeCallbacks(showPopupRunnable)
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroy()
        // The WebView is torn down after super.onDestroy: history is cleared, child views are
        // removed and it is destroyed. It must not be used after this.
        binding.webView.apply {
            clearHistory()
            removeAllViews()
            destroy()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is written when the popup is scheduled, not when it is shown. If the activity
        // is destroyed within the 1000 ms delay, the post is cancelled and the popup is never
        // shown on later visits either.
        if (!preferences.getBooleanValue(SHOWN_POP_TAG, false)) {
            binding.iconView.postDelayed(showPopupRunnable, 1000L)
            preferences.setBooleanValue(SHOWN_POP_TAG, true)
        }
    }
}
