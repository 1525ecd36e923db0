/*
 * Shows a bottom sheet dialog with a message and a single action button, drawn with Compose inside
 * the fragment's view. newInstance stores the message, the button label and an interest id both in
 * fields and in the argument bundle, and onCreate reads them back, so a recreated sheet shows the
 * same content. onCreateDialog prepares the window and expands the sheet fully once it is shown,
 * while onCreateView hosts the composable content. Tapping the button runs an optional navigation
 * to the topics page for the stored interest and then dismisses the sheet.
 */
package com.rennomex.interest

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import androidx.core.os.bundleOf

class FollowLimitBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set by newInstance and restored from the fragment arguments when the system recreates the
     * fragment; they fall back to empty strings and -1 when absent.
     */
    private var message: String = ""
    private var action: String = ""
    /**
     * Minus one means no interest was given: the button then only dismisses the sheet and skips
     * navigation.
     */
    private var interestNavigationId: Int = -1

    /**
     * Without arguments the fields keep their current values; each getString and getInt falls back
     * to the field itself, so a key missing from the bundle leaves what newInstance or the
     * initializer set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            message = args.getString("message", message)
            action = args.getString("action", action)
            interestNavigationId = args.getInt("interest_navigation_id", interestNavigationId)
        }
    }

    /**
     * Builds the dialog from the superclass and drops its title bar; for a BottomSheetDialog with
     * a window, it also matches the navigation bar to the app's background color and to the
     * activity's bar appearance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before the dialog's content is set, which is why
        // it runs here right after creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            dialog.window?.let { window ->
                window.navigationBarColor =
                    ContextCompat.getColor(requireContext(), vc.ucic.uciccore.R.color.interfaceBackground)
                // Holds whether the activity's navigation bar is drawn in light appearance; the
                // sheet's window copies that value so its bar icons look the same as the
                // activity's.
                val isDarkMode = WindowCompat.getInsetsController(
                    requireActivity().window,
                    requireActivity().window.decorView,
                ).isAppearanceLightNavigationBars

                WindowCompat.getInsetsController(window, window.decorView).apply {
                    isAppearanceLightNavigationBars = isDarkMode
                }
            }
        }
        // Expanding on show makes the sheet open at full height rather than stopping at its
        // collapsed peek height.
        dialog.setOnShowListener(::expandBottomSheet)
        return dialog
    }

    /**
     * Returns a ComposeView rather than an inflated layout; its content reads the fields at
     * composition time, so it shows the values restored in onCreate.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext())
        // Ties disposal of the composition to the view tree's lifecycle, so each new view gets a
        // fresh composition and the old one is released when the view is destroyed.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            GroundKmpAppTheme {
                FollowLimitContentCompose(
                    message = message,
                    action = action,
                    onDismissed = {
                        if (interestNavigationId != -1) {
                            // Example: with an interest id of 7, the tap navigates to home and
                            // then takes the home-to-topics action with interest_navigation_id 7
                            // and analytics_tab set to Briefing; with -1 nothing is navigated. The
                            // controller is found from the activity using the navHostFragment id.
                            val navController =
                                requireActivity().findNavigationController(R.id.navHostFragment)
                            navController.navigateSafe(R.id.navigation_home)

                            // The reason for doing that two times is that
                            // navigation is moving to the home page and after that we can move to the Topics page
                            navController.navigateSafe(
                                R.id.action_home_to_topics,
                                bundleOf(
                                    "interest_navigation_id" to interestNavigationId,
                                    "analytics_tab" to "Briefing",
                                ),
                            )
                        }
                    },
                )
            }
        }
        return view
    }

    /**
     * Renders the content with fixed sample text and no callback, so its button only dismisses.
     */
    @Preview
    @Composable
    fun PreviewScreen() {
        FollowLimitContentCompose(
            message = "Account already exists with another login provider. Please try another login method",
            action = "Open",
        )
    }

    /**
     * Lays out the message above one full-width rounded button; onDismissed is optional and is
     * null in the preview.
     */
    @Composable
    private fun FollowLimitContentCompose(
        message: String,
        action: String,
        onDismissed: (() -> Unit)? = null,
    ) {
        Surface(color = MaterialTheme.colorScheme.background) {
            Column(
                modifier = Modifier.padding(start = 14.dp, top = 24.dp, end = 14.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = message,
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 26.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(org.jetbrains.compose.resources.Font(Res.font.sohne)),
                        lineHeight = 40.sp,
                    ),
                )

                // The callback runs before dismissal, so navigation starts while the fragment is
                // still attached and requireActivity can succeed; dismissAllowingStateLoss then
                // removes the sheet even if the fragment state was already saved.
                Button(
                    onClick = {
                        onDismissed?.invoke()
                        dismissAllowingStateLoss()
                    },
                    modifier = Modifier
                        .padding(vertical = 8.dp, horizontal = 16.dp)
                        .height(44.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(size = 40.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.inverseSurface,
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 0.dp,
                        focusedElevation = 0.dp,
                        hoveredElevation = 0.dp,
                        disabledElevation = 0.dp,
                    ),
                    border = BorderStroke(1.dp, Color.Transparent),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                ) {
                    // The label uses inverseOnSurface to contrast with the button's inverseSurface
                    // container.
                    Text(
                        text = action,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.inverseOnSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = FontFamily(org.jetbrains.compose.resources.Font(Res.font.sohne)),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Called as the dialog's show listener; the cast relies on the dialog being the
     * BottomSheetDialog that BottomSheetDialogFragment builds.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val behavior = (di as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {

        /**
         * Arguments are assigned to fields and also stored in a Bundle, so they survive process
         * death or configuration-driven recreation.
         */
        @JvmStatic
        fun newInstance(
            message: String,
            action: String,
            interestNavigationId: Int,
        ): FollowLimitBottomSheetFragment {
            val newFragment = FollowLimitBottomSheetFragment()
            newFragment.message = message
            newFragment.action = action
            newFragment.interestNavigationId = interestNavigationId
            // These keys must match the ones onCreate reads; a mismatched key would make a
            // recreated sheet show empty text and skip navigation.
            newFragment.arguments = bundleOf(
                "message" to message,
                "action" to action,
                "interest_navigation_id" to interestNavigationId,
            )
            return newFragment
        }
    }
}
