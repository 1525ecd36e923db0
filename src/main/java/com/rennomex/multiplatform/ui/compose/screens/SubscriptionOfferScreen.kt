/*
 * Shows a subscription offer screen whose body follows the view model's uiState: a spinner while
 * loading, the offers while content is ready, an empty or error screen, or a finish step that
 * hands control back to the caller. In the content branch, OnboardingSubscriptionOfferCompose
 * shows one card per offer in a horizontal pager and gives every page the height of the tallest
 * card. Below the pager are a promo-code row and a yearly and a monthly purchase button, both tied
 * to the offer on the displayed page. Purchases, analytics and page impressions go to the view
 * model, while promo entry, finishing and error closing go to the caller's lambdas. Snackbars come
 * from two places: the view model's message flow, which is cleared after it shows, and local
 * failure messages launched in the screen's own coroutine scope.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.DotsIndicator
import com.rennomex.multiplatform.ui.compose.EmptyScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreenWithButton
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.subscription.PremiumOption
import com.rennomex.multiplatform.ui.compose.subscription.ProOption
import com.rennomex.multiplatform.ui.compose.subscription.VantageOption
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.core.ui.extensions.getDisplayedPage
import com.rennomex.multiplatform.ui.compose.utils.limitFontScale
import com.rennomex.multiplatform.ui.compose.utils.limitSizeWithScale
import com.rennomex.multiplatform.ui.compose.utils.singleClick
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateSubscriptionOffer

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.close
import obdebex.ground_multiplatform.generated.resources.enter_referral_code
import obdebex.ground_multiplatform.generated.resources.ic_m_arrrow_right
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import obdebex.ground_multiplatform.generated.resources.ic_m_refresh
import obdebex.ground_multiplatform.generated.resources.promo_code_has_applied
import obdebex.ground_multiplatform.generated.resources.renews_auto
import obdebex.ground_multiplatform.generated.resources.reset
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Connects the view model to the UI. The back gesture and the close button run the same steps in
 * the same order: track the dismissal, clear the promo code, then call onBackClick. The close
 * button runs them even when onBackClick is null, but the system back handler is enabled only when
 * it is non-null. source is passed unchanged with every page impression.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionOfferScreen(
    viewModel: SubscriptionOfferViewModel,
    onBackClick: (() -> Unit)? = null,
    onFinish: ((Boolean) -> Unit)? = null,
    onEnterPromoCode: ((String) -> Unit)? = null,
    promoCode: ((String) -> Unit)? = null,
    onErrorClick: (() -> Unit)? = null,
    source: String = "subscription_options"
) {

    // This scope belongs to the composition, so it is cancelled when the screen leaves, and any
    // showSnackbar still pending is cancelled with it. It lets non-suspending callbacks show
    // failure snackbars.
    val scope = rememberCoroutineScope()

    // One host state serves both snackbar paths. showSnackbar suspends until the snackbar is
    // dismissed, so messages sent through this host are shown one after another.
    val snackbarState = remember { SnackbarHostState() }

    // The state carries no navigation info. It exists only to host the back handler below.
    val eventState = rememberNavigationEventState(currentInfo = NavigationEventInfo.None)

    // Use NavigationEventHandler
    NavigationEventHandler(
        state = eventState,
        isForwardEnabled = false,
        isBackEnabled = onBackClick != null, // Enable the handler only when a back button should be active
        onBackCompleted = {
            viewModel.trackPageDismissed()
            viewModel.cleanPromoCode() // Reset input
            onBackClick?.invoke()
        }
    )

    // Top screen scaffold: top bar + snack bar
    Scaffold(
        topBar =  {
            TopAppBar(
                title = { Text("") },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            viewModel.trackPageDismissed()
                            viewModel.cleanPromoCode() // Reset input
                            onBackClick?.invoke()
                        }
                    ) {
                        // The close icon is drawn at a fixed 24 dp and labelled with the close
                        // string.
                        Image(
                            painter = painterResource(Res.drawable.ic_m_close),
                            contentDescription = stringResource(Res.string.close),
                            modifier = Modifier
                                .size(24.dp)
                        )
                    }
                },
                actions = {
                    IconButton(
                        onClick = singleClick {
                            // The refresh action calls onEnterPromoCode with an empty string. The
                            // view model is not called on this path.
                            onEnterPromoCode?.invoke("")
                        },
                        modifier = Modifier,
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer
                        )
                    ) {
                        // The refresh icon is drawn at 16 dp and labelled with the reset string.
                        Image(
                            painter = painterResource(Res.drawable.ic_m_refresh),
                            contentDescription = stringResource(Res.string.reset),
                            modifier = Modifier
                                .size(16.dp)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    scrolledContainerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground,
                )
            )
        },
        snackbarHost = {
            GroundSnackbarHost(snackbarState)
        }
    ) { paddingValues ->

        // Main Container
        Box(
            modifier = Modifier.padding(paddingValues), Alignment.TopStart
        ) {

            // uiState selects the branch below, and each new emission recomposes this body with
            // the new state.
            val uiState by viewModel.uiState.collectAsState()
            // A null value means there is nothing to show, so the let block below is skipped.
            val snackBarMessage by viewModel.snackBarMessage.collectAsState()

            // The effect is keyed on the message time, so two messages with the same text but
            // different times each show. The message is cleared only after showSnackbar
            // returns, which is when the snackbar is dismissed or times out.
            snackBarMessage?.let { snackBarMessage ->
                LaunchedEffect(key1 = snackBarMessage.time) {
                    // If the effect is cancelled before showSnackbar returns, clearSnackMessages
                    // is never reached and the message stays set. That happens when a new message
                    // time arrives or the screen leaves composition.
                    snackbarState.showSnackbar(snackBarMessage.message)
                    viewModel.clearSnackMessages()
                }
            }

            // uiState is read through a delegated property, which Kotlin cannot smart-cast.
            // Binding it to a local val lets each branch use the subtype's fields.
            when (val state = uiState) {

                is UiStateSubscriptionOffer.Loading -> {
                    // The loading indicator is tinted with onBackground so it matches the top bar
                    // text.
                    LoadingScreen(
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }

                is UiStateSubscriptionOffer.Content -> {
                    // Purchases go to the view model with the chosen plan and offer. promoCode is
                    // passed through as fetchPromotion, so the caller receives the displayed
                    // offer's type with its first letter capitalised.
                    OnboardingSubscriptionOfferCompose(
                        state.offers,
                        state.code,
                        onOptionSelect = { type, offer ->
                            viewModel.purchase(type, offer)
                        },
                        fetchPromotion = promoCode,
                        amplitudeEvent = { event, parameters ->
                            viewModel.logAmplitudeEvent(event, parameters)
                        },
                        setFailureMessage = { error ->
                            scope.launch {
                                // Failure snackbars use the short duration. They are never stored
                                // in the view model, so nothing has to be cleared afterwards.
                                snackbarState.showSnackbar(
                                    message = error,
                                    duration = SnackbarDuration.Short
                                )
                            }
                        },
                        trackPageImpression = { offer ->
                            viewModel.trackPageImpression(offer, source)
                        }
                    )
                }

                is UiStateSubscriptionOffer.Finish -> {
                    // With a message, onFinish waits until the snackbar finishes, so the text is
                    // seen before leaving. Without one, onFinish runs at once when the effect
                    // starts. The effect is keyed on the state, so recomposition does not repeat it.
                    LaunchedEffect(state) {
                        state.message?.let {
                            snackbarState.showSnackbar(
                                message = it,
                                duration = SnackbarDuration.Short
                            )
                            // Both branches pass state.isGuest to onFinish; the only difference is
                            // whether the call waits for the snackbar to finish first.
                            onFinish?.invoke(state.isGuest)
                        } ?: run {
                            onFinish?.invoke(state.isGuest)
                        }
                    }
                }

                is UiStateSubscriptionOffer.Empty -> {
                    // The placeholder drawable and the text both come from the state, so the view
                    // model decides what the empty screen shows.
                    EmptyScreen(
                        painter = painterResource(
                            state.placeholder
                        ),
                        text = state.text
                    )
                }

                is UiStateSubscriptionOffer.Error -> {
                    // stringResource is composable, so the button label is resolved here rather
                    // than inside a callback.
                    val buttonText = stringResource(Res.string.close)
                    // The button calls the caller's onErrorClick, while retry goes to
                    // viewModel.enterPromoCode.
                    ErrorScreenWithButton(
                        modifier = Modifier,
                        painter = painterResource(
                            resource = state.placeholder
                        ),
                        text = state.text,
                        retryText = state.subtext,
                        buttonText = buttonText,
                        onButtonClick = { onErrorClick?.invoke() },
                        onRetry = {
                            viewModel.enterPromoCode()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws the offer pager, the promo row and the two purchase buttons from the given offers. Several
 * places index offers by the displayed page, so that page must always be a valid index. The only
 * local state is the pager state and the measured card height, and every user action leaves
 * through the nullable callbacks.
 */
@Composable
fun OnboardingSubscriptionOfferCompose(
    offers: ImmutableList<SubscriptionOffer>,
    promotion: String?,
    onOptionSelect: ((subscription: SubscriptionType, offer: SubscriptionOffer) -> Unit)?,
    fetchPromotion: ((String) -> Unit)?,
    amplitudeEvent: ((String, ImmutableMap<String, Any>) -> Unit)?,
    setFailureMessage: ((String) -> Unit)?,
    trackPageImpression: ((SubscriptionOffer) -> Unit)? = null
) {
    // This scope is used only to launch onOptionSelect from click handlers. The callback does not
    // suspend, so launching it only posts the call to run after the click returns.
    val scope = rememberCoroutineScope()

    // Find initially selected offer
    val selectedOffer = offers.firstOrNull { it.selected }

    // Pager state reset when offers or selectedOffer change
    val pagerState = key(offers.size, selectedOffer) {
        // Compute initial page based on selected = true
        val initialPage = offers.indexOfFirst { it.selected }.takeIf { it >= 0 } ?: 0
        // Because the state is created inside key(offers.size, selectedOffer), a change in the
        // offer count or the selected offer creates a new pager at the new initial page; otherwise
        // the user's position survives recomposition. For example, with offers [A, B(selected), C]
        // the index is 1, so the pager opens on B. If no offer is selected, indexOfFirst returns
        // -1, takeIf turns it into null, and the pager starts at page 0.
        rememberPagerState(initialPage = initialPage) { offers.size }
    }
    // stringResource cannot be called inside the clickable lambda, so the applied-code text is
    // resolved here during composition.
    val promoCodeApplied = stringResource(Res.string.promo_code_has_applied)
    // The effect is keyed on pagerState, so collection restarts whenever the key block above
    // creates a new pager.
    LaunchedEffect(pagerState) {
        snapshotFlow {
            // Reading the page inside snapshotFlow tracks the state it depends on. The flow emits
            // the current value first and then each change, so the initial page is also reported.
            pagerState.getDisplayedPage()
        }
            .collect { page ->
                // Report the offer shown after a swipe
                trackPageImpression?.invoke(offers[page])
            }
    }

    // The three Spacers with weight 1f split the leftover height equally: one above the pager, one
    // above the buttons and one above the renewal note.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Occupies the remaining space and pushes the elements down
        Spacer(modifier = Modifier.weight(1f))

        // Offer item view
        val maxHeight = limitSizeWithScale(390.dp, 250.dp)
        // The height starts at maxHeight, and the measuring pass below replaces it. Keeping it in
        // state makes the pager pages recompose when the measured value changes.
        val sheetHeight = remember {
            mutableStateOf(maxHeight)
        }

        // Measure every offer card so all pager pages get the tallest height, capped at maxHeight
        SubcomposeLayout { constraints ->
            val heights = offers.map { offer ->
                subcompose(offer) {
                    // Each offer is subcomposed under its own slot id, using the same type-to-card
                    // mapping as the pager, so the measured height matches the card that is later
                    // shown.
                    when (offer.type) {
                        SubscriptionStatus.PRO.status -> ProOption(modifier = Modifier)
                        SubscriptionStatus.PREMIUM.status -> PremiumOption(modifier = Modifier)
                        SubscriptionStatus.VANTAGE.status -> VantageOption(modifier = Modifier)
                        else -> {}
                    }
                }.map {
                    // Each card is measured with this layout's own constraints, and the result is
                    // converted to Dp so it can be compared with maxHeight.
                    it.measure(constraints)
                }.maxOf { it.height.toDp() }
            }

            // For example, if the cards measure 320, 360 and 410 dp and maxHeight is 390 dp, the
            // tallest is 410 and it is capped to 390. If there are no offers, maxOrNull returns
            // null and maxHeight is kept.
            sheetHeight.value = heights.maxOrNull()?.coerceAtMost(maxHeight) ?: maxHeight

            // The layout has zero size and places nothing, so the cards are measured but never
            // drawn and take no space. The pass exists only to write sheetHeight.
            layout(0, 0) {}
        }

        // Swipe between offers For Each Offer item
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp
            ),
            pageSpacing = 6.dp,
            userScrollEnabled = offers.size > 1,
        ) { index ->

            when (offers[index].type) {
                // Every page is given the shared measured height, so swiping does not change the
                // pager's height. Swiping is disabled when there is only one offer.
                SubscriptionStatus.PRO.status -> {
                    ProOption(
                        modifier = Modifier.height(
                            sheetHeight.value
                        )
                    )
                }

                // The premium card gets the same shared height as the other pages.
                SubscriptionStatus.PREMIUM.status -> {
                    PremiumOption(
                        modifier = Modifier.height(
                            sheetHeight.value
                        )
                    )
                }

                // The vantage card gets the same shared height; any other type leaves its page
                // empty.
                SubscriptionStatus.VANTAGE.status -> {
                    VantageOption(
                        modifier = Modifier.height(
                            sheetHeight.value
                        )
                    )
                }

                else -> {}
            }
        }

        // Indicator point
        if (offers.size > 1) {
            // The page is read during composition, so the dots recompose and follow the pager as
            // it moves.
            val displayedPage = pagerState.getDisplayedPage()

            // MaterialTheme.colorScheme can only be read in composition, so both dot colours are
            // taken here.
            val activeDotColor = MaterialTheme.colorScheme.onSurface
            val inactiveDotColor = MaterialTheme.colorScheme.outlineVariant

            // The indicator is centred under the pager and draws one dot for each offer.
            DotsIndicator(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .wrapContentWidth()
                    .align(
                        alignment = Alignment.CenterHorizontally
                    ),
                count = offers.size,
                selectedIndex = displayedPage,
                selectedColor = activeDotColor,
                unselectedColor = inactiveDotColor
            )
        }

        // This fixed 16 dp gap separates the pager area from the promo row.
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        // Promo
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .align(Alignment.Start)
                .clickable {
                    // With no code applied, fetchPromotion receives the displayed offer's type
                    // with its first letter title-cased, so "abc" becomes "Abc" and a type that
                    // already starts with a capital is unchanged. Once a code is applied, the row
                    // only shows the applied-code message through setFailureMessage.
                    if (promotion.isNullOrEmpty()) {
                        // View promo Code input if the user has not entered one before
                        fetchPromotion?.invoke(pagerState.getDisplayedPage().let {
                            // replaceFirstChar returns an empty string unchanged, and only a
                            // lowercase first character is altered.
                            offers[it].type.replaceFirstChar { ch ->
                                if (ch.isLowerCase()) ch.titlecase() else ch.toString()
                            }
                        })
                    } else {
                        // Promo code already applied
                        setFailureMessage?.invoke(promoCodeApplied)
                    }
                },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Promo code
            Text(
                text = stringResource(Res.string.enter_referral_code),
                style = TextStyle(
                    color = if (promotion.isNullOrEmpty()) MaterialTheme.colorScheme.onBackground
                    else MaterialTheme.colorScheme.surfaceVariant,
                    fontSize = limitFontScale(16.sp, 110),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    fontWeight = FontWeight(680),
                    textAlign = TextAlign.Center
                )
            )

            // The arrow's tint uses the same null-or-empty test as the row text, so both dim
            // together once a code is applied.
            Image(
                painter = painterResource(
                    resource = Res.drawable.ic_m_arrrow_right
                ),
                contentDescription = "Enter promotion",
                modifier = Modifier
                    .size(16.dp),
                colorFilter = ColorFilter.tint(
                    if (promotion.isNullOrEmpty()) {
                        // This colour is used while no code is applied.
                        MaterialTheme.colorScheme.onBackground
                    } else {
                        // This dimmed colour is used once a code is applied.
                        MaterialTheme.colorScheme.surfaceVariant
                    }
                )
            )
        }

        // Business level
        Spacer(modifier = Modifier.weight(1f))

        // Show Offer Option
        val selectedOffer = remember(pagerState.getDisplayedPage(), offers) {
            // This shadows the outer selectedOffer. It is recomputed whenever the displayed page
            // or the offers change, so both buttons always act on the offer currently shown.
            offers[pagerState.getDisplayedPage()]
        }
        // Modifier order matters here: the outer padding sits outside the border, and clickable is
        // applied before the inner padding, so the whole bordered area is the touch target. This
        // button is filled with onBackground and uses inverseOnSurface text.
        Box(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.onBackground,
                    shape = RoundedCornerShape(size = 12.dp)
                )
                .background(
                    color = MaterialTheme.colorScheme.onBackground,
                    shape = RoundedCornerShape(size = 12.dp)
                )
                .fillMaxWidth()
                .clickable {
                    // The click passes the yearly plan with the offer on the displayed page. The
                    // lambda is rebuilt on recomposition, so it sees the current offer.
                    scope.launch {
                        onOptionSelect?.invoke(
                            SubscriptionType.YEARLY,
                            selectedOffer
                        )
                    }
                }
                .padding(
                    start = 16.dp,
                    top = 10.dp,
                    end = 16.dp,
                    bottom = 10.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {

            // The plan name sits above a row with the current price and, when there is one, the
            // crossed-out old price.
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {

                // The yearly plan name uses the inverse colour so it stays readable on the filled
                // background.
                Text(
                    text = selectedOffer.yearlyName,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.inverseOnSurface,
                        fontSize = limitFontScale(20.sp, 130),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        fontWeight = FontWeight(800)
                    )
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The current price stays on one line and is cut with an ellipsis when space
                    // runs out.
                    Text(
                        text = selectedOffer.newYearlyPrice,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.inverseOnSurface,
                            fontSize = limitFontScale(13.sp, 130),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            fontWeight = FontWeight(480)
                        )
                    )

                    // The old yearly price is shown, struck through and 4 dp after the current
                    // price, only when it is neither null nor empty.
                    if (!selectedOffer.oldYearlyPrice.isNullOrEmpty()) {
                        Text(
                            text = selectedOffer.oldYearlyPrice,
                            modifier = Modifier
                                .padding(start = 4.dp),
                            textDecoration = TextDecoration.LineThrough,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.inverseOnSurface,
                                fontSize = limitFontScale(13.sp, 130),
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                fontWeight = FontWeight(480)
                            )
                        )
                    }
                }
            }

            // The promotion badge is drawn only when the text is non-empty. It is aligned to the
            // Box's top end, so it overlaps the button's corner instead of taking space in the
            // column, and it uses the background colour to contrast with the filled button.
            if (!selectedOffer.yearlyPromotion.isNullOrEmpty()) {
                Text(
                    text = selectedOffer.yearlyPromotion,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.onBackground,
                            shape = RoundedCornerShape(size = 8.dp)
                        )
                        .background(
                            color = MaterialTheme.colorScheme.background,
                            shape = RoundedCornerShape(size = 8.dp)
                        )
                        .padding(
                            start = 8.dp,
                            top = 4.dp,
                            end = 8.dp,
                            bottom = 4.dp
                        ),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = limitFontScale(12.sp, 150),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        fontWeight = FontWeight(680)
                    )
                )
            }

        }

        // This fixed gap separates the yearly button from the monthly button.
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        // Show Offer Option
        Box(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.onBackground,
                    shape = RoundedCornerShape(size = 12.dp)
                )
                .fillMaxWidth()
                .clickable {
                    // The monthly button has the same modifier order and click handling as the
                    // yearly one, but it has only a border and no fill, so its text uses
                    // onBackground.
                    scope.launch {
                        onOptionSelect?.invoke(
                            SubscriptionType.MONTHLY,
                            selectedOffer
                        )
                    }
                }
                .padding(
                    start = 16.dp,
                    top = 10.dp,
                    end = 16.dp,
                    bottom = 10.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {

            // The monthly column uses the same arrangement and spacing as the yearly one, so both
            // buttons line up.
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {

                // The monthly plan name uses onBackground because this button has no fill.
                Text(
                    text = selectedOffer.monthlyName,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = limitFontScale(20.sp, 130),
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        fontWeight = FontWeight(800)
                    )
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The monthly price is limited to one line with an ellipsis, like the yearly
                    // price.
                    Text(
                        text = selectedOffer.newMonthlyPrice,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = limitFontScale(13.sp, 130),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            fontWeight = FontWeight(480)
                        )
                    )

                    // The old monthly price is shown, struck through, only when it is neither null
                    // nor empty.
                    if (!selectedOffer.oldMonthlyPrice.isNullOrEmpty()) {
                        Text(
                            text = selectedOffer.oldMonthlyPrice,
                            modifier = Modifier
                                .padding(start = 4.dp),
                            textDecoration = TextDecoration.LineThrough,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = limitFontScale(13.sp, 130),
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                fontWeight = FontWeight(480)
                            )
                        )
                    }
                }
            }
        }

        // This last weighted Spacer takes the same share of leftover height as the other two,
        // which keeps the renewal note near the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // Subs notes
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {

            // The auto-renewal note is centred by the Row's alignment in the Column.
            Text(
                text = stringResource(Res.string.renews_auto),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = limitFontScale(12.sp, 130),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    fontWeight = FontWeight(480),
                    textAlign = TextAlign.Center
                )
            )

        }

        // This gap keeps space between the renewal note and the bottom edge.
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
    }
}

/**
 * Previews the three option cards stacked inside the app theme, without a view model or pager, so
 * each card shows at its natural height.
 */
@Composable
@Preview
fun SubscriptionPreview() {
    // The app theme is applied so the cards use the same colour scheme as the screen.
    GroundKmpAppTheme {

        // The column fills the width, like the pager pages, so the cards are shown at full width.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        )
        {

            // Each card gets a plain Modifier here, the same as in the measuring pass, so the
            // preview shows the size that pass would measure.
            ProOption(modifier = Modifier)

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )

            PremiumOption(modifier = Modifier)

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )

            VantageOption(modifier = Modifier)
        }
    }
}
