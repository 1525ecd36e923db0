/*
 * Shows how different sources covered one event. A pager holds one page per source, a horizontal
 * strip holds one chip per source, and a header shows the selected source's bias, location and
 * factuality labels. EventSpectrumSourceModel holds the state. Its sources LiveData fills the
 * pager and the strip with the same list, so their positions line up. Its selected-source LiveData
 * moves the pager, the strip and the header, and each page selection is sent back to the model
 * through selectSource. One-time hint popups run in a chain: the source hint comes first, then the
 * reader hint for pro users, each tracked by a preference flag.
 */
package com.rennomex.source

import androidx.core.view.ViewCompat

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.rennomex.core.ui.applyEdgeToEdgeMarginOnBCV
import com.rennomex.core.ui.applyEdgeToEdgeOnRV
import com.rennomex.core.ui.divider.LeftItemDecoration
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutPaddingAndSmallRadius
import com.rennomex.core.ui.setTextViewDrawableColor
import com.rennomex.core.ui.visible
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.briefing.registerDigestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.core.isPro
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.tracking.trackArticleSourceMore
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.source.adapter.EventSourceDetailsAdapter
import com.rennomex.source.adapter.SourceViewAdapter
import com.rennomex.source.adapter.util.SourceSelector
import com.rennomex.source.dagger.InjectorForSource
import com.rennomex.source.databinding.ActivitySourceBinding
import com.rennomex.source.fragment.DismissableFragment
import com.rennomex.source.utils.getFactualityTextBackground
import com.rennomex.source.utils.getFactualityTextColor
import com.rennomex.source.viewmodel.EventSpectrumSourceModel
import com.rennomex.source.viewmodel.SourceViewModelFactory
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vc.ucic.BaseDragActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.StyledText

/**
 * Drag-to-dismiss is allowed only downward, and only when the last resumed fragment is a
 * DismissableFragment that agrees; sliding right is always refused.
 */
class EventSpectrumSourceActivity : BaseDragActivity() {

    companion object {

        /**
         * These are bias labels after upper-casing with Locale.US. biasBackground and
         * biasTextColor compare a source's label against them.
         */
        const val LEAN_LEFT = "LEAN LEFT"
        const val LEFT = "LEFT"
        const val RIGHT = "RIGHT"
        const val FAR_RIGHT = "FAR RIGHT"
        const val LEAN_RIGHT = "LEAN RIGHT"
        const val CENTER = "CENTER"
        const val FAR_LEFT = "FAR LEFT"

        @JvmStatic
        fun newIntent(context: Context, eventId: String, sourceId: String): Intent {
            val intent = Intent(context, EventSpectrumSourceActivity::class.java)
            intent.putExtra("eventId", eventId)
            intent.putExtra("sourceId", sourceId)
            return intent
        }
    }

    /**
     * These are color strings taken from colorPreferences in onCreate and passed to the bias chip
     * drawable. They are set before any observer can call bindSourceDetails.
     */
    private lateinit var leftColor: String
    private lateinit var rightColor: String
    private lateinit var centerColor: String

    lateinit var binding: ActivitySourceBinding

    /**
     * Both are set only when the launching intent has extras. The ground button later reads
     * eventId.
     */
    lateinit var eventId: String
    lateinit var sourceId: String

    @Inject
    lateinit var viewModelFactory: SourceViewModelFactory
    @Inject
    lateinit var environment: Environment
    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    /**
     * One field is shared by both hint popups. It holds whichever was shown last, and that is the
     * one onDestroy dismisses.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Closing the source hint goes on to the reader hint check, which completes the chain that
     * showSourcePopupIfNeeded starts.
     */
    private val popupCloseListener = View.OnClickListener {
        popupWindow?.dismiss()
        showReaderPopupIfNeeded()
    }

    /**
     * Closing the reader hint ends the chain, because it only dismisses.
     */
    private val readerPopupCloseListener = View.OnClickListener {
        popupWindow?.dismiss()
    }

    lateinit var eventSourceModel: EventSpectrumSourceModel
    lateinit var sourceAdapter: EventSourceDetailsAdapter
    lateinit var sourceViewAdapter: SourceViewAdapter

    /**
     * The job runs in lifecycleScope, so a pending hide is cancelled along with the activity's
     * lifecycle.
     */
    private var arrowsHideJob: Job? = null

    /**
     * The same Runnable instance is kept so that removeCallbacks in scheduleLoadingHide can find
     * and cancel the earlier post.
     */
    private val loadingHideRunnable = Runnable { hideLoading() }


    override fun onCreate(savedState: Bundle?) {

        enableEdgeToEdge()

        // Injection runs before super.onCreate, so environment, viewModelFactory and
        // multiplatformLogger are ready for the setup below.
        InjectorForSource.inject(this)
        super.onCreate(savedState)
        binding = ActivitySourceBinding.inflate(layoutInflater)!!
        setContentView(binding.root)

        binding.sourceContainerCarousel.registerDigestAudioPlayerBottomAnchor()
        applyEdgeToEdgeOnRV(binding.sourceScreen)
        applyEdgeToEdgeMarginOnBCV(binding.eventSourceRecycleView)

        leftColor = environment.colorPreferences.getLeftColor()
        rightColor = environment.colorPreferences.getRightColor()
        // Only the center color depends on night mode; the left and right colors are read without
        // it.
        centerColor = environment.colorPreferences.getCenterColor(preferences.isNightModeEnabled)

        eventSourceModel = ViewModelProvider(this, viewModelFactory).get(EventSpectrumSourceModel::class.java)
        setupButtons()

        sourceViewAdapter = SourceViewAdapter(this)
        binding.sourcePager.adapter = sourceViewAdapter
        binding.sourcePager.registerOnPageChangeCallback(pageChangeListener)
        // Users cannot swipe pages. Pages change only from code: arrow taps, chip taps and
        // selected-source updates.
        binding.sourcePager.isUserInputEnabled = false


        sourceAdapter = EventSourceDetailsAdapter(environment, object : SourceSelector {
            override fun openSourceProfile(source: Source?) {
                multiplatformLogger.trackOpenInterest(
                    source?.name ?: "",
                    "Source"
                )
                navigation.openInterestActivity(this@EventSpectrumSourceActivity, source?.interestId.orEmpty())
            }

            // Tapping a chip that is not selected moves the pager, and onPageSelected then tells
            // the model. Tapping the chip that is already selected opens that source's profile
            // instead.
            override fun selectSource(position: Int) {
                scrollToSource(position)
                if (!sourceAdapter.isSelected(position)) {
                    binding.sourcePager.currentItem = position
                } else {
                    eventSourceModel.openProfile(this@EventSpectrumSourceActivity)
                }
            }
        })

        binding.eventSourceRecycleView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.eventSourceRecycleView.addItemDecoration(LeftItemDecoration(resources.getDimensionPixelOffset(R.dimen.ui_margin_8dp)))
        binding.eventSourceRecycleView.adapter = sourceAdapter

        // Runs on every selection change. It rebinds the header, loading text, avatar and click
        // listeners, so they always act on the latest selected source.
        eventSourceModel.getSelectedSourceLiveData().observe(this) { selected ->

            showRedirectingText(selected.name)
            // Each selection restarts the 3 second hide, cancelling any earlier pending one.
            scheduleLoadingHide()

            PicassoUtils.loadAvatarWithCircleShadowTransformation(
                selected.icon, R.drawable.ic_events_news, binding.iconView)
            binding.titleView.text = selected.name

            binding.iconView.setOnClickListener {
                multiplatformLogger.trackOpenInterest(selected.name, "Source")
                logger.trackArticleSourceMore(selected.interestId, (selected.articleId ?: ""))
                navigation.openInterestActivity(it.context, selected.interestId)
            }

            binding.shareFab.visible()
            binding.translateFab.visible()
            binding.readerFab.visible()

            // A result of -1 means the source is not in the strip's list. In that case the pager,
            // the strip scroll and the highlight are left as they are.
            val selectedPos = sourceAdapter.getEventSourcePosition(selected)
            if (selectedPos != -1) {

                binding.sourcePager.currentItem = selectedPos
                scrollToSource(selectedPos)
                sourceAdapter.selectedPosition = selectedPos
            }

            binding.labels.visible()

            // Sends a local "ground-event" broadcast with the selected source's interest id, and
            // the eventId under the key "articleId", then closes this screen.
            binding.grondButton.setOnClickListener {

                val intent = Intent("ground-event")
                intent.putExtra("sourceInterestId", selected.interestId)
                intent.putExtra("articleId", eventId)
                val localBroadcastManager = LocalBroadcastManager.getInstance(this)
                localBroadcastManager.sendBroadcast(intent)

                finish()
            }
        }


        // Both adapters get the same list, so pager positions and strip positions refer to the
        // same source. The arrows and their listeners are set up only when there are at least two
        // sources.
        eventSourceModel.getSourcesLiveData().observe(this) { sources ->
            sourceViewAdapter.setEventSources(sources)
            sourceAdapter.setEventSource(sources)
            binding.eventSourceRecycleView.visibility = View.VISIBLE

            if (sources.size > 1) {
                showArrows()

                binding.leftArrow.setOnClickListener {
                    scrollToPreviousSource()
                }

                binding.rightArrow.setOnClickListener {
                    scrollToNextSource()
                }

                // Starts the 10 second countdown so the arrows fade out if the user does nothing.
                startArrowsHideTimer()
            }
        }

        // The fetch starts only when extras exist. Without them no sources load and the observers
        // never fire.
        val intent = this.intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                eventId = extras.getSerializable("eventId") as String
                sourceId = extras.getSerializable("sourceId") as String
                eventSourceModel.fetchEventForSource(eventId, sourceId)
            }
        }
    }


    /**
     * The popup check runs on every resume, but the preference flags make each hint appear at most
     * once.
     */
    override fun onResume() {
        super.onResume()
        showSourcePopupIfNeeded()
    }

    override fun onDestroy() {
        popupWindow?.dismiss()
        super.onDestroy()
    }

    /**
     * Returns false when no fragment is resumed or when the last resumed fragment is not a
     * DismissableFragment.
     */
    override fun canSlideDown(startY: Float): Boolean {
        val lastFragment = supportFragmentManager.fragments.lastOrNull { it.isResumed }
        return (lastFragment as? DismissableFragment)?.canSlideDown() ?: false
    }

    override fun getRootView(): View {
        return findViewById<View>(R.id.source_screen)!!
    }
    override fun onSlidingStarted() {

    }



    override fun onSlidingFinished() {}

    override fun canSlideRight(startX: Float, startY: Float) = false

    /**
     * onPageSelected turns each page change into a model selection and re-expands the app bar.
     * onPageScrolled restarts the arrow timer on every scroll frame, so the arrows hide 10 seconds
     * after the last movement.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            eventSourceModel.selectSource(position)
            binding.appbar.setExpanded(true, true)
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            startArrowsHideTimer()
        }
        override fun onPageScrollStateChanged(state: Int) {
            binding.appbar.setExpanded(true, true)
        }
    }


    /**
     * Scrolls the chip strip so the chosen chip sits half of (screen width minus 70dp) from the
     * strip's start. For example, a 1080px screen at density 3 gives (1080 − 210) / 2 = 435px. It
     * then rebinds the header for that source.
     */
    private fun scrollToSource(position: Int) {
        val editorWidth = ScreenHelper.getScreenWidthNoContext() - ScreenHelper.dpToPx(70)
        val padding = (editorWidth / 2)

        (binding.eventSourceRecycleView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(position, padding)

        bindSourceDetails(sourceAdapter.getSource(position))

    }


    /**
     * The flag is written as soon as the delayed show is posted, not when the popup actually
     * appears. Once the source hint has been handled, later resumes go straight to the reader
     * check.
     */
    private fun showSourcePopupIfNeeded(){
        val isPopUPShowed = preferences.getBooleanValue("source_pop_up", false)
        if(!isPopUPShowed){
            binding.iconView.postDelayed({
                showSourcePopupView()
            }, 1000)
            preferences.setBooleanValue("source_pop_up", true)
        }else{
            showReaderPopupIfNeeded()
        }
    }

    /**
     * The reader hint is only for pro users, and it uses its own "reader_pop_up" flag in the same
     * way as the source hint.
     */
    private fun showReaderPopupIfNeeded(){
        if(preferences.user.isPro()) {
            val isReaderPopUpShowed = preferences.getBooleanValue("reader_pop_up", false)
            if (!isReaderPopUpShowed) {
                binding.readerFab.postDelayed({
                    showReaderPopupView()
                }, 1000)
                preferences.setBooleanValue("reader_pop_up", true)
            }
        }
    }


    /**
     * Fills the header labels for one source. For example, the label "Lean Left" upper-cases to
     * "LEAN LEFT", which gives the left color background and white text. An unknown label gives a
     * null background and black text. Empty labels hide their view.
     */
    private fun bindSourceDetails(source: Source){
        binding.biasText.text = getSimpleLabel(source.biasLabel)

        val biasLabel = source.biasLabel.uppercase(Locale.US)
        binding.biasText.background = biasBackground(biasLabel, leftColor, rightColor, centerColor)
        val textColor = biasTextColor(source.biasLabel.uppercase(Locale.US), this)
        binding.biasText.setTextColor(textColor)

        binding.biasText.visibility = if (source.biasLabel.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.locationText.text = source.locationLabel
        binding.locationText.visibility = if (source.locationLabel.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

      // There are three cases. A locked source with the feature off shows the lock text and opens
      // the subscription dialog. An unlocked source with a label and the feature on shows the
      // label styled by factuality. Every other case hides the view.
      val isAvailable =  environment.featureStorage.getFeature("factualityData").enabled

        if(source.factualityLocked && !isAvailable){
            binding.timeText.text = getString(R.string.locked_factuality)
            binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_lock_small), null)
            binding.timeText.compoundDrawablePadding = dpToPx(2)
            binding.timeText.setTextViewDrawableColor(R.color.textColor)
            binding.timeText.setOnClickListener {
                navigation.openSubscriptionForEventInteractionDialog(this,
                    getString(R.string.subscribe_factuality_explanation_text))
            }
            binding.timeText.visibility = View.VISIBLE
        }else {
            if (source.factualityLabel.isNotEmpty() && isAvailable){
                binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.timeText.visibility = View.VISIBLE
                binding.timeText.text = source.factualityLabel
                binding.timeText.background = getFactualityTextBackground(this, source.factualityLabel)
                binding.timeText.setTextColor(getFactualityTextColor(source.factualityLabel, this))

            } else {
                binding.timeText.visibility = View.GONE
            }
        }

        // INVISIBLE, not GONE, keeps the "not available" text's space in the layout when any label
        // is present.
        if (source.factualityLabel.isNotEmpty() || source.locationLabel.isNotEmpty() || source.biasLabel.isNotEmpty()) {
            binding.biasNotAvailable.visibility = View.INVISIBLE
        } else {
            binding.biasNotAvailable.visibility = View.VISIBLE
        }
    }


    /**
     * All three left labels share one color and all three right labels share another. CENTER gets
     * its own color, and any other text returns null, which removes the background.
     */
    private fun biasBackground(text: String, leftColor:String, rightColor:String, centerColor: String): Drawable? {
        return when (text) {
            LEAN_LEFT, LEFT, FAR_LEFT -> getBiasDrawableWithoutPaddingAndSmallRadius(leftColor)

            RIGHT, FAR_RIGHT, LEAN_RIGHT -> getBiasDrawableWithoutPaddingAndSmallRadius(rightColor)

            CENTER -> getBiasDrawableWithoutPaddingAndSmallRadius(centerColor)

            else -> null
        }
    }

    /**
     * Only the six left and right labels get white text. CENTER and any unrecognized or empty
     * label get black.
     */
    private fun biasTextColor(text: String, context: Context): Int {
        return when (text) {
            LEAN_LEFT, LEFT, RIGHT, FAR_RIGHT, LEAN_RIGHT, FAR_LEFT -> ContextCompat.getColor(context, R.color.universalWhite)

            else -> ContextCompat.getColor(context, R.color.universalBlack)
        }
    }



    private fun scheduleLoadingHide() {
        binding.root.removeCallbacks(loadingHideRunnable)
        binding.root.postDelayed(loadingHideRunnable, 3000L)
    }

    /**
     * Only the progress indicator is hidden; the loading text is left as it is.
     */
    private fun hideLoading() {
        binding.loadingContainer.loadingProgress.gone()
    }

    /**
     * Cancels any running countdown before starting a new one, so only the latest 10 second delay
     * can hide the arrows.
     */
    private fun startArrowsHideTimer() {
        arrowsHideJob?.cancel()
        arrowsHideJob = lifecycleScope.launch {
            delay(10_000L)
            binding.leftArrow.gone()
            binding.rightArrow.gone()
        }
    }

    /**
     * Shows a full-screen hint anchored at the window's top-left corner. Any exception from
     * inflating or showing it is caught and printed, so a failed hint does not end the activity.
     */
    private fun showSourcePopupView() {

        try {

            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.source_popup_layout, null)
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popupWindow?.showAtLocation(window.decorView.rootView, Gravity.NO_GRAVITY, 0, 0)

            val closeButton = ViewCompat.requireViewById<TextView>(view, R.id.popupCloseButton)
            closeButton.setOnClickListener(popupCloseListener)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * This matches the source hint, but its close button uses readerPopupCloseListener, so no
     * further popup follows it.
     */
    private fun showReaderPopupView() {
        try {

            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.reader_popup_layout, null)
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popupWindow?.showAtLocation(window.decorView.rootView, Gravity.NO_GRAVITY, 0, 0)

            val closeButton = ViewCompat.requireViewById<TextView>(view, R.id.popupCloseButton)
            closeButton.setOnClickListener(readerPopupCloseListener)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Does nothing on the first page. Otherwise it moves the pager, whose onPageSelected updates
     * the model, then recenters the strip and moves the chip highlight.
     */
    private fun scrollToPreviousSource() {
        val currentPosition = binding.sourcePager.currentItem
        if (currentPosition > 0) {
            val newPosition = currentPosition - 1
            binding.sourcePager.setCurrentItem(newPosition, true)
            scrollToSource(newPosition)
            sourceAdapter.selectedPosition = newPosition
        }
    }

    /**
     * The upper bound comes from the strip adapter's item count. That matches the pager's count
     * because both adapters receive the same list.
     */
    private fun scrollToNextSource() {
        val currentPosition = binding.sourcePager.currentItem
        if (currentPosition < sourceAdapter.itemCount - 1) {
            val newPosition = currentPosition + 1
            binding.sourcePager.setCurrentItem(newPosition, true)
            scrollToSource(newPosition)
            sourceAdapter.selectedPosition = newPosition
        }
    }

    /**
     * Only the back and share buttons are wired here. Buttons that depend on the selected source
     * get their listeners in the selection observer.
     */
    private fun setupButtons() {
        binding.backFab.setOnClickListener {
            finish()
        }

        binding.shareFab.setOnClickListener {
            eventSourceModel.share(this)
        }


    }


    /**
     * Shows the progress indicator with a message that wraps the source name in single quotes. The
     * quoted name is then styled bold, in the sohne font, at 1.3 times size within the formatted
     * string.
     */
    private fun showRedirectingText(source: String){
        val quotedSource = "'$source'"
        binding.loadingContainer.loadingProgress.visible()
        val text = StyledText(getString(R.string.redirecting_to, quotedSource))
        text.setBold(quotedSource)
        text.setFont(quotedSource, this, R.font.sohne)
        text.setSize(quotedSource, 1.3F)

        binding.loadingContainer.loadingText.text = text
    }

    /**
     * Called only when at least two sources arrive. After the hide timer runs out, the arrows
     * reappear only on the next sources update.
     */
    private fun showArrows(){
        binding.leftArrow.visible()
        binding.rightArrow.visible()
    }

}
