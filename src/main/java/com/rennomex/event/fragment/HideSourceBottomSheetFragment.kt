/*
 * Shows a Compose confirmation sheet that asks whether to hide one Source. The primary button
 * calls listener.hideSource and dismisses, and the secondary button only dismisses. listener and
 * source are lateinit fields that newInstance must set before onCreateView builds the content,
 * because the composable reads source.name and the click reads listener. Reading either one unset
 * throws. The dialog has no title, and its navigation bar uses interfaceBackground and copies the
 * activity's light-bar setting. The sheet is expanded when shown.
 */
package com.rennomex.event.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.event.adapter.listener.SourceActions
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.BaseBottomDialogContentCompose
import com.rennomex.multiplatform.ui.domain.source.Source
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.hide_news_source
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.remove
import org.jetbrains.compose.resources.stringResource
import vc.ucic.uciccore.R

class HideSourceBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Receives hideSource only when the primary button is pressed. It is not found from the parent
     * or the context.
     */
    lateinit var listener: SourceActions
    lateinit var source: Source

    private fun expandBottomSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        // Called from the show listener in onCreateDialog, so the sheet opens fully expanded
        // instead of at peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog's content is set, so it comes right after creating the
        // dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.apply {
            if (this is BottomSheetDialog) {
                window?.apply {
                    setNavigationBarColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.interfaceBackground,
                        )
                    )
                    // Reads the activity window's flag first, then applies it to the dialog window
                    // so the navigation bar icons keep the same light or dark look.
                    val appearanceLightNavigationBars =
                        requireActivity().window.let {
                            WindowCompat.getInsetsController(it, it.decorView)
                        }.isAppearanceLightNavigationBars
                    WindowCompat.getInsetsController(this, decorView)
                        .isAppearanceLightNavigationBars = appearanceLightNavigationBars
                }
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
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the fragment's view
            // lifecycle, not to the view being detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        BaseBottomDialogContentCompose(
                            modifier = Modifier.navigationBarsPadding(),
                            title = stringResource(Res.string.hide_news_source, source.name),
                            description = "",
                            primaryText = stringResource(Res.string.remove),
                            secondaryText = stringResource(Res.string.not_now),
                            onPrimaryClick = {
                                listener.hideSource(source)
                                dismiss()
                            },
                            onSecondaryClick = {
                                dismiss()
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        applyEdgeToEdgePaddingOnBCV(view)
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: SourceActions, source: Source): HideSourceBottomSheetFragment {
            val fragment = HideSourceBottomSheetFragment()
            fragment.listener = listener
            fragment.source = source
            return fragment
        }
    }
}
