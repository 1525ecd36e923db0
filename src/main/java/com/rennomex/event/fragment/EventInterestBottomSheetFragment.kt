/*
 * Shows a bottom sheet of actions for one Source: open its profile, remove it, change its bias,
 * report an issue or share it. onAttach finds the host listener, taking the parent fragment first
 * and then the context. Each click handler passes the source to that listener, logging tracking in
 * some cases, and then dismisses with state loss allowed. newInstance sets the source and a copy
 * of the tracking map. onSaveInstanceState stores them as a JSON string and a Serializable
 * HashMap, and onViewCreated reads them back before setUpViews wires the buttons.
 */
package com.rennomex.event.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.event.R
import com.rennomex.event.dagger.InjectorForEvent
import com.rennomex.event.databinding.FragmentEventInterestBottomSheetBinding
import com.rennomex.event.listener.SourceActionListener
import com.rennomex.event.tracking.trackRemoveInterest
import com.rennomex.event.tracking.trackReportIssue
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.domain.source.Source
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.serialization.json.Json
import unnamed.ContextErrorReporter
import vc.ucic.adapters.environment.Environment

class EventInterestBottomSheetFragment : BottomSheetDialogFragment() {
  @Inject lateinit var environment: Environment
  /**
   * Set by newInstance or restored in onViewCreated. When it is null, each handler skips the
   * listener call but still dismisses the sheet.
   */
  private var interest: Source? = null
  private var listener: SourceActionListener? = null
  /**
   * Kept as a HashMap so it can go into the state bundle as a Serializable. Only its "Module"
   * entry is read here.
   */
  private var trackingParams: HashMap<String, Any?>? = null
  private var _binding: FragmentEventInterestBottomSheetBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
   * because of the non-null assertion.
   */
  private val binding
    get() = _binding!!

  private fun onReportIssueClick(view: View) {
    environment.logger.trackReportIssue(trackingParams?.get("Module"))
    interest?.let { listener?.reportIssue(it) }
    dismissAllowingStateLoss()
  }

  private fun expandBottomSheet(di: DialogInterface) {
    val dialog = di as BottomSheetDialog
    // Runs from the show listener set in onCreateDialog, so the sheet opens fully expanded instead
    // of at its peek height.
    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  private fun onRemoveInterestClick(view: View) {
    environment.logger.trackRemoveInterest(interest?.name, trackingParams?.get("Module"))
    interest?.let {
      listener?.removeSource(it)
    }
    dismissAllowingStateLoss()
  }

  private fun onChangeBiasClick(view: View) {
    interest?.let {
      listener?.changeSourceBias(it)
    }
    dismissAllowingStateLoss()
  }

  private fun onOpenProfileClick(view: View) {
    interest?.let {
      listener?.openSourceProfile(it)
    }
    dismissAllowingStateLoss()
  }

  private fun setUpViews() {
    binding.openProfile.setOnClickListener { onOpenProfileClick(it) }
    // With the feature off, the row is only restyled with grey text, a grey icon tint and a lock
    // drawable at the end. The click listener below is still attached.
    if (!environment.featureStorage.getFeature("blockedSourceLimit").enabled) {
      // compoundDrawableTintList needs API 26. On older devices only the text color and the
      // drawables change.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        binding.removeInterest.compoundDrawableTintList =
            (ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.interfaceUnselectedText),
            ))
      }
      val spannableString = SpannableString(binding.removeInterest.text)
      // The span covers the whole text, from 0 to length, and is set with no flags.
      spannableString.setSpan(
          ForegroundColorSpan(
              ContextCompat.getColor(requireContext(), R.color.interfaceUnselectedText)
          ),
          0,
          spannableString.length,
          0
      )
      binding.removeInterest.text = spannableString
      val drawableEnd = ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock)
      val drawableStart: Drawable? =
          ContextCompat.getDrawable(requireContext(), R.drawable.ic_action_hide)
      // Sets the start and end drawables at their intrinsic sizes and clears the top and bottom
      // ones.
      binding.removeInterest.setCompoundDrawablesWithIntrinsicBounds(
          drawableStart, null, drawableEnd, null)
    }
    binding.removeInterest.setOnClickListener { onRemoveInterestClick(it) }
    // Applies the same greyed and locked styling as the remove row, with a pencil icon at the
    // start.
    if (!environment.featureStorage.getFeature("customizeBias").enabled) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        binding.changeBias.compoundDrawableTintList =
            (ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.interfaceUnselectedText),
            ))
      }
      val spannableString = SpannableString(binding.changeBias.text)
      spannableString.setSpan(
          ForegroundColorSpan(
              ContextCompat.getColor(requireContext(), R.color.interfaceUnselectedText)
          ),
          0,
          spannableString.length,
          0
      )
      binding.changeBias.text = spannableString
      val drawableEnd = ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock)
      val drawableStart: Drawable? =
          ContextCompat.getDrawable(requireContext(), R.drawable.ic_pencil)
      binding.changeBias.setCompoundDrawablesWithIntrinsicBounds(
          drawableStart, null, drawableEnd, null)
    }
    binding.changeBias.setOnClickListener { onChangeBiasClick(it) }
    binding.reportIssue.setOnClickListener { onReportIssueClick(it) }
    binding.shareStory.setOnClickListener { onShareStoryClick(it) }
  }

  private fun onShareStoryClick(view: View) {
    // Logs the share event and calls shareSource inside the block that receives both listener and
    // interest. "Module" falls back to an empty string when it is absent.
    safeLet(listener, interest) { listener, source ->
      environment.logger.logAmplitudeEvent(
          "EvRoom-Share",
          mutableMapOf(
                  "View" to "Article",
                  "Id" to source.id,
                  "Module" to (trackingParams?.get("Module") ?: ""))
              .toImmutableMap())
      listener.shareSource(source)
    }
    dismissAllowingStateLoss()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    InjectorForEvent.inject(this)
    when {
      // The parent fragment is checked before the activity context. If neither implements the
      // interface, the error is reported and listener stays null.
      parentFragment is SourceActionListener -> listener = parentFragment as SourceActionListener
      context is SourceActionListener -> listener = context
      else -> ContextErrorReporter.report(context, " must implement ItemClickListener")
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // requestWindowFeature only takes effect before the dialog's content is set, so it runs right
    // after the dialog is created.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    if (dialog is BottomSheetDialog) {
      dialog.window?.apply {
        navigationBarColor =
            ContextCompat.getColor(requireContext(), vc.ucic.uciccore.R.color.interfaceBackground)
        // Copies the activity's light-navigation-bar flag onto the dialog window, so the bar icons
        // keep the host's appearance over the interfaceBackground color set above.
        WindowCompat.getInsetsController(this, decorView).isAppearanceLightNavigationBars =
            requireActivity()
                .window
                .let { WindowCompat.getInsetsController(it, it.decorView) }
                .isAppearanceLightNavigationBars
      }
    }
    dialog.setOnShowListener { expandBottomSheet(it) }
    return dialog
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentEventInterestBottomSheetBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the destroyed view hierarchy is no longer referenced between
    // onDestroyView and any later onCreateView.
    _binding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    interest?.let {
      // Source is stored as a JSON string through its serializer. Nothing is written when interest
      // is null, so a restore leaves it null.
      outState.putString(
          INTEREST,
          Json.encodeToString(Source.serializer(), it),
      )
    }
    // Writes null when trackingParams is null, and the cast on restore then yields null as well.
    outState.putSerializable(TRACKING, trackingParams)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyEdgeToEdgePaddingOnBCV(view)
    // On first creation the bundle is null and the fields from newInstance are kept. On recreation
    // both fields are rebuilt from the bundle.
    savedInstanceState?.let { savedInstanceState ->
      val savedInterest: String? = savedInstanceState.getString(INTEREST)
      savedInterest?.let { interest = Json.decodeFromString<Source>(it) }
      val savedParams =
          BundleCompat.getSerializable(
              savedInstanceState, TRACKING, HashMap::class.java) as? HashMap<String, Any?>
      trackingParams = savedParams
    }
    setUpViews()
  }

  companion object {
    private const val INTEREST = "interest"
    private const val TRACKING = "tracking"
    @JvmStatic
    fun newInstance(
        interest: Source,
        trackingParams: Map<String, Any?>
    ): EventInterestBottomSheetFragment {
      val fragment = EventInterestBottomSheetFragment()
      fragment.interest = interest
      // Copies the entries into a new HashMap, so the field is Serializable and later changes to
      // the caller's map do not reach it.
      fragment.trackingParams = hashMapOf<String, Any?>().apply { putAll(trackingParams) }
      return fragment
    }
  }
}
