/*
 * Shows a bottom sheet with the details of one source's coverage of an event: title, description,
 * source chip, location and age, bias, location and factuality tags, a media thumbnail and a
 * paywall icon. newInstance stores the event id, source and sort order in fields. onViewCreated
 * injects the environment and logger, then reads those fields to fill the binding. onCreateDialog
 * makes the dialog's navigation bar match the hosting activity and expands the sheet fully once it
 * is shown. The buttons share the event, open the interest or premium source screens, or dismiss
 * the sheet.
 */
package com.rennomex.event.fragment

import androidx.core.view.ViewCompat

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutPaddingAndSmallRadius
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.event.dagger.InjectorForEvent
import com.rennomex.event.databinding.FragmentEventBottomSheetBinding
import com.rennomex.eventlist.R
import com.rennomex.eventlist.extensions.isGraphicsEnabled
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.eventlist.utils.isDefaultSourceLogo
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiff
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.StringUtils

/**
 * The three lateinit fields are assigned only in newInstance, so building the fragment any other
 * way makes onViewCreated throw on its first read of source.
 */
@StabilityInferred(parameters = 0)
class EventExpandedBottomSheetFragment : BottomSheetDialogFragment() {
  /**
   * Holds the view binding from onCreateView until onDestroyView, and is null outside that window.
   */
  private var _binding: FragmentEventBottomSheetBinding? = null

  /**
   * Reading this or the next two fields before newInstance assigns them throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var sortOder: SortOder
  private lateinit var eventId: String
  private lateinit var source: Source

  /**
   * Filled by InjectorForEvent.inject at the start of onViewCreated, so it is not usable in
   * onCreateDialog or onCreateView.
   */
  @Inject lateinit var environment: Environment

  @Inject lateinit var multiplatformLogger: MultiplatformLogger

  /**
   * The non-null view of _binding; it throws if read before onCreateView or after onDestroyView.
   */
  private val binding: FragmentEventBottomSheetBinding
    get() = _binding!!

  /**
   * Passes the event id, source title, an article link built by appending the event id, the source
   * media and the context to shareEvent.
   */
  private fun onShareClick(view: View) {
    shareEvent(eventId, source.title, "https://stories.example/article/" + eventId, source.media, requireContext())
  }

  /**
   * Logs the open with the source name and the fixed screen tag "EvRoomBottomSheet", then
   * navigates by the source's interestId rather than its id.
   */
  private fun onSourceClick(view: View) {
    multiplatformLogger.trackOpenInterest(source.name, "EvRoomBottomSheet")
    environment.navigation.openInterestActivity(requireContext(), source.interestId)
  }

  /**
   * Opens the premium source screen for this event, source and sort order, then closes the sheet;
   * the state-loss variant avoids an IllegalStateException if the activity has already saved its
   * state.
   */
  private fun onReadFullStoryClick(view: View) {
    environment.navigation.openPremiumSourceActivity(requireContext(), eventId, source.id, sortOder, true)
    dismissAllowingStateLoss()
  }

  private fun onCloseClick(view: View) {
    dismissAllowingStateLoss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // The no-title feature must be requested before the dialog gets its content, which happens
    // only after this method returns.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

    if (dialog is BottomSheetDialog) {
      val window = dialog.window
      if (window != null) {
        // Paints the dialog's own navigation bar with the interface background colour, because the
        // dialog window does not inherit the activity's bar colour.
        window.navigationBarColor =
            ContextCompat.getColor(requireContext(), vc.ucic.uciccore.R.color.interfaceBackground)
        // Always keep the navigation bar same color
        // If app is in light mode, then set navigation bar button to dark else to light
        val isAppearanceLight =
            WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView)
                .isAppearanceLightNavigationBars
        // Copies the activity's light-navigation-bar flag to the dialog window, so the bar's
        // buttons keep the same dark or light tint while the sheet is open.
        val navigationBarAppearance =
            WindowCompat.getInsetsController(window, window.decorView)
        navigationBarAppearance.isAppearanceLightNavigationBars = isAppearanceLight
      }
    }

    // Without this the sheet would open at its peek height; expanding on show reveals the full
    // content at once.
    dialog.setOnShowListener { expandBottomSheet(it) }
    return dialog
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentEventBottomSheetBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Injection has to come before the first use of environment below (colour preferences and
    // thumbnail loading).
    InjectorForEvent.inject(this)
    super.onViewCreated(view, savedInstanceState)

    binding.dialogShareStory.setOnClickListener { onShareClick(it) }
    binding.dialogReadFullStory.setOnClickListener { onReadFullStoryClick(it) }
    binding.dialogClose.setOnClickListener { onCloseClick(it) }

    // Title
    if (source.title.isEmpty()) {
      binding.eventTitle.gone()
    } else {
      binding.eventTitle.visible()
      binding.eventTitle.text = source.title
      TextViewCompat.setAutoSizeTextTypeWithDefaults(
          binding.eventTitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
      // Uniform autosizing between 16sp and 100sp in 1sp steps, so a long title shrinks no lower
      // than 16sp to fit its view.
      TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
          binding.eventTitle, 16, 100, 1, TypedValue.COMPLEX_UNIT_SP)
    }

    // Text
    if (source.description.isNullOrEmpty()) {
      binding.eventText.gone()
    } else {
      binding.eventText.visible()
      binding.eventText.text = source.description
    }

    // Source
    binding.eventSource.text = source.name
    PicassoUtils.loadAvatar(
        source.icon, com.rennomex.event.R.drawable.ic_events_news, binding.eventSourceIcon)
    // A default logo gets the tinted chip background; any real source icon sits on the white chip.
    if (isDefaultSourceLogo(source.icon)) {
      binding.eventSourceIcon.background =
          ContextCompat.getDrawable(requireContext(), com.rennomex.event.R.drawable.source_chip_drawable)
    } else {
      binding.eventSourceIcon.background =
          ContextCompat.getDrawable(requireContext(), com.rennomex.event.R.drawable.source_chip_white_drawable)
    }
    binding.eventSourceIcon.setOnClickListener { onSourceClick(it) }

    // Location and Time
    val infoStringBuilder = StringBuilder()
    val eventLocation = source.location
    // The age in milliseconds is now minus the parsed createdAt; for example, a story created 90
    // minutes ago gives 5,400,000 ms to friendlyTimeDiff.
    val eventDate = StringUtils.localDateFromIsoString(source.createdAt)
    val differenceBetweenTime = Date().time - eventDate.time
    val difference = differenceBetweenTime
    val timeString = friendlyTimeDiff(difference)
    // With a location, the line reads like "Paris · " plus the time text; without one, it is the
    // time text alone.
    if (!TextUtils.isEmpty(eventLocation)) {
      infoStringBuilder.append(eventLocation)
      infoStringBuilder.append(" · ")
      infoStringBuilder.append(timeString)
    } else {
      infoStringBuilder.append(timeString)
    }

    val infoString = SpannableStringBuilder(infoStringBuilder.toString())
    // The line can only be empty when there is no location and friendlyTimeDiff returns an empty
    // string, since a location always adds the separator.
    if (infoString.isEmpty()) {
      binding.eventLocationAndTime.gone()
    } else {
      binding.eventLocationAndTime.visible()
      binding.eventLocationAndTime.text = infoString.toString()
    }

    // Tags
    val biasLabel = source.biasLabel
    // The colours are strings handed to the bias drawable helpers; the centre colour depends on
    // whether night mode is on.
    val leftColor = environment.colorPreferences.getLeftColor()
    val rightColor = environment.colorPreferences.getRightColor()
    val centerColor =
        environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)
    // Flag code
    val flagLink = source.flag
    // A non-empty flag URL is loaded into sortIcon, and clipToOutline keeps the image inside the
    // rounded background.
    if (flagLink.isNotEmpty()) {
      PicassoUtils.loadImage(flagLink, binding.sortIcon)
      // Keep icons clipped to the rounded background and not have square edges
      binding.sortIcon.background =
          ContextCompat.getDrawable(requireContext(), com.rennomex.event.R.drawable.bias_round_rect)
      binding.sortIcon.clipToOutline = true
      binding.sortIcon.visible()
    } else {
      binding.sortIcon.visible()
    }
    // Bias code
    binding.biasSortText.text = biasLabel
    // The label is upper-cased with Locale.US so that, say, "Lean Left" matches LEAN_LEFT. A fixed
    // locale keeps the casing rules of the device language, such as Turkish dotted i, from
    // breaking the match.
    binding.biasSortText.background =
        getBackground(biasLabel.uppercase(Locale.US), leftColor, rightColor, centerColor)
    binding.biasSortText.setTextColor(
        getTextColor(biasLabel.uppercase(Locale.US), requireContext()))
    // An empty bias label hides the chip even though its background and colour were already set.
    binding.biasSortText.visibility = if (source.biasLabel.isEmpty()) View.GONE else View.VISIBLE
    // Location code
    binding.locationSortText.text = source.locationLabel
    binding.locationSortText.visibility =
        if (source.locationLabel.isEmpty()) View.GONE else View.VISIBLE
    // Factuality code
    binding.timeSortText.text = source.factualityLabel
    binding.timeSortText.visibility =
        if (source.factualityLabel.isEmpty()) View.GONE else View.VISIBLE

    // Media
    val desiredWidth = ScreenHelper.getScreenWidthNoContext()
    // The screen width is used as the requested image width for the thumbnail.
    loadThumbnail(source, desiredWidth)

    // Paywall
    val paywall: ImageView = binding.paywall
    if (hasPaywall(source.payWall)) {
      paywall.gone()
    } else {
      paywall.visible()
      paywall.setImageResource(com.rennomex.event.R.drawable.ic_paywall)
    }
    // A one-shot layout listener; heights are only known after layout, so the divider decision
    // waits for the first global layout pass.
    val observer =
        object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            val scrollView = binding.scrollView;
            val content = scrollView.getChildAt(0)
            // For example, content 1200 px tall inside a scroll view measured at 900 px counts as
            // scrollable, so the divider is shown.
            val isScrollable = content.height > scrollView.measuredHeight;

            if (isScrollable) {
              binding.divider.visible()
            } else {
              binding.divider.gone()
            }

            // Removing the listener keeps it from running again on every later layout pass.
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
          }
        }
    binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(observer)
  }

  /**
   * Maps an upper-case label to a chip background: the three left labels use the left colour, the
   * three right labels the right colour, and CENTER uses getBiasDrawable with the centre colour.
   * Any other label, including an empty one, returns null, which clears the background.
   */
  private fun getBackground(
      biasLabel: String,
      leftColor: String,
      rightColor: String,
      centerColor: String
  ): Drawable? {
    return when (biasLabel) {
      LEAN_LEFT -> getBiasDrawableWithoutPaddingAndSmallRadius(leftColor)
      LEAN_RIGHT -> getBiasDrawableWithoutPaddingAndSmallRadius(rightColor)
      RIGHT -> getBiasDrawableWithoutPaddingAndSmallRadius(rightColor)
      LEFT -> getBiasDrawableWithoutPaddingAndSmallRadius(leftColor)
      CENTER -> getBiasDrawable(centerColor)
      FAR_LEFT -> getBiasDrawableWithoutPaddingAndSmallRadius(leftColor)
      FAR_RIGHT -> getBiasDrawableWithoutPaddingAndSmallRadius(rightColor)
      else -> null
    }
  }

  /**
   * The six left and right labels get white text; CENTER, empty and unknown labels fall through to
   * black.
   */
  private fun getTextColor(biasLabel: String, context: Context): Int {
    return when (biasLabel) {
      LEAN_LEFT -> ContextCompat.getColor(context, R.color.universalWhite)
      RIGHT -> ContextCompat.getColor(context, R.color.universalWhite)
      LEFT -> ContextCompat.getColor(context, R.color.universalWhite)
      FAR_LEFT -> ContextCompat.getColor(context, R.color.universalWhite)
      FAR_RIGHT -> ContextCompat.getColor(context, R.color.universalWhite)
      LEAN_RIGHT -> ContextCompat.getColor(context, R.color.universalWhite)
      else -> ContextCompat.getColor(context, R.color.universalBlack)
    }
  }

  /**
   * Hides the media container when the source has no media. Otherwise it loads the image, blurred
   * when graphics are disabled for this source, with a tap-to-reveal overlay.
   */
  private fun loadThumbnail(event: Source, thumborWidth: Int) {
    if (event.media.isEmpty()) {
      binding.eventMediaContainer.gone()
      return
    }

    binding.eventMediaContainer.visible()
    val image = binding.eventMediaView
    val graphics = environment.graphicsContentHelper
    // Throws IllegalArgumentException if the container has no view with the blurContainer id.
    val blur: View = ViewCompat.requireViewById<View>(binding.eventMediaContainer, com.rennomex.event.R.id.blurContainer)
    // The blur overlay is visible only while graphics are disabled for this source; it uses
    // invisible rather than gone, so the layout keeps its space.
    val previewEnabled = event.isGraphicsEnabled(graphics)
    if (previewEnabled) {
      blur.invisible()
    } else {
      blur.visible()
    }

    image.scaleType = ImageView.ScaleType.CENTER_CROP
    image.alpha = 1f
    image.visibility = View.VISIBLE

    try {
      val isPreviewEnabled: Boolean = event.isGraphicsEnabled(graphics)
      // The third argument is true when previews are disabled, which asks the loader for the
      // blurred image.
      environment.imageLoader.loadEventImage(event.media, event.id, !isPreviewEnabled, thumborWidth, image)

      if (isPreviewEnabled) {
        return
      }

      // Tapping the overlay marks this event's content as enabled in the graphics helper, hides
      // the overlay and reloads the image unblurred.
      blur.setOnClickListener {
        graphics.setContentEnable(event.id)
        blur.invisible()
        environment.imageLoader.loadEventImage(event.media, event.id, false, thumborWidth, image)
      }
    } catch (e: UnsupportedEncodingException) {
      // Fall back to a generated placeholder
      PicassoUtils.loadImage(event.media, PlaceholderGenerator.generateRandomPlaceholder(event.id), image)
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(
        eventId: String,
        source: Source,
        sortOder: SortOder,
    ): EventExpandedBottomSheetFragment {
      // The values go straight into fields rather than into fragment arguments.
      val fragment = EventExpandedBottomSheetFragment()
      fragment.eventId = eventId
      fragment.source = source
      fragment.sortOder = sortOder
      return fragment
    }

    /**
     * These constants are compared against the upper-cased bias label; each two-word label
     * contains a single space.
     */
    private const val LEFT: String = "LEFT"
    private const val RIGHT: String = "RIGHT"
    private const val LEAN_LEFT: String = "LEAN LEFT"
    private const val LEAN_RIGHT: String = "LEAN RIGHT"
    private const val CENTER: String = "CENTER"
    private const val FAR_LEFT: String = "FAR LEFT"
    private const val FAR_RIGHT: String = "FAR RIGHT"

    /**
     * Called from the dialog's show listener; the cast throws ClassCastException for any dialog
     * that is not a BottomSheetDialog.
     */
    private fun expandBottomSheet(di: DialogInterface) {
      val bottomSheetDialog = di as BottomSheetDialog
      val bottomSheetBehaviour = bottomSheetDialog.behavior
      bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }
}
