/*
 * Shows a bottom sheet that lets the user pick one of two bias color schemes, drawn with Jetpack
 * Compose inside a Material bottom sheet fragment. In onAttach, dependency injection fills the
 * preferences field. The composable then reads the stored scheme index to mark the current choice.
 * onCreateDialog styles the sheet's window and expands it when shown, and onCreateView hosts the
 * composable in a ComposeView. Tapping either option passes its index to the hosting activity
 * through LeftSideMenuListener and closes the sheet; nothing here writes the preference back.
 */
package com.rennomex.more

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.graphics.drawable.getSafeColor
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.multiplatform.ui.core.Preferences
import javax.inject.Inject

class BiasColorDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * JvmStatic lets Java callers use BiasColorDialog.newInstance() without going through
         * Companion. No arguments bundle is set, so the fragment carries no state of its own
         * across recreation.
         */
        @JvmStatic
        fun newInstance(): BiasColorDialog {
            return BiasColorDialog()
        }
    }

    /**
     * Filled by InjectorForMore.inject in onAttach. Because it is lateinit, reading it before then
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferences: Preferences

    /**
     * Builds the whole sheet: a title, an explanation and two tappable option blocks that share
     * one layout and differ only in index, label and bar color order. The stored index decides
     * which block's icon uses the selected stroke drawable. A stored value other than 0 or 1
     * leaves both icons unselected.
     */
    @Composable
    private fun DisplayContent() {
        // 0 = US scheme, 1 = International scheme
        val selected = preferences.getIntProperty("bias_color_value", 0)
        Surface(
            color = colorResource(R.color.background)
        ) {
            Column(
                modifier = Modifier.padding(
                    start = 14.dp,
                    top = 25.dp,
                    end = 14.dp,
                    bottom = 36.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.bias_color_scheme),
                    color = colorResource(id = R.color.textColor),
                    style = TextStyle(
                        fontSize = 22.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(
                            Font(R.font.universal_sans_800)
                        ),
                    )
                )
                // lineHeight equals fontSize (12 sp), so wrapped lines of the explanation sit
                // tightly with no extra leading.
                Text(
                    text = stringResource(R.string.bias_color_scheme_explanation),
                    color = colorResource(id = R.color.textColor),
                    modifier = Modifier.padding(
                        top = 8.dp
                    ),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(
                            Font(R.font.universal_sans_480)
                        ),
                        lineHeight = 12.sp
                    )
                )
                // The whole block (icon row, color bar and captions) is one click target. Because
                // clickable comes after padding, the 20 dp top gap lies outside the touch area.
                // The safe cast means a host activity that does not implement LeftSideMenuListener
                // gets no callback, but the sheet still closes.
                Column(
                    modifier = Modifier.padding(
                        top = 20.dp
                    ).clickable(
                    ) {
                        (requireActivity() as? LeftSideMenuListener)?.biasColorSchemeChanged(0)
                        // dismissAllowingStateLoss closes the sheet even after the activity has
                        // saved its state, where plain dismiss would throw IllegalStateException.
                        dismissAllowingStateLoss()
                    },
                    verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the selected stroke only when the stored index is 0. The tint
                        // recolors either drawable with the text color, so both states follow the
                        // theme, and ContentScale.None draws it at its own size.
                        Image(
                            painter = painterResource(
                                id = if (selected == 0) R.drawable.ic_stroke_selected else R.drawable.ic_stroke
                            ),
                            contentDescription = "image description",
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(colorResource(R.color.textColor))
                        )
                        Text(
                            text = "US",
                            color = colorResource(id = R.color.textColor),
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(
                                    Font(R.font.universal_sans_480),
                                ),
                            )
                        )
                    }
                    // Three 8 dp bars with weights 40, 20 and 40 (out of 100) split the row width
                    // 40%, 20% and 40%. On a 300 dp wide row that is 120, 60 and 120 dp.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // getSafeColor turns the hex string into a color int for Color(). The
                        // International block uses the same three colors with the outer two
                        // swapped.
                        HorizontalDivider(
                            modifier = Modifier.weight(40f).height(8.dp),
                            color = Color(getSafeColor("#204986")),
                        )
                        HorizontalDivider(
                            modifier = Modifier.weight(20f).height(8.dp),
                            color = Color(getSafeColor("#FFFFFF")),
                        )
                        HorizontalDivider(
                            modifier = Modifier.weight(40f).height(8.dp),
                            color = Color(getSafeColor("#802727")),
                        )
                    }
                    // The captions reuse the 40/20/40 weights, so each caption spans and centers
                    // under the matching bar segment. With 0 dp spacing, the widths stay identical
                    // to the bars above.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(
                            space = 0.dp,
                            alignment = Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The caption color is a fixed value, not a resource, so it stays the same
                        // in light and night themes.
                        Text(
                            text = "Left",
                            modifier = Modifier.weight(40f),
                            color = Color(0xFFA6A6A1),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(
                                    Font(R.font.universal_sans_480),
                                ),
                                textAlign = TextAlign.Center,
                            )
                        )
                        Text(
                            text = "Center",
                            modifier = Modifier.weight(20f),
                            color = Color(0xFFA6A6A1),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(
                                    Font(R.font.universal_sans_480),
                                ),
                                textAlign = TextAlign.Center,
                            )
                        )
                        Text(
                            text = "Right",
                            modifier = Modifier.weight(40f),
                            color = Color(0xFFA6A6A1),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(
                                    Font(R.font.universal_sans_480),
                                ),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                }
                // Same block as the US option, but it reports index 1. Nothing shares code between
                // the two blocks, so a layout change must be made in both.
                Column(
                    modifier = Modifier.padding(
                        top = 20.dp
                    ).clickable(
                    ) {
                        (requireActivity() as? LeftSideMenuListener)?.biasColorSchemeChanged(1)
                        dismissAllowingStateLoss()
                    },
                    verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the selected stroke only when the stored index is 1.
                        Image(
                            painter = painterResource(
                                id = if (selected == 1) R.drawable.ic_stroke_selected else R.drawable.ic_stroke
                            ),
                            contentDescription = "image description",
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(colorResource(R.color.textColor))
                        )
                        Text(
                            text = "International",
                            color = colorResource(id = R.color.textColor),
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(
                                    Font(R.font.universal_sans_480),
                                ),
                            )
                        )
                    }
                    // The outer colors are reversed relative to the US bar, while the Left, Center
                    // and Right captions below stay in the same order.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        HorizontalDivider(
                            modifier = Modifier.weight(40f).height(8.dp),
                            color = Color(getSafeColor("#802727")),
                        )
                        HorizontalDivider(
                            modifier = Modifier.weight(20f).height(8.dp),
                            color = Color(getSafeColor("#FFFFFF")),
                        )
                        HorizontalDivider(
                            modifier = Modifier.weight(40f).height(8.dp),
                            color = Color(getSafeColor("#204986")),
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(
                            space = 0.dp,
                            alignment = Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Left",
                            modifier = Modifier.weight(40f),
                            color = Color(0xFFA6A6A1),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(
                                    Font(R.font.universal_sans_480),
                                ),
                                textAlign = TextAlign.Center,
                            )
                        )
                        Text(
                            text = "Center",
                            modifier = Modifier.weight(20f),
                            color = Color(0xFFA6A6A1),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(
                                    Font(R.font.universal_sans_480),
                                ),
                                textAlign = TextAlign.Center,
                            )
                        )
                        Text(
                            text = "Right",
                            modifier = Modifier.weight(40f),
                            color = Color(0xFFA6A6A1),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(
                                    Font(R.font.universal_sans_480),
                                ),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so preferences is set before any later lifecycle step
     * can read it, including composition in onCreateView.
     */
    override fun onAttach(context: Context) {
        InjectorForMore.inject(this)

        super.onAttach(context)
    }

    /**
     * Adjusts the dialog built by BottomSheetDialogFragment before returning it. The window
     * styling applies only when the dialog is a BottomSheetDialog and has a window; the
     * expand-on-show listener is attached in every case.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            dialog.window?.let {
                // Paints the dialog window's navigation bar with interfaceBackground from the
                // uciccore resources while the sheet is shown.
                it.setNavigationBarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground
                    )
                );
                // Copies the activity window's light-navigation-bar flag to the dialog window, so
                // the navigation icons keep the same light or dark style as in the activity
                // beneath.
                WindowCompat.getInsetsController(
                    it,
                    it.decorView
                ).isAppearanceLightNavigationBars = WindowCompat.getInsetsController(
                    requireActivity().getWindow(),
                    requireActivity().getWindow().decorView
                ).isAppearanceLightNavigationBars
            }
        }
        // When shown, the sheet is set to STATE_EXPANDED, so it opens at full height rather than
        // stopping at a partial peek height.
        dialog.setOnShowListener { di: DialogInterface? ->
            (di as BottomSheetDialog).behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        return dialog
    }

    /**
     * Returns a ComposeView instead of an inflated layout; the inflater and container are not
     * used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fragment can outlive its view, so the composition follows the view tree's lifecycle
        // owner rather than the fragment itself.
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // DisplayContent reads preferences during composition, which runs after onAttach has
            // injected it.
            setContent {
                DisplayContent()
            }
        }
    }

    /**
     * Two previews render the same sheet in day and night UI modes.
     */
    @Composable
    @Preview(showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    @Preview(showBackground = true, showSystemUi = true, backgroundColor = 0, uiMode = Configuration.UI_MODE_NIGHT_YES)
    fun PreviewScreen() {
        DisplayContent()
    }
}
