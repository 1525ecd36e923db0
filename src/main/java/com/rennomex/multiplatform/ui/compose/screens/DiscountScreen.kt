/*
 * Draws a discount-offer screen whose body follows the UiStateDiscountOffer state of a
 * DiscountViewModel. Loading shows a spinner, Content shows the offer, Subscribing shows the
 * header with a spinner, and the two finish states hand control back to the caller through onClose
 * or onPlanSelected. A 240dp background image sits behind a transparent Scaffold, and both header
 * composables size themselves to end at that same height. Accepting the offer tracks the event and
 * asks the model for the discount; declining tracks the event and forwards the plan. One
 * remembered SnackbarHostState is shared by the snackbar host, the model's message effect and the
 * Finish snackbar.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.viewmodel.DiscountViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateDiscountOffer

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.discount_new_price_sentence
import obdebex.ground_multiplatform.generated.resources.ground_offer_background
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_widget_logo
import obdebex.ground_multiplatform.generated.resources.offer_bottom_description
import obdebex.ground_multiplatform.generated.resources.offer_top_description
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The caller owns navigation: onBack serves the top-bar arrow, onClose ends a Finish state, and
 * onPlanSelected runs both when the user declines and when the state becomes FinishAsNotAvailable.
 */
@Composable
fun DiscountScreen(
    model: DiscountViewModel,
    onBack: () -> Unit,
    onPlanSelected: (SubscriptionPlan) -> Unit,
    onClose: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Top inset of the display cutout, so the background image starts below a notch rather than
    // under it.
    val topPadding =
        WindowInsets.displayCutout.asPaddingValues().calculateTopPadding()
    // Remembered so the same host survives recomposition; the Scaffold's host, SnackMessageEffect
    // and SnackbarActionEffect must all use this one instance for their snackbars to appear.
    val state =
        remember {
            SnackbarHostState()
        }
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    MaterialTheme.colorScheme.background,
                ).fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Drawn before the Scaffold inside the same Box, so the Scaffold, with its transparent
        // container, is laid over it; its 240dp height is the figure the header boxes subtract
        // their top padding from.
        Image(
            painter = painterResource(resource = Res.drawable.ground_offer_background),
            contentDescription = "Background image",
            modifier =
                Modifier
                    .padding(top = topPadding)
                    .fillMaxWidth()
                    .height(240.dp),
            contentScale = ContentScale.Crop,
        )
        // The transparent container color is what lets the background image show through behind
        // the top bar and content.
        Scaffold(
            modifier =
                Modifier
                    .safeDrawingPadding(),
            topBar = {
                DiscountTopBar(onBack = onBack)
            },
            snackbarHost = {
                DiscountSnackbarHost(state)
            },
            containerColor = Color.Transparent,
        ) { paddingValues ->
            Box(
                modifier =
                    Modifier.padding(paddingValues),
                contentAlignment = Alignment.TopStart,
            ) {
                // Every new state emitted by the model recomposes this Box and reselects the
                // branch below.
                val uiState = model.getUiState().collectAsState().value
                val message = model.getSnackBarMessage().collectAsState().value
                // A null message composes no effect, so a snackbar that is still running leaves
                // composition and its coroutine is cancelled.
                message?.let {
                    // Keyed on the message's time, so recomposing with the same message does not
                    // show it again, while a new message with a different time cancels the running
                    // effect and starts a fresh one.
                    LaunchedEffect(message.time) {
                        // Shows the message on the shared host and then asks the model to clear
                        // its snack messages.
                        SnackMessageEffect(state, it, model)
                    }
                }
                when (uiState) {
                    is UiStateDiscountOffer.Content -> {
                        val percentage = uiState.percentage
                        val product = uiState.product
                        val oldPrice = uiState.oldPrice
                        val newPrice = uiState.newPrice
                        // Keeps only the text after the last single space, so "USD 4.99" becomes
                        // "4.99"; a value with no space passes through unchanged. Only the new
                        // price is stripped, and the stripped form feeds both the price sentence
                        // and the bottom description, while oldPrice is shown whole.
                        val priceWithoutCurrency = newPrice.split(" ").last()
                        // Both callbacks fire the tracking event first, with the percentage and
                        // product of the state captured in this composition, and only then act:
                        // accept requests the discount for the given offer, decline forwards the
                        // plan to the caller.
                        DiscountContent(
                            values = paddingValues,
                            percentage = percentage,
                            product = product,
                            oldPrice = oldPrice,
                            newPrice = priceWithoutCurrency,
                            offer = uiState.offer,
                            plan = uiState.plan,
                            onOfferSelected = {
                                model.trackAcceptDiscount(
                                    percentage = uiState.percentage,
                                    product = uiState.product,
                                )
                                model.getDiscount(it)
                            },
                            onPlanSelected = {
                                model.trackCancelDiscount(
                                    percentage = uiState.percentage,
                                    product = uiState.product,
                                )
                                onPlanSelected(it)
                            },
                        )
                    }

                    is UiStateDiscountOffer.Loading ->
                        LoadingScreen(
                            color = MaterialTheme.colorScheme.onBackground,
                        )

                    is UiStateDiscountOffer.Subscribing -> DiscountProgress(values = paddingValues)

                    is UiStateDiscountOffer.Finish -> {
                        // A Finish with a message closes the screen only after its snackbar ends;
                        // a Finish without one closes at once from an effect.
                        val actionMessage = uiState.message
                        // A plain local recomputed on every composition, not remembered state; it
                        // only decides which of the two effects is composed this time.
                        var performedAction = false
                        actionMessage?.let {
                            // Keyed on the state, so recompositions while the state stays Finish
                            // do not launch another snackbar or another onClose call.
                            LaunchedEffect(uiState) {
                                SnackbarActionEffect(
                                    state = state,
                                    message = actionMessage,
                                    onAction = {
                                        onClose()
                                    },
                                )
                            }
                            // Set during composition right after the snackbar effect is composed,
                            // so the immediate onClose effect below is skipped for this state.
                            performedAction = true
                        }
                        if (!performedAction) {
                            // With no message, the screen closes as soon as this effect first
                            // runs; keying on the state stops repeat calls while the state stays
                            // the same.
                            LaunchedEffect(uiState) {
                                onClose()
                            }
                        }
                    }

                    is UiStateDiscountOffer.FinishAsNotAvailable ->
                        LaunchedEffect(uiState) {
                            // Sends the state's plan to the caller once per distinct state; no
                            // trackCancelDiscount event is recorded here, unlike the decline
                            // button.
                            onPlanSelected(uiState.plan)
                        }
                }
            }
        }
    }
}

/**
 * Shows the Subscribing layout inside GroundKmpAppTheme(true), with a fixed 16dp padding standing
 * in for the Scaffold padding.
 */
@Composable
fun PreviewDiscountProgress() {
    GroundKmpAppTheme(true) {
        DiscountProgress(values = PaddingValues(16.dp))
    }
}

/**
 * Sample values only; offer and plan are null, so neither button does anything when tapped here.
 */
@Composable
fun PreviewDiscountScreen() {
    GroundKmpAppTheme(true) {
        DiscountContent(
            values = PaddingValues(16.dp),
            percentage = "70%",
            product = "Ground Four Years",
            oldPrice = "$1.69 USD",
            newPrice = "$0.50",
            offer = null,
            plan = null,
            onOfferSelected = {},
            onPlanSelected = {},
        )
    }
}

/**
 * Lays out a header box, a title, a wrapping price line with the struck-through old price, a
 * weighted list of feature rows and two buttons. The caller passes newPrice already stripped to
 * its last word. A null offer or plan leaves the matching button without effect.
 */
@Composable
fun DiscountContent(
    values: PaddingValues,
    percentage: String,
    product: String,
    oldPrice: String,
    newPrice: String,
    offer: SubscriptionOffer?,
    plan: SubscriptionPlan?,
    onOfferSelected: (SubscriptionOffer) -> Unit,
    onPlanSelected: (SubscriptionPlan) -> Unit,
) {
    val sohneKraftigFont = Res.font.sohne_kraftig
    val lightColors = MaterialTheme.colorScheme
    Column(modifier = Modifier) {
        // Content starts below the Scaffold's top padding, so subtracting that padding makes the
        // header end 240dp below the Scaffold's top edge, like the background image; with 64dp of
        // padding the box is 176dp tall.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(240.dp - values.calculateTopPadding()),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Tinted with onBackground so the logo follows the theme's text color.
                    Image(
                        painter = painterResource(resource = Res.drawable.ic_m_ground_widget_logo),
                        contentDescription = "Ground News Logo",
                        modifier =
                            Modifier
                                .width(150.dp)
                                .height(80.dp),
                        alignment = Alignment.Center,
                        colorFilter = ColorFilter.tint(lightColors.onBackground),
                    )
                }
                Spacer(Modifier.size(50.dp))
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The badge text uses the scheme's background color, drawn on the brand-yellow
                    // rounded background below.
                    val styleText =
                        TextStyle(
                            color = lightColors.background,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(sohneKraftigFont)),
                        )
                    val upperCaseText = "Personal Offer"
                    Text(
                        modifier =
                            Modifier
                                .background(
                                    color = md_theme_ground_brand_yellow,
                                    shape = RoundedCornerShape(8.dp),
                                ).padding(start = 16.dp, end = 16.dp, top = 7.dp, bottom = 7.dp),
                        text = upperCaseText,
                        style = styleText,
                    )
                }
            }
        }
        Column(
            modifier =
                Modifier
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            val styleText =
                TextStyle(
                    color = lightColors.onBackground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(sohneKraftigFont)),
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                )
            // The resource is formatted with the percentage and the product name, in that order.
            Text(
                text =
                    stringResource(
                        Res.string.offer_top_description,
                        percentage,
                        product,
                    ),
                style = styleText,
            )
            // Each word is its own Text, so FlowRow can wrap between words with 4dp gaps, and the
            // old price flows on as the last item right after the sentence.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Split on single spaces after formatting, so spaces inside the inserted price
                // also become break points.
                val stringLines =
                    stringResource(
                        Res.string.discount_new_price_sentence,
                        newPrice,
                    ).split(" ")
                stringLines.forEach { word ->
                    val currentStyle =
                        TextStyle(
                            color = lightColors.onBackground,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(sohneKraftigFont)),
                        )
                    Text(
                        text = word,
                        style = currentStyle,
                    )
                }
                // Same look as the sentence words, plus a line-through marking the price being
                // replaced.
                val styleOldPriceText =
                    TextStyle(
                        color = lightColors.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(sohneKraftigFont)),
                        textDecoration = TextDecoration.LineThrough,
                    )
                Text(
                    text = oldPrice,
                    style = styleOldPriceText,
                )
            }
            // weight(1f) gives the list only the height left after the other children are
            // measured, so the list scrolls and the bottom buttons stay on screen.
            LazyColumn(
                modifier =
                    Modifier
                        .padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 14.dp)
                        .weight(1f),
                verticalArrangement = Arrangement.spacedBy(14.dp, alignment = Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                // The six fixed feature rows of the offer.
                item(content = biasFactualityItemLambda)
                item(content = unlimitedBlindspotItemLambda)
                item(content = newsletterItemLambda)
                item(content = followItemLambda)
                item(content = summaryItemLambda)
                item(content = ownershipItemLambda)
            }
            Column(
                modifier =
                    Modifier
                        .digestAudioPlayerBottomAnchor(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // A fixed color rather than one from the color scheme, so this text does not
                // change with the theme.
                val styleText =
                    TextStyle(
                        color = Color(0xFFF7F7F7),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(sohneKraftigFont)),
                    )
                // Format arguments are product, stripped new price and old price, in that order.
                Text(
                    text =
                        stringResource(
                            Res.string.offer_bottom_description,
                            product,
                            newPrice,
                            oldPrice,
                        ),
                    style = styleText,
                )
                // Accept: does nothing while offer is null; otherwise DiscountScreen tracks the
                // accept and calls getDiscount with the offer.
                Button(
                    onClick = {
                        offer?.let { onOfferSelected(offer) }
                    },
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    shape = RoundedCornerShape(CornerSize(40.dp)),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = md_theme_ground_brand_yellow,
                        ),
                    contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
                ) {
                    fortyOffTextLambda()
                }
                // Decline: does nothing while plan is null; otherwise DiscountScreen tracks the
                // cancel and forwards the plan.
                Button(
                    onClick = {
                        plan?.let { onPlanSelected(plan) }
                    },
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    shape = RoundedCornerShape(CornerSize(40.dp)),
                    colors = ButtonDefaults.buttonColors(containerColor = lightColors.primaryContainer),
                    contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
                ) {
                    cancelSubscriptionTextLambda()
                }
            }
        }
    }
}

/**
 * Shown while the state is Subscribing: the same logo and badge header as DiscountContent, with a
 * loading indicator in place of the offer.
 */
@Composable
fun DiscountProgress(values: PaddingValues) {
    val lightColors = MaterialTheme.colorScheme
    Column(modifier = Modifier) {
        val sohneKraftigFont = Res.font.sohne_kraftig
        // Same height rule as the DiscountContent header, so the logo and badge do not shift
        // between the Content and Subscribing states.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(240.dp - values.calculateTopPadding()),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(),
            ) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Image(
                        painter = painterResource(resource = Res.drawable.ic_m_ground_widget_logo),
                        contentDescription = "Ground News Logo",
                        modifier =
                            Modifier
                                .width(150.dp)
                                .height(80.dp),
                        alignment = Alignment.Center,
                        colorFilter = ColorFilter.tint(lightColors.onBackground),
                    )
                }
                Spacer(Modifier.size(50.dp))
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp),
                ) {
                    val styleText =
                        TextStyle(
                            color = lightColors.background,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(sohneKraftigFont)),
                        )
                    val upperCaseText = "Personal Offer"
                    Text(
                        modifier =
                            Modifier
                                .background(
                                    color = md_theme_ground_brand_yellow,
                                    shape = RoundedCornerShape(8.dp),
                                ).padding(start = 16.dp, end = 16.dp, top = 7.dp, bottom = 7.dp),
                        text = upperCaseText,
                        style = styleText,
                    )
                }
            }
        }
        // Weighted so the loading indicator fills the height left under the header.
        Column(
            modifier =
                Modifier
                    .weight(1f),
        ) {
            LoadingScreen(
                color = lightColors.onBackground,
            )
        }
    }
}

/**
 * A title-less bar holding only the back button; both container colors are transparent so the
 * background image stays visible, including once content scrolls under it.
 */
@Composable
private fun DiscountTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(
                onClick = onBack,
            ) {
                discountBackIconLambda()
            }
        },
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent,
                titleContentColor = MaterialTheme.colorScheme.onBackground,
            ),
    )
}

/**
 * Hands the shared host state to the app's common snackbar host.
 */
@Composable
private fun DiscountSnackbarHost(state: SnackbarHostState) {
    GroundSnackbarHost(
        state = state,
    )
}
