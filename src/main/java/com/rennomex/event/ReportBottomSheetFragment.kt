/*
 * Shows a bottom sheet where the user writes a comment about an issue, optionally picks a
 * category, and sends both to a host that implements ReportActions. newInstance stores the options
 * in plain fields. onCreateView passes showButtons and current into DisplayContent, which keeps
 * its own Compose state for the chosen category and the typed text. onAttach must find a listener,
 * first the parent fragment and then the context, or it throws. Tapping send with 1 to 500
 * characters calls sendReport with the category and text, then dismisses; onCreateDialog opens the
 * sheet fully expanded with a navigation bar styled to match the activity.
 */
package com.rennomex.event

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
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
import com.rennomex.event.actions.ReportActions

/**
 * Composes its UI inside a ComposeView and reports back only through the ReportActions listener
 * found in onAttach.
 */
class ReportBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onAttach; null before that, and the send button calls it with a safe call, so a
     * missing listener makes sending a no-op rather than a crash.
     */
    private var listener: ReportActions? = null
    /**
     * Controls whether the two category cells are shown; stays false unless newInstance sets it.
     */
    private var showButtons = false
    private var eventId: String? = null
    /**
     * Category the sheet opens with, SUMMARY by default. It is only read once, as the starting
     * value of the composable's own state; taps on the cells never write back to this field.
     */
    private var current = SUMMARY

    @Composable
    private fun DisplayContent(showButtons: Boolean, current: String) {
        // remember has no keys, so later recompositions with a different current do not reset the
        // choice. This value drives the cell colours, the placeholder hint and the category sent
        // with the report.
        var analysis by remember { mutableStateOf(current) }
        // Starts empty each time the composition is created; it is not saved anywhere else.
        var text by remember { mutableStateOf("") }
        val keyboardController = LocalSoftwareKeyboardController.current
        Surface(color = colorResource(id = R.color.background)) {
            Column(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 20.dp, bottom = 20.dp)
                    .clickable {
                        keyboardController?.hide()
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = stringResource(id = R.string.report_issue),
                        modifier = Modifier.weight(weight = 1F),
                        style = TextStyle(
                            color = colorResource(id = R.color.textColor),
                            fontSize = 22.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(
                                Font(R.font.universal_sans_680)
                            )
                        )
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_bold),
                        contentDescription = stringResource(R.string.close_dialog),
                        modifier = Modifier
                            .size(28.dp)
                            .clickable {
                                // The close icon dismisses without sending; the
                                // allowing-state-loss variant still dismisses after the host's
                                // state has been saved.
                                dismissAllowingStateLoss()
                            },
                        tint = colorResource(id = R.color.textColor)
                    )
                }
                Text(
                    text = stringResource(id = R.string.report_issue_description),
                    modifier = Modifier.padding(top = 8.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.textColor),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(
                            Font(R.font.universal_sans_480)
                        ),
                        lineHeight = 16.8.sp
                    )
                )
                // When the row is hidden, analysis keeps the value from current and is still sent
                // with the report.
                if(showButtons) {
                    Text(
                        text = stringResource(id = R.string.report_issue_component),
                        modifier = Modifier.padding(top = 16.dp),
                        style = TextStyle(
                            color = colorResource(id = R.color.textColor),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(
                                Font(R.font.universal_sans_680)
                            ),
                            lineHeight = 16.8.sp
                        )
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(
                            space = 10.dp,
                            alignment = Alignment.Start
                        ),
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .padding(top = 8.dp)
                    ) {
                        // The weight gives both cells equal shares of the row's width, so the
                        // 32.dp size ends up fixing only their height.
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .weight(weight = 1F)
                                .clip(shape = RoundedCornerShape(6.dp))
                                .background(
                                    color = colorResource(
                                        id = getCellColor(
                                            current = analysis,
                                            selected = SUMMARY
                                        )
                                    )
                                )
                                .border(
                                    0.5.dp,
                                    colorResource(id = R.color.dividerColor),
                                    RoundedCornerShape(6.dp)
                                )
                                .clickable {
                                    // Selecting a cell only changes local state; nothing is sent
                                    // until the button is pressed.
                                    analysis = SUMMARY
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = stringResource(id = R.string.summary_report),
                                modifier = Modifier.align(Alignment.Center),
                                color = colorResource(
                                    getTextCellColor(
                                        current = analysis,
                                        selected = SUMMARY
                                    )
                                ),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                                textAlign = TextAlign.Center
                            )
                        }
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .weight(weight = 1F)
                                .clip(shape = RoundedCornerShape(6.dp))
                                .background(
                                    color = colorResource(
                                        id = getCellColor(
                                            current = analysis,
                                            selected = INSIGHTS
                                        )
                                    )
                                )
                                .border(
                                    0.5.dp,
                                    colorResource(id = R.color.dividerColor),
                                    RoundedCornerShape(6.dp)
                                )
                                .clickable {
                                    // Selecting this cell makes getTextHint return the analysis
                                    // hint, because that method treats everything that is not
                                    // SUMMARY the same way.
                                    analysis = INSIGHTS
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = stringResource(id = R.string.analysis),
                                modifier = Modifier.align(Alignment.Center),
                                color = colorResource(
                                    getTextCellColor(
                                        current = analysis,
                                        selected = INSIGHTS
                                    )
                                ),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                Text(
                    text = stringResource(id = R.string.report_issue_comments),
                    modifier = Modifier.padding(top = 16.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.textColor),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(
                            Font(R.font.universal_sans_680)
                        ),
                        lineHeight = 16.8.sp
                    )
                )
                // onValueChange strips leading whitespace, so "  hi" becomes "hi" and input made
                // only of spaces stays empty. This keeps blank input from passing the length
                // check, but trailing spaces are kept and counted. The field itself does not cap
                // length, so the text can grow past 500.
                TextField(
                    value = text,
                    onValueChange = {
                        text = it.trimStart()
                    },
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                        .heightIn(min = 150.dp, max = 150.dp)
                        .background(
                            color = colorResource(id = R.color.actionBackgroundColor)
                        )
                        .border(0.5.dp, colorResource(id = R.color.dividerColor), RoundedCornerShape(4.dp)),
                    readOnly = false,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.textColor),
                        fontWeight = FontWeight.Bold
                    ),
                    placeholder = {
                        if (text.isEmpty()) {
                            // Shown only while the field is empty; the hint text follows the
                            // currently selected category.
                            Text(
                                text = stringResource(id = getTextHint(current = analysis)),
                                style = TextStyle(
                                    color = colorResource(id = R.color.interfaceUnselectedText),
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(id = R.color.textColor),
                        disabledTextColor = colorResource(id = R.color.interfaceUnselectedText),
                        backgroundColor = colorResource(id = R.color.transparentColor),
                        cursorColor = colorResource(id = R.color.textColor),
                        errorCursorColor = colorResource(id = R.color.textColor),
                        focusedIndicatorColor = colorResource(id = R.color.transparentColor),
                        unfocusedIndicatorColor = colorResource(id = R.color.transparentColor)
                    )
                )
                // Counter of current length against the 500 limit. With 501 characters it reads
                // "501/500", and the button turns to its disabled colour.
                Text(
                    text = "${text.length}/500",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .align(Alignment.End),
                    style = TextStyle(
                        color = colorResource(
                            id = if (text.isEmpty())
                                R.color.interfaceUnselectedText
                            else
                                R.color.textColor
                        ),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(
                            Font(R.font.universal_sans_680)
                        ),
                        lineHeight = 12.sp
                    )
                )
                Button(
                    onClick = {
                        // A report is only sent with 1 to 500 characters of text
                        if (1 <= text.length && text.length < 501) {
                            // The single selected category is wrapped in a one-item list, together
                            // with the already trimmed text.
                            listener?.sendReport(listOf(analysis), text)
                            // Dismissed only after a send; an out-of-range length leaves the sheet
                            // open with nothing sent.
                            dismissAllowingStateLoss()
                        }
                    },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .height(41.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(
                            id = if (1 <= text.length && text.length < 501)
                                R.color.darkButtonBackground
                            else
                                R.color.darkButtonDisabledBackground
                        )
                    ),
                ) {
                }
            }
        }
    }

    /**
     * Returns a colour resource id: the selected cell gets the snack bar background and the other
     * gets the normal action background.
     */
    private fun getCellColor(current: String, selected: String): Int {
        return if (current == selected) R.color.snackBarBackground else R.color.actionBackgroundColor
    }

    /**
     * Text colour counterpart of getCellColor, inverted on the selected cell so it contrasts with
     * the darker fill.
     */
    private fun getTextCellColor(current: String, selected: String): Int {
        return if (current == selected) R.color.textColorInverted else R.color.textColor
    }

    /**
     * Only SUMMARY gets the summary hint; INSIGHTS or any other string gets the analysis hint.
     */
    private fun getTextHint(current: String): Int {
        return if (current == SUMMARY) R.string.summary_text_hiht else R.string.analysis_text_hiht
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so when the sheet is shown from a fragment that
        // implements ReportActions, that fragment receives reports even if the activity implements
        // it too.
        val parent = parentFragment
        if (parent is ReportActions) {
            listener = parent
        } else {
            if (context is ReportActions) {
                listener = context
            } else {
                // Fails at attach time rather than silently showing a sheet that cannot send.
                throw RuntimeException("$context must implement ReportActions")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is a BottomSheetDialog, and the type check guards the behavior calls in
        // case it is not.
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // With collapsed skipped and the state set to expanded, the sheet opens at full
            // height, and dragging it down hides it instead of stopping halfway.
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The window can be null, so the styling is applied only when it exists.
            dialog.window?.let {
                it.navigationBarColor = ContextCompat.getColor(
                    requireContext(), R.color.interfaceBackground
                )
                // Copies the activity's light or dark navigation bar icon setting onto the dialog
                // window, so the icons match the activity while the sheet covers it.
                WindowCompat.getInsetsController(
                    it, it.decorView
                ).isAppearanceLightNavigationBars = WindowCompat.getInsetsController(
                    requireActivity().window,
                    requireActivity().window.decorView
                ).isAppearanceLightNavigationBars
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built entirely in Compose; no layout is inflated and container is unused.
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The fields are read when content is set, after newInstance has filled them.
                DisplayContent(
                    showButtons = showButtons,
                    current = current
                )
            }
        }
    }

    @Composable
    @Preview(
        uiMode = Configuration.UI_MODE_NIGHT_YES,
        showBackground = true,
        showSystemUi = true
    )
    @Preview(
        uiMode = Configuration.UI_MODE_NIGHT_NO,
        showBackground = true,
        showSystemUi = true
    )
    /**
     * Preview with the category row visible and Summary selected. No listener is attached here, so
     * the send button does nothing.
     */
    fun PreviewScreen() {
        DisplayContent(
            showButtons = true,
            current = SUMMARY
        )
    }

    companion object {

        /**
         * Category keys compared by the colour and hint helpers and passed as-is to sendReport.
         */
        const val INSIGHTS = "insights"
        const val SUMMARY = "summary"


        /**
         * Writes the options straight into the new instance's fields before it is shown. A
         * selected value other than SUMMARY or INSIGHTS leaves both cells unselected and shows the
         * analysis hint. eventId is stored but not read by the code here.
         */
        @JvmStatic
        fun newInstance(
            eventId: String,
            showButtons: Boolean,
            selected: String
        ): ReportBottomSheetFragment {
            return ReportBottomSheetFragment().apply {
                this.eventId = eventId
                this.showButtons = showButtons
                this.current = selected
            }
        }
    }

}
