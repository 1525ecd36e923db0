/*
 * Shows an explanatory screen of collapsible sections about ratings, driven by a view-model state
 * flow. BiasScreen collects the model's uiState and hands it to MethodologyFaqScreen when the
 * model's useNewMethodologyUi flag is set. Otherwise it shows a Scaffold that switches between
 * content, error and loading. The content path goes to BiasScreenContent, which builds a lazy list
 * of CollapsableSection items whose expanded flags live in one remembered state map keyed by
 * index, and overlays a bottom action bar. The nullable click callbacks pass through unchanged, so
 * a missing callback turns the matching tap into a no-op.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CornerSize

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.bias.CollapsableSection
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.viewmodel.BiasViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateBiasInfo

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_title
import obdebex.ground_multiplatform.generated.resources.bias_text
import obdebex.ground_multiplatform.generated.resources.bias_ratings_title
import obdebex.ground_multiplatform.generated.resources.bias_ratings_text
import obdebex.ground_multiplatform.generated.resources.bias_comparison_title
import obdebex.ground_multiplatform.generated.resources.breakdown_title
import obdebex.ground_multiplatform.generated.resources.factuality_title
import obdebex.ground_multiplatform.generated.resources.factuality_ratings_title
import obdebex.ground_multiplatform.generated.resources.factuality_ratings_text
import obdebex.ground_multiplatform.generated.resources.factuality_ratings
import obdebex.ground_multiplatform.generated.resources.ownership_title
import obdebex.ground_multiplatform.generated.resources.ownership_info_title
import obdebex.ground_multiplatform.generated.resources.ownership_info_text
import obdebex.ground_multiplatform.generated.resources.ownership_categories
import obdebex.ground_multiplatform.generated.resources.organize_title
import obdebex.ground_multiplatform.generated.resources.summary_title
import obdebex.ground_multiplatform.generated.resources.learn_more
import obdebex.ground_multiplatform.generated.resources.media_bias_ratings
import obdebex.ground_multiplatform.generated.resources.sohne_buch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.painterResource

/**
 * Entry composable for the screen. The three section callbacks receive a string taken from
 * Configuration and a localized title. onActionClick fires from the bottom button or from the new
 * UI's action. Any callback left null makes the matching tap do nothing.
 */
@Composable
fun BiasScreen(
    model: BiasViewModel,
    onBiasClick: ((String, String) -> Unit)? = null,
    onFactualityClick: ((String, String) -> Unit)? = null,
    onOwnershipClick: ((String, String) -> Unit)? = null,
    onActionClick: (() -> Unit)? = null
) {
    GroundKmpAppTheme {
        // collectAsState is called without an initial value, so uiState is a StateFlow. Every
        // emission recomposes this block, and the delegated `state` always reads the latest value.
        val state by model.uiState.collectAsState()

        // The flag is read on each recomposition of the theme block, so the branch decides which
        // of the two UIs is composed at that moment.
        if (model.useNewMethodologyUi) {
            // The whole state, including Loading and Error, goes to the new UI, which handles
            // every case itself. model::retry is a bound reference, so retries reach this model
            // instance. The nullable onActionClick is wrapped in a non-null lambda that does
            // nothing when no action was given.
            MethodologyFaqScreen(
                state,
                onBiasClick,
                onFactualityClick,
                onOwnershipClick,
                model::retry,
                { onActionClick?.invoke() }
            )
        } else {
            Scaffold(
                modifier = Modifier,
                containerColor = MaterialTheme.colorScheme.background
            ) {
                // safeDrawingPadding insets the state views from system bars and display cutouts.
                Box(modifier = Modifier.safeDrawingPadding()) {
                    // The delegated `state` is copied into a local val because Kotlin cannot
                    // smart-cast a delegated property. The local lets each branch read its
                    // subtype's fields, such as section, configuration or placeholder.
                    when (val uiState = state) {
                        is UiStateBiasInfo.Content -> BiasScreenContent(
                            section = uiState.section,
                            configuration = uiState.configuration,
                            onBiasClick = onBiasClick,
                            onFactualityClick = onFactualityClick,
                            onOwnershipClick = onOwnershipClick,
                            onActionClick = onActionClick
                        )
                        is UiStateBiasInfo.Error -> ErrorScreen(
                            modifier = Modifier.fillMaxWidth(),
                            painter = painterResource(uiState.placeholder),
                            text = uiState.text,
                            retryText = uiState.subtext,
                            onRetry = {}
                        )
                        is UiStateBiasInfo.Loading -> LoadingScreen()
                    }
                }
            }
        }
    }
}

/**
 * Lays out the legacy content. `section` is a code that is compared against the fixed codes in the
 * state map below. A null value, or any unknown code, matches none of them. `configuration`
 * supplies the strings handed to the "learn more" callbacks.
 */
@Composable
fun BiasScreenContent(
    section: String? = null,
    configuration: Configuration,
    onBiasClick: ((String, String) -> Unit)? = null,
    onFactualityClick: ((String, String) -> Unit)? = null,
    onOwnershipClick: ((String, String) -> Unit)? = null,
    onActionClick: (() -> Unit)? = null
) {
    // The Box stacks its children, so the bottom Column declared after the LazyColumn draws over
    // the list's lower edge instead of sitting below it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Every section starts collapsed except the one that was requested
        val sectionsState = remember {
            // Each key is the index that one section reads, and its initial value is `section !=
            // code`. For example, with section = "bias", key 3 starts as false and every other key
            // starts as true. remember has no key, so a later change to `section` does not rebuild
            // this map. The snapshot state map makes every toggle write trigger recomposition of
            // the item that reads it.
            mutableStateMapOf(
                0 to (section != "summary"),
                1 to (section != "bias_com"),
                2 to (section != "gaia"),
                3 to (section != "bias"),
                4 to (section != "b_ratings"),
                5 to (section != "breakdown"),
                6 to (section != "factuality"),
                7 to (section != "f_ratings"),
                8 to (section != "ownership"),
                9 to (section != "o_ratings"),
                10 to (section != "articles")
            )
        }
        // The titles are resolved here, in composable scope, because the clickable lambdas below
        // are not composable and cannot call stringResource themselves.
        val biasTitle = stringResource(Res.string.bias_title)
        val factualityTitle = stringResource(Res.string.factuality_title)
        val ownershipTitle = stringResource(Res.string.ownership_title)
        // Items are composed lazily as they scroll into view. Each item reads only its own map
        // key, so toggling one section recomposes only that item.
        LazyColumn(modifier = Modifier) {
            item {
                Spacer(modifier = Modifier.height(1.dp))
            }
            item {
                // `sectionsState[0] == true` turns the nullable map lookup into a Boolean, so a
                // missing key would render as collapsed. onToggle stores whatever value
                // CollapsableSection reports, and that value becomes the next `expanded`.
                CollapsableSection(
                    title = stringResource(Res.string.summary_title),
                    expanded = sectionsState[0] == true,
                    onToggle = { sectionsState[0] = it }
                ) {
                    // This body text is a string literal rather than a string resource, so it is
                    // not localized like the titles. The same holds for the other single-Text
                    // sections.
                    Text("Supporting information: https://research.example/faq/")
                }
            }
            item {
                CollapsableSection(
                    title = stringResource(Res.string.bias_comparison_title),
                    expanded = sectionsState[1] == true,
                    onToggle = { sectionsState[1] = it }
                ) {
                    // This section reads key 1, matching the code "bias_com" in the map.
                    Text("Media Bias Chart version 4.1: https://adfontesmedia.com/")
                }
            }
            item {
                // The list goes straight from key 1 to key 3 here. A section's position in the
                // list is separate from its map key; only the key links a section to its code.
                CollapsableSection(
                    title = stringResource(Res.string.bias_title),
                    expanded = sectionsState[3] == true,
                    onToggle = { sectionsState[3] = it }
                ) {
                    // The body text, "learn more" label and link label in this and the other
                    // rating sections all share one text style: onSurface colour, 15 sp, weight
                    // 480 and the bundled font. Only the link label adds an underline.
                    Column(horizontalAlignment = Alignment.Start) {
                        Text(
                            text = stringResource(Res.string.bias_text),
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 15.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(Font(Res.font.sohne_buch))
                            )
                        )
                        // padding comes before clickable in the chain, so the 15 dp gap above the
                        // row is outside the tap area. Tapping either text inside the row fires
                        // the callback.
                        Row(
                            modifier = Modifier.padding(top = 15.dp).clickable {
                                // With onBiasClick null, let is skipped and the tap does nothing.
                                // Otherwise the callback gets configuration.biasAbout and the
                                // title resolved above.
                                onBiasClick?.let { it(configuration.biasAbout, biasTitle) }
                            },
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(Res.string.learn_more),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch))
                                )
                            )
                            // The underline marks only this second label as the link, but the
                            // whole row handles the tap.
                            Text(
                                text = stringResource(Res.string.media_bias_ratings),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                        }
                    }
                }
            }
            item {
                // This ratings section reads key 4, matching the code "b_ratings".
                CollapsableSection(
                    title = stringResource(Res.string.bias_ratings_title),
                    expanded = sectionsState[4] == true,
                    onToggle = { sectionsState[4] = it }
                ) {
                    Column(horizontalAlignment = Alignment.Start) {
                        Text(
                            text = stringResource(Res.string.bias_ratings_text),
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 15.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(Font(Res.font.sohne_buch))
                            )
                        )
                        Row(
                            modifier = Modifier.padding(top = 15.dp).clickable {
                                // This sends the same callback and the same arguments as the row
                                // in the bias section, so both rows open the same target.
                                onBiasClick?.let { it(configuration.biasAbout, biasTitle) }
                            },
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(Res.string.learn_more),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch))
                                )
                            )
                            Text(
                                text = stringResource(Res.string.media_bias_ratings),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                        }
                    }
                }
            }
            item {
                // This section reads key 5, matching the code "breakdown".
                CollapsableSection(
                    title = stringResource(Res.string.breakdown_title),
                    expanded = sectionsState[5] == true,
                    onToggle = { sectionsState[5] = it }
                ) {
                    Text("Buzzfeed article: https://www.buzzfeed.com/news/propaganda-network-investigation")
                }
            }
            item {
                // This section reads key 6, matching the code "factuality".
                CollapsableSection(
                    title = stringResource(Res.string.factuality_title),
                    expanded = sectionsState[6] == true,
                    onToggle = { sectionsState[6] = it }
                ) {
                    Text("References: https://www.mediabiasfactcheck.com/4-levels-proposed-effort-better-navigate-fake-news/")
                }
            }
            item {
                // The factuality ratings section reads key 7, matching "f_ratings". Its row routes
                // through onFactualityClick instead of onBiasClick.
                CollapsableSection(
                    title = stringResource(Res.string.factuality_ratings_title),
                    expanded = sectionsState[7] == true,
                    onToggle = {
                        sectionsState[7] = it
                    }
                ) {
                    Column(horizontalAlignment = Alignment.Start) {
                        Text(
                            text = stringResource(Res.string.factuality_ratings_text),
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 15.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(Font(Res.font.sohne_buch))
                            )
                        )
                        Row(
                            modifier = Modifier.padding(top = 15.dp).clickable {
                                // This passes configuration.factualityAbout with factualityTitle.
                                // It is a no-op when onFactualityClick is null.
                                onFactualityClick?.let { it(configuration.factualityAbout, factualityTitle) }
                            },
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(Res.string.learn_more),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch))
                                )
                            )
                            Text(
                                text = stringResource(Res.string.factuality_ratings),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                        }
                    }
                }
            }
            item {
                // This section reads key 8, matching the code "ownership".
                CollapsableSection(
                    title = stringResource(Res.string.ownership_title),
                    expanded = sectionsState[8] == true,
                    onToggle = { sectionsState[8] = it }
                ) {
                    Text("Supporting information: https://en.wikipedia.org/wiki/Funding_of_mass_media_organizations_in_the_United_States_by_advertisers")
                }
            }
            item {
                // This section reads key 9, matching the code "o_ratings", and its row uses the
                // ownership callback.
                CollapsableSection(
                    title = stringResource(Res.string.ownership_info_title),
                    expanded = sectionsState[9] == true,
                    onToggle = {
                        sectionsState[9] = it
                    }
                ) {
                    Column(horizontalAlignment = Alignment.Start) {
                        Text(
                            text = stringResource(Res.string.ownership_info_text),
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 15.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(Font(Res.font.sohne_buch))
                            )
                        )
                        Row(
                            modifier = Modifier.padding(top = 15.dp).clickable {
                                // This passes configuration.ownershipAbout with ownershipTitle. It
                                // is a no-op when onOwnershipClick is null.
                                onOwnershipClick?.let { it(configuration.ownershipAbout, ownershipTitle) }
                            },
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(Res.string.learn_more),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch))
                                )
                            )
                            Text(
                                text = stringResource(Res.string.ownership_categories),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                        }
                    }
                }
            }
            item {
                // The last collapsible section reads key 10, matching the code "articles".
                CollapsableSection(
                    title = stringResource(Res.string.organize_title),
                    expanded = sectionsState[10] == true,
                    onToggle = { sectionsState[10] = it }
                ) {
                    Text("Buzzfeed article: https://www.buzzfeed.com/news/troll-farm-personas")
                }
            }
            item {
                // The 96.5 dp spacer as the last item leaves room under the final section for the
                // bottom action bar drawn over the list (0.5 dp border, 16 + 44 + 36 dp button).
                Spacer(modifier = Modifier.height(96.5.dp))
            }
        }
        // The column is aligned to the Box's bottom centre and drawn after the list. Its opaque
        // background colour therefore hides list content scrolled beneath it, which is why the
        // list ends with a spacer of the bar's height.
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background)
                .align(Alignment.BottomCenter)
                .digestAudioPlayerBottomAnchor(),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Bottom),
            horizontalAlignment = Alignment.Start
        ) {
            // Top border
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().height(0.5.dp),
                color = MaterialTheme.colorScheme.outlineVariant
            )
            // Action button
            Button(
                onClick = { onActionClick?.invoke() },
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 36.dp)
                    .height(44.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(CornerSize(4.dp)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface
                ),
            ) {
                // The label is a literal rather than a string resource, so it stays the same in
                // every locale. Its colour pairs inverseOnSurface with the button's inverseSurface
                // container.
                Text(
                    text = "LEAVE FEEDBACK",
                    color = MaterialTheme.colorScheme.inverseOnSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight(500))
                )
            }
        }
    }
}
