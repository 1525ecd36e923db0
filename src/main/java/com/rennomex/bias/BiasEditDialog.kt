/*
 * Shows a bottom sheet where the user picks a bias rating for a source, starting from their own
 * earlier rating or the server's. getInstance stores the BiasList and listener, and onViewCreated
 * reads that BiasList, or the copy restored from saved state, to pick the title, the rows and the
 * preselected row for BiasAdapter. Row taps go through selectRating into selectedBias. Save logs
 * that value and hands it to the listener before dismissing. Cancel, a touch outside, or Save with
 * no selection close the sheet without a callback.
 */
package com.rennomex.bias

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.bias.adapter.BiasAdapter
import com.rennomex.bias.dagger.InjectorForBias
import com.rennomex.bias.databinding.DialogBiasEditLayoutBinding
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getCodeFromBias
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.serialization.json.Json
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment

class BiasEditDialog : BottomSheetDialogFragment() {
    /**
     * Must be set through setBiasList before the view is created, or restored from saved JSON;
     * reading it earlier throws.
     */
    private lateinit var bias: BiasList

    @Inject
    lateinit var environment: Environment
    /**
     * Not kept in saved state, so after recreation it may be unset; onSaveClicked checks
     * isInitialized before calling it.
     */
    private lateinit var biasSelectionListener: BiasSelectionListener
    private val binding get() = _binding!!

    /**
     * Row codes in display order; each position matches the index adjustBasedOnYourBias returns
     * for that code.
     */
    private val biasRatings =
        arrayOf(
            "farLeft",
            "left",
            "leanLeft",
            "center",
            "leanRight",
            "right",
            "farRight",
        )
    /**
     * Same seven codes plus a trailing reset row, so indices 0 to 6 still line up with
     * biasRatings.
     */
    private val biasResetRatings =
        arrayOf(
            "farLeft",
            "left",
            "leanLeft",
            "center",
            "leanRight",
            "right",
            "farRight",
            "reset",
        )
    /**
     * Stays null until the user taps a row; while null, Save only dismisses.
     */
    private var selectedBias: String? = null

    private var _binding: DialogBiasEditLayoutBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.window?.let { window ->
            if (dialog is BottomSheetDialog) {
                val navigationBarColor =
                    ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground,
                    )
                // Gives the sheet's navigation bar a fixed color and copies the light or dark icon
                // style from the hosting activity's window.
                window.navigationBarColor = navigationBarColor

                val newNavBarController = WindowCompat.getInsetsController(window, window.decorView)
                newNavBarController.isAppearanceLightNavigationBars =
                    WindowCompat
                        .getInsetsController(
                            requireActivity().window,
                            requireActivity().window.decorView,
                        ).isAppearanceLightNavigationBars
            }
        }

        dialog.setOnShowListener {
            // Opens the sheet fully expanded rather than at its peek height.
            expandBottomSheet(it)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogBiasEditLayoutBinding.inflate(inflater, container, false)
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the BiasList as JSON so it survives recreation; onViewCreated decodes it under
        // the same key, replacing what setBiasList stored.
        outState.putString(BIAS, Json.encodeToString(BiasList.serializer(), bias))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Runs before anything else so environment is set before a click handler can use it.
        InjectorForBias.inject(this)
        super.onViewCreated(view, savedInstanceState)
        view.applyEdgeToEdgePaddingOnBCV()

        savedInstanceState?.getString(BIAS)?.let { biasString ->
            bias = Json.decodeFromString(BiasList.serializer(), biasString)
        }

        binding.dialogTitle.setText(
            getDialogTitle(bias.yourRating),
        )
        binding.dialogDescription.text =
            getDialogDescription(bias.yourRating)

        binding.dialogCancel.setOnClickListener { view ->
            onCancelClicked(view)
        }
        binding.dialogSave.setOnClickListener { view ->
            onSaveClicked(view)
        }

        val ratingArray =
            getRatingsArray(
                bias.yourRating,
                bias.originalRating,
            )

        binding.dialogBiasList.layoutManager = LinearLayoutManager(requireContext())
        binding.dialogBiasList.adapter =
            BiasAdapter(
                getAvailableBias(
                    ratingArray,
                    bias.originalRating,
                ),
                selectedBias =
                    adjustBasedOnYourBias(
                        bias.yourRating,
                        bias.biasRating,
                    ),
                isChanged = bias.yourRating.isNullOrEmpty().not(),
                selectionFunction = { rating -> selectRating(rating) },
            )
    }

    private fun selectRating(rating: String) {
        val code = getCodeFromBias(rating)
        // Example: original center, user taps the center row, the code equals the original, so
        // selectedBias becomes reset; an empty code also becomes reset.
        selectedBias = if (code == bias.originalRating || code.isEmpty()) "reset" else code
    }

    /**
     * Returns explanatory text only when the user has no rating yet; otherwise the description is
     * blank.
     */
    private fun getDialogDescription(yourRating: String?): String {
        if (yourRating.isNullOrEmpty()) {
            return getString(R.string.bias_rating_selection_description)
        }
        return ""
    }

    @StringRes
    private fun getDialogTitle(yourRating: String?): Int {
        if (yourRating.isNullOrEmpty()) {
            return R.string.do_you_agree_with_bias_rating
        }
        return R.string.do_you_want_update_bias_rating
    }

    /**
     * Picks the preselected row from the user's rating if non-empty, else the server's; null or
     * unknown values fall back to 3, the center row. Example: empty yourRating, serverRating
     * leanRight gives 4.
     */
    private fun adjustBasedOnYourBias(
        yourRating: String?,
        serverRating: String?,
    ): Int =
        when (yourRating.takeIf { yourRating.isNullOrEmpty().not() } ?: serverRating) {
            "farLeft" -> 0
            "left" -> 1
            "leanLeft" -> 2
            "center" -> 3
            "leanRight" -> 4
            "right" -> 5
            "farRight" -> 6
            else -> 3
        }

    /**
     * Example: yourRating left and original center differ, so the eight-entry array with reset is
     * returned; a null yourRating gives seven.
     */
    private fun getRatingsArray(
        yourRating: String?,
        serverRating: String?,
    ) = if (yourRating.isNullOrEmpty() ||
        yourRating == serverRating
    ) {
        biasRatings
    } else {
        biasResetRatings
    }

    /**
     * Turns each code into its display label and marks the row whose code equals originalRating,
     * keeping the order so row positions stay aligned.
     */
    private fun getAvailableBias(
        ratingList: Array<String>,
        originalRating: String?,
    ): List<String> =
        ratingList.map {
            if (it == originalRating) {
                getBiasFromCode(it) + " (Original rating)"
            } else {
                getBiasFromCode(it)
            }
        }

    private fun onSaveClicked(view: View) {
        selectedBias?.let {
            // The old value is sent as an empty string when there is no original rating.
            environment.logger.logAmplitudeEvent(
                "EvRoom-EditSource",
                persistentMapOf(
                    Pair("Name", bias.sourceName),
                    Pair("newValue", it),
                    Pair("oldValue", bias.originalRating ?: ""),
                ),
            )
            if (::biasSelectionListener.isInitialized) biasSelectionListener.selectBias(
                bias.sourceId,
                bias.interestId,
                bias.originalRating ?: "",
                it,
            )
        }
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun expandBottomSheet(di: DialogInterface) {
        (di as BottomSheetDialog)
            .behavior
            .apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    companion object {
        private const val BIAS = "BIAS"
        private const val NAME = "NAME"

        @JvmStatic
        fun getInstance(
            bias: BiasList,
            listener: BiasSelectionListener,
        ): DialogFragment {
            val dialog = BiasEditDialog()
            dialog.setBiasList(bias)
            dialog.setBiasListener(listener)
            return dialog
        }
    }

    fun setBiasList(bias: BiasList) {
        this.bias = bias
    }

    fun setBiasListener(listener: BiasSelectionListener) {
        this.biasSelectionListener = listener
    }
}
