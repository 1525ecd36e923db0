/*
 * Shows one event's report image in a dimmed, centered dialog, with Close and Share buttons.
 * Callers pass the event id and screen name through the setters. These two values survive
 * recreation through the saved-instance bundle. Injection runs in onAttach, and onViewCreated
 * builds the view model and asks it for the image. The Compose content collects the view model's
 * uiState and draws a loading, error or preview screen, and every button logs a tracking event
 * before it dismisses or shares.
 */
package com.rennomex.home

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.extensions.trackBlindspotReport
import com.rennomex.home.viewmodel.BlindspotReportPreviewViewModel
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.home.viewmodel.UiStateBlindspotReportPreview
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper

class BlindspotReportPreviewFragment : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var logger: MultiplatformLogger


    /**
     * Assigned in onViewCreated, and ReportPreviewView reads it during composition; reading it
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BlindspotReportPreviewViewModel
    /**
     * Both default to an empty string when no setter ran and nothing was restored; that value is
     * then sent to the image request and to every tracking call.
     */
    private var eventId : String = ""
    private var screen : String = ""

    /**
     * Must be called before onViewCreated, because that is when eventId is used to request the
     * image.
     */
    fun setEventId(eventId: String) {
        this.eventId = eventId
    }

    fun setScreen(screen: String) {
        this.screen = screen
    }

    /**
     * A fragment recreated by the system loses setter values, so they are read back from the
     * bundle; the elvis fallback keeps the current value when a key is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            eventId = it.getString("eventId") ?: eventId
            screen = it.getString("screen") ?: screen
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("eventId", eventId)
        outState.putString("screen", screen)
    }


    /**
     * Injection runs before super.onAttach, so viewModelFactory and environment are set before
     * onViewCreated or any button handler uses them.
     */
    override fun onAttach(context: Context) {
        InjectorForHome.inject(this)
        super.onAttach(context)
    }

    /**
     * requestWindowFeature must come before the dialog's content is set, which happens after
     * onCreateDialog returns.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // A tap outside the window cancels the dialog, and no tracking event is logged for it.
        dialog?.setCanceledOnTouchOutside(true)

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than on window
            // detach, so it does not outlive a destroyed view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Lets nested scrolling inside the Compose tree cooperate with scrolling View
                // parents.
                Surface(
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                    color = colorResource(id = R.color.background)
                ) {
                    ReportPreviewView()
                }
            }
        }
    }


    /**
     * The dialog window exists by onStart, so its size and flags are applied here; the later
     * attributes assignment overrides the MATCH_PARENT width and height set by setLayout.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A transparent window background leaves only the Compose Surface color visible behind
            // the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            // Dimmed, centered dialog at 90% of the screen width
            attributes = attributes.also {
                it.dimAmount = 0.5f
                // For example, a 1080 px wide screen gives int(1080 × 0.9) = 972 px.
                it.width = (ScreenHelper.getScreenWidthNoContext() * 0.9).toInt()
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The dimAmount above only takes effect while FLAG_DIM_BEHIND is set; it is ORed
                // in so the existing flags are kept.
                it.flags = it.flags or
                    android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using the fragment as owner scopes the view model to this dialog, so it survives
        // configuration changes while the view is rebuilt.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[BlindspotReportPreviewViewModel::class.java]

        // Runs on every view creation, including after a rotation, so the image request is issued
        // again each time.
        viewModel.getImageForEvent(eventId = eventId)


    }

    @Composable
    fun ReportPreviewView() {
        // collectAsState recomposes this function on each new uiState emission; the when covers
        // Content, Error and Loading.
        val uiState by viewModel.uiState.collectAsState()
        when (val preview = uiState) {
            is UiStateBlindspotReportPreview.Content ->
                PreviewScreen(
                    preview.shareBitmap,
                    preview.shareLink
                )

            UiStateBlindspotReportPreview.Error -> ErrorScreen()
            UiStateBlindspotReportPreview.Loading -> LoadingScreen()
        }
    }

    @Composable
    fun ErrorScreen() {
        // The 300 dp height matches LoadingScreen, so the dialog keeps its size when the state
        // switches from loading to error.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(300.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.something_went_wrong_blindspot_report),
                color = colorResource(id = R.color.textColor),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.sohne_kraftig)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.size(16.dp))

            // Logs a "Close" event and then dismisses; dismissAllowingStateLoss does not throw
            // when state has already been saved, but the dismissal may be lost on restore.
            Button(
                onClick = {
                    environment.logger.trackBlindspotReport(eventId,
                        screen,
                        "Close" )
                    dismissAllowingStateLoss()
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.inactiveColor2)
                ),
            ) {
                Text(
                    stringResource(R.string.close), fontFamily = FontFamily(
                        Font(R.font.sohne_kraftig)
                    )
                )
            }
        }
    }

    @Composable
    fun LoadingScreen() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
        ) {
            // One reference is created, and the four links below center the 40 dp spinner inside
            // the 300 dp box.
            val (progressBar) = createRefs()
            CircularProgressIndicator(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .constrainAs(progressBar) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                color = colorResource(id = R.color.textColor),
                strokeWidth = 4.dp
            )
        }
    }

    /**
     * Draws the loaded bitmap, then a row with Close and Share; shareLink is only passed on to the
     * view model when Share is tapped.
     */
    @Composable
    fun PreviewScreen(
        shareBitmap: Bitmap,
        shareLink: String
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                bitmap = shareBitmap.asImageBitmap(),
                contentDescription = stringResource(R.string.description_image_preview),
                modifier = Modifier
                    .heightIn(
                        min = 300.dp,
                        max = (LocalConfiguration.current.screenHeightDp - 100).dp
                    )
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // Same tracking and dismissal as the error screen's Close button; weight(1f) on
                // both buttons splits the row width equally after the 16 dp spacer.
                Button(
                    onClick = {
                        environment.logger.trackBlindspotReport(eventId,
                            screen,
                            "Close" )
                        dismissAllowingStateLoss()
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.inactiveColor2)
                    ),
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        stringResource(R.string.close), fontFamily = FontFamily(
                            Font(R.font.sohne_kraftig)
                        )
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                // Logs a "Share" event and hands the event id, the image link and the context to
                // the view model; this button does not dismiss the dialog.
                Button(
                    onClick = {
                        environment.logger.trackBlindspotReport(eventId,
                            screen,
                            "Share" )
                        viewModel.shareBlindspotEvent(
                            eventId = eventId,
                            imageLink = shareLink,
                            requireContext()
                        )

                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.brandYellow)
                    ),
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        stringResource(R.string.share), fontFamily = FontFamily(
                            Font(R.font.sohne_kraftig)
                        )
                    )
                }
            }
        }
    }

    /**
     * Renders only the error state at 360 × 400 dp; the Close handler reads the injected
     * environment only when it is tapped.
     */
    @Preview(heightDp = 400, widthDp = 360, showBackground = true)
    @Composable
    fun ErrorScreenPreview() {
        ErrorScreen()
    }



}
