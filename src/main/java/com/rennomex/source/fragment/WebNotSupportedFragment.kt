/*
 * Shows a Compose screen telling the user no web browser is available, with an OK button that goes
 * back. onCreateView builds a ComposeView and gives it DisplayContent, which stacks a centered
 * message, a spacer and a full-width button inside a Surface. newInstance is the factory callers
 * use to create the fragment.
 */
package com.rennomex.source.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.rennomex.source.R
import kotlin.jvm.JvmStatic
import vc.ucic.subviews.BaseFragment

/**
 * Shows the localized close label in the inverted text color at 16sp; the RowScope parameter gives
 * it the shape of a Button content slot but is not read.
 */
@Composable
private fun closeButtonText(scope: RowScope) {
    Text(
        text = stringResource(id = R.string.close),
        color = colorResource(id = R.color.textColorInverted),
        fontSize = 16.sp
    )
}

/**
 * Wraps closeButtonText as a composable lambda of the RowScope type that a Button's content
 * parameter takes.
 */
internal val closeButtonLambda: @Composable (RowScope) -> Unit = { closeButtonText(it) }

class WebNotSupportedFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Create a ComposeView
        val composeView = ComposeView(requireContext())
        // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
        // composition does not outlive the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // Set the content for the ComposeView
        composeView.setContent {
            DisplayContent()
        }

        // Return the ComposeView as the content view
        return composeView
    }

    @Composable
    private fun DisplayContent() {
        // The Surface paints the background color behind the whole column.
        Surface(color = colorResource(id = com.rennomex.source.R.color.background)) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = com.rennomex.source.R.string.browser_not_available),
                    color = colorResource(id = com.rennomex.source.R.color.textColor),
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(com.rennomex.source.R.font.sohne_kraftig)),
                    textAlign = TextAlign.Center
                )
                // Fixed 16dp gap between the message and the button.
                Spacer(modifier = Modifier.size(16.dp))

                // remember keeps one interaction source across recompositions, so the button's
                // press state is not lost when the content is redrawn.
                val source = remember { MutableInteractionSource() }
                val colors =
                    ButtonDefaults.buttonColors(containerColor = colorResource(id = com.rennomex.source.R.color.darkButtonBackground))

                // The OnBackPressedDispatcher gives the press to the most recently added enabled
                // callback, and with none it falls back to the activity's default back behavior.
                Button(
                    onClick = {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = colors,
                    interactionSource = source
                ) {
                    Text(
                        stringResource(id = com.rennomex.source.R.string.ok),
                        color = colorResource(id = com.rennomex.source.R.color.textColor),
                        fontFamily = FontFamily(Font(com.rennomex.source.R.font.sohne_kraftig)),
                    )
                }
            }
        }
    }

    /**
     * Preview entry that renders the same DisplayContent.
     */
    @Preview(showBackground = true)
    @Composable
    fun PreviewScreen() {
        DisplayContent()
    }

    /**
     * Reports a layout resource to BaseFragment, while onCreateView returns a ComposeView instead
     * of inflating it.
     */
    override fun getLayoutResource(): Int = R.layout.fragment_no_web_browser

    override val firebaseScreen: String get() = ""

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            // Sets no arguments Bundle on the new fragment.
            return WebNotSupportedFragment()
        }
    }
}
