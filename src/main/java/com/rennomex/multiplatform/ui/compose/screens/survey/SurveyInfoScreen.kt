/*
 * Renders one informational survey step as a full-screen scaffold: a top bar with a close icon
 * and, on the final step, a back icon, then a centred logo, the step's title and description, and
 * a bottom button. Whether the step is final depends only on info.nextId being null or empty. That
 * one test decides the back icon, the button label, the button's bottom padding and whether a skip
 * link appears. The screen keeps no state of its own and passes every user action to the caller's
 * lambdas, with onCancel serving both the close icon and the skip link.
 */
package com.rennomex.multiplatform.ui.compose.screens.survey

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.singleClick
import com.rennomex.multiplatform.ui.viewmodel.SurveyUiState

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_widget_logo
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.survey_finish
import obdebex.ground_multiplatform.generated.resources.survey_next
import obdebex.ground_multiplatform.generated.resources.survey_skip

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The screen is stateless and shows one SurveyUiState.Info step, leaving the response to onCancel,
 * onClose and onNext to the caller. The opt-in is needed because the Material 3 TopAppBar used
 * here is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurveyInfoScreen(
    info: SurveyUiState.Info,
    onCancel: () -> Unit,
    onClose: () -> Unit,
    onNext: (previousTaskId: String, selectedOptionIds: String) -> Unit,
) {
    // Scaffold provides paddingValues sized to the top bar, and the content column applies them
    // first so the logo is not drawn under the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                },
                navigationIcon = {
                    // The back button is only shown on the last step
                    if (info.nextId.isNullOrEmpty()) {
                        // The back action is wrapped in singleClick, while the close icon below
                        // passes onCancel straight to onClick.
                        IconButton(
                            onClick = singleClick { onClose() },
                            modifier = Modifier.padding(start = 5.dp).size(30.dp),
                            colors =
                                IconButtonDefaults.iconButtonColors(
                                    containerColor = MaterialTheme.colorScheme.primaryContainer
                                ),
                        ) {
                            Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null)
                        }
                    }
                },
                actions = {

                    IconButton(
                        onClick = { onCancel() },
                        modifier = Modifier.padding(start = 5.dp).size(30.dp),
                        colors =
                            IconButtonDefaults.iconButtonColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer
                            ),
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
            )
        },
        content = { paddingValues ->
            Column(
                modifier =
                    Modifier.padding(paddingValues)
                        .fillMaxSize()
                        .padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A Row with Center arrangement centres the fixed 150 by 80 dp logo horizontally,
                // even though the enclosing column aligns its children to the start.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The tint recolours the drawable with onBackground, so the logo follows the
                    // theme's colours.
                    Image(
                        painter = painterResource(Res.drawable.ic_m_ground_widget_logo),
                        contentDescription = "Acme Logo",
                        modifier = Modifier.width(150.dp).height(80.dp),
                        alignment = Alignment.Center,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                    )
                }
                // A fixed 50 dp gap separates the logo from the text block.
                Spacer(modifier = Modifier.size(50.dp))
                // Title and description are joined with a blank line between them, and the
                // separator is kept even when one part is empty. For example, text "Welcome" with
                // an empty description renders "Welcome" followed by two line breaks.
                Text(
                    text = "${info.text}\n\n${info.description}",
                    style =
                        TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 22.sp,
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            fontWeight = FontWeight(680),
                            textAlign = TextAlign.Center,
                        ),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
                // The weighted spacer takes all remaining height, which pushes the button and skip
                // link to the bottom of the column when the text fits.
                Spacer(modifier = Modifier.weight(1f))
                // An info step has no options, so onNext always receives this step's id and an
                // empty string for selectedOptionIds. Bottom padding is 40 dp on the last step,
                // where no skip link follows, and 8 dp otherwise, so the link sits just below the
                // button.
                Button(
                    onClick = { onNext(info.id, "") },
                    modifier =
                        Modifier.padding(bottom = if (info.nextId.isNullOrEmpty()) 40.dp else 8.dp)
                            .fillMaxWidth()
                            .height(48.dp),
                    shape = RoundedCornerShape(size = 40.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.inverseSurface
                        ),
                ) {
                    // The label comes from survey_finish when nextId is null or empty and from
                    // survey_next otherwise, matching the padding choice above.
                    Text(
                        text =
                            if (info.nextId.isNullOrEmpty()) stringResource(Res.string.survey_finish)
                            else stringResource(Res.string.survey_next),
                        color = MaterialTheme.colorScheme.inverseOnSurface,
                        fontSize = 16.sp,
                    )
                }
                // The skip link appears only when another step follows. Tapping it calls onCancel,
                // the same callback as the close icon, so a skip reaches the caller exactly like a
                // close and never through onNext.
                if (!info.nextId.isNullOrEmpty()) {
                    // align(CenterHorizontally) overrides the column's Start alignment for this
                    // one child, which centres the link under the button.
                    Text(
                        text = stringResource(Res.string.survey_skip),
                        modifier = Modifier.height(24.dp).align(alignment = Alignment.CenterHorizontally).clickable {onCancel()},
                        style =
                            TextStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 16.sp,
                                lineHeight = 16.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                fontWeight = FontWeight(480),
                            ),
                    )
                }
            }
        },
    )
}


@Composable
fun SurveyStartScreenPreview() {
    GroundKmpAppTheme {
    }
}
