/*
 * Runs a free-trial offer flow that a view model's state stream drives: four intro steps, a
 * loading view, an error view with a close button, and an offer screen that lists benefits above a
 * purchase button and a skip link. FreeTrialScreen collects uiStateTrial and draws one composable
 * per state type. Each step's click calls the model to move to the next state, so progress lives
 * in the model rather than here. On the offer screen, purchase and skip clicks go back to the
 * model with the product id, offer and offer type from the same Content state. Skip and close also
 * call the caller's back callback with the onboarding flags. The benefit list, plan line and
 * payment wording switch between a premium string set and a vantage set, depending on the
 * subscription type.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_ground_brand
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepFour
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepOne
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepThree
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepTwo
import com.rennomex.multiplatform.ui.domain.subscription.FreeTrialOption
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialUiState
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialViewModel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.close
import obdebex.ground_multiplatform.generated.resources.enjoy_week_free_premium_trial
import obdebex.ground_multiplatform.generated.resources.enjoy_week_free_vantage_trial
import obdebex.ground_multiplatform.generated.resources.ic_m_check
import obdebex.ground_multiplatform.generated.resources.please_restart_app_or_try_later
import obdebex.ground_multiplatform.generated.resources.skip_free_trial
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_subscription
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.trial_fifth_option
import obdebex.ground_multiplatform.generated.resources.trial_fifth_option_vantage
import obdebex.ground_multiplatform.generated.resources.trial_first_point
import obdebex.ground_multiplatform.generated.resources.trial_first_point_vantage
import obdebex.ground_multiplatform.generated.resources.trial_fotrh_option
import obdebex.ground_multiplatform.generated.resources.trial_fotrh_option_vantage
import obdebex.ground_multiplatform.generated.resources.trial_payment_premium_info
import obdebex.ground_multiplatform.generated.resources.trial_payment_premium_new_info
import obdebex.ground_multiplatform.generated.resources.trial_payment_vantage_info
import obdebex.ground_multiplatform.generated.resources.trial_second_option
import obdebex.ground_multiplatform.generated.resources.trial_second_option_vantage
import obdebex.ground_multiplatform.generated.resources.trial_sixth_option
import obdebex.ground_multiplatform.generated.resources.trial_sixth_option_vantage
import obdebex.ground_multiplatform.generated.resources.trial_third_option
import obdebex.ground_multiplatform.generated.resources.trial_third_option_vantage
import obdebex.ground_multiplatform.generated.resources.unlock_free_trial
import obdebex.ground_multiplatform.generated.resources.welcome_free_trial

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Holds no state of its own; it draws the model's current trial state and passes navigation
 * outward through the two callbacks. The flags handed to each callback come from the state object
 * of the branch that fired it.
 */
@Composable
public fun FreeTrialScreen(
  model: FreeTrialViewModel,
  onPurchaseCompleted:
    (
      fromOnboarding: Boolean, isGuest: Boolean, showPostPurchaseSurveyAfterRegistration: Boolean,
    ) -> Unit,
  onBackClicked: (fromOnboarding: Boolean, showPostPurchaseSurveyAfterRegistration: Boolean) ->
    Unit,
) {
  // The theme is fixed to dark mode whatever the system setting is, so scheme colours read below,
  // such as onBackground, resolve from the dark scheme.
  val isDarkTheme = true
  GroundKmpAppTheme(darkMode = isDarkTheme) {
    Surface(color = md_theme_ground_brand) {
      // Observe ui state from ViewModel
      val state = model.uiStateTrial.collectAsState().value

      // Each emission from uiStateTrial recomposes this block. A new state type replaces the
      // previous branch's UI and drops anything remembered inside it, such as the offer list's
      // scroll position.
      when (state) {
        is FreeTrialUiState.Step1 -> {
          // The intro steps form a fixed chain: each step's click calls the model method for the
          // following step, and step four calls goToContent. Nothing here skips or reorders steps.
          TrialScreenStepOne(onClick = { model.goToStepTwo() })
        }
        is FreeTrialUiState.Step2 -> {
          TrialScreenStepTwo(onClick = { model.goToStepThree() })
        }
        is FreeTrialUiState.Step3 -> {
          TrialScreenStepThree(onClick = { model.goToStepFour() })
        }
        is FreeTrialUiState.Step4 -> {
          TrialScreenStepFour(onClick = { model.goToContent() })
        }
        is FreeTrialUiState.Content -> {
          // Keyed on productId, the impression is tracked when Content first composes. It fires
          // again only if the product id changes, or if Content leaves and re-enters composition.
          // Ordinary recompositions, such as a new price string, do not fire it again.
          LaunchedEffect(key1 = state.productId) { model.trackGroundPaywallImpression() }
          // The skip lambda records the event first and only then calls onBackClicked, so tracking
          // happens before the caller navigates away. The purchase lambda only hands the Content
          // state's offer, product id and offer type to startFreeTrial. This screen calls
          // onPurchaseCompleted only when the model later emits PurchaseComplete.
          FreeTrialScreenContent(
            subscriptionType = state.subscriptionType,
            price = state.price,
            expirationDate = state.endDate,
            onSkipClick = { type ->
              model.trackSkipEvent(
                subscriptionType = type,
                productId = state.productId,
                closeButtonType = "Skip",
              )
              onBackClicked(state.fromOnboarding, state.showPostPurchaseSurveyAfterRegistration)
            },
            onPurchaseClicked = { subscriptionType ->
              model.startFreeTrial(
                subscriptionType = subscriptionType,
                subscriptionOffer = state.subscriptionOffer,
                productId = state.productId,
                offerType = state.offerType,
                closeButtonType = "Skip",
              )
            },
          )
        }

        is FreeTrialUiState.Loading -> {
          LoadingScreen()
        }

        is FreeTrialUiState.Error -> {
          // Message and subMessage come from the Error state, while the close label is a fixed
          // text instead of TrialErrorScreen's localized default. The trailing lambda becomes
          // onClick and sends the user back with the state's onboarding flags.
          TrialErrorScreen(
            message = state.message,
            subMessage = state.subMessage,
            closeLabel = "Close",
            color = MaterialTheme.colorScheme.onBackground,
          ) {
            onBackClicked(state.fromOnboarding, state.showPostPurchaseSurveyAfterRegistration)
          }
        }
        is FreeTrialUiState.PurchaseComplete -> {
          // This branch draws nothing inside the Surface. It passes the onboarding, guest and
          // survey flags to the caller, which decides where to go next.
          onPurchaseCompleted(
            state.fromOnboarding,
            state.isGuest,
            state.showPostPurchaseSurveyAfterRegistration,
          )
        }
      }
    }
  }
}

/**
 * Has no state of its own apart from scroll state. A scrolling list (title, subtitle, plan line,
 * six benefit rows, payment terms) fills the height above a fixed bottom area holding the purchase
 * button and skip link. Both clicks report subscriptionType back unchanged, so the caller decides
 * what it means. The opt-in is needed for TopAppBar and its scroll behaviour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FreeTrialScreenContent(
  subscriptionType: SubscriptionType,
  price: String,
  expirationDate: String,
  onSkipClick: (SubscriptionType) -> Unit,
  onPurchaseClicked: (SubscriptionType) -> Unit,
) {
  // The pinned behaviour never collapses the bar. Hooking its nestedScrollConnection onto the
  // Scaffold lets it receive the list's scroll events.
  val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
  Scaffold(
    modifier =
      Modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
    topBar = {
      TopAppBar(title = { Text(text = "") }, colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background))
    },
    containerColor = MaterialTheme.colorScheme.background,
  ) { values ->
    Column(
      modifier = Modifier.padding(values)
        .fillMaxWidth()
        .fillMaxHeight(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Remembered at this level, so the list keeps its scroll position across recompositions such
      // as a changed price. It resets only when this composable leaves composition.
      val state = rememberLazyListState()

      // Only PREMIUM_MONTHLY and PREMIUM_YEARLY get the premium strings. Every other type, for
      // example VANTAGE_YEARLY, falls into else and gets the vantage strings. Both lists hold six
      // entries in matching order.
      val trialOptions = when (subscriptionType) {
        SubscriptionType.PREMIUM_MONTHLY,
        SubscriptionType.PREMIUM_YEARLY ->
          listOf(
            FreeTrialOption(
              option = stringResource(Res.string.trial_first_point),
            ),
            FreeTrialOption(
              option = stringResource(Res.string.trial_second_option),
            ),
            FreeTrialOption(
              option = stringResource(Res.string.trial_third_option),
            ),
            FreeTrialOption(
              option = stringResource(Res.string.trial_fotrh_option),
            ),
            FreeTrialOption(
              option = stringResource(Res.string.trial_fifth_option),
            ),
            FreeTrialOption(
              option = stringResource(Res.string.trial_sixth_option),
            ),
          )

        else ->
          listOf(
            FreeTrialOption(
              option = stringResource(Res.string.trial_first_point_vantage),
            ),
            FreeTrialOption(
              option = stringResource(Res.string.trial_second_option_vantage),
            ),
            FreeTrialOption(
              option = stringResource(Res.string.trial_third_option_vantage),
            ),
            FreeTrialOption(
              option = stringResource(Res.string.trial_fotrh_option_vantage),
            ),
            FreeTrialOption(
              option = stringResource(Res.string.trial_fifth_option_vantage),
            ),
            FreeTrialOption(
              option = stringResource(Res.string.trial_sixth_option_vantage),
            ),
          )
      }

      // Column measures weighted children after the others. weight(1f) therefore gives the list
      // only the height left over by the bottom button column, which keeps the button and skip
      // link on screen while the list scrolls.
      Box(
        modifier = Modifier.fillMaxWidth().weight(1f),
        contentAlignment = Alignment.TopCenter,
      ) {
        // Item order here is the visual order: welcome title, unlock subtitle, plan line, one row
        // per entry of trialOptions, then the payment terms.
        LazyColumn(
          modifier = Modifier.fillMaxWidth().padding(start = 18.dp, end = 18.dp),
          state = state,
        ) {
          // Add welcome & unlock items
          item {
            WelcomeToTrial()
          }
          item {
            UnlockToTrial()
          }

          // Add enjoy trial item
          item {
            EnjoyTrial(subscriptionType)
          }

          // Add list of trial options
          items(trialOptions) { option ->
            TrialOption(option = option)
          }

          // Add payment trial option
          item {
            // Price and expiration date pass through untouched; PaymentTrial decides which
            // wording, if any, uses them.
            PaymentTrial(
              subscriptionType = subscriptionType,
              price = price,
              expirationDate = expirationDate,
            )
          }
        }
      }

      // Sits outside the scrolling list, so it stays visible whatever the scroll position. Its
      // 16.dp side padding differs from the list's 18.dp.
      Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // Payment Button
        val interaction = remember { MutableInteractionSource() }
        val modifier =
          Modifier.fillMaxWidth()
            .padding(top = 20.dp)

        Row(
          modifier = modifier,
          verticalAlignment = Alignment.Top,
          horizontalArrangement = Arrangement.Start,
        ) {
          // This is the same Material 3 Button imported above, written fully qualified. A click
          // only reports the current subscriptionType. The remembered interaction source keeps
          // press state across recompositions, and nothing else in this file reads it.
          androidx.compose.material3.Button(
            onClick = { onPurchaseClicked(subscriptionType) },
            modifier =
              Modifier.fillMaxWidth()
                .padding(bottom = 8.dp)
                .height(50.dp),
            colors =
              ButtonDefaults.buttonColors(
                containerColor = md_theme_ground_brand_yellow,
              ),
            interactionSource = interaction,
          ) {
            Text(text = "")
          }

        }

        Row(
          modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Center,
        ) {
          // The skip link is a clickable Text rather than a Button. It reports the same
          // subscriptionType as the purchase button, and FreeTrialScreen turns that into a skip
          // event plus a back navigation.
          Text(
            text = stringResource(Res.string.skip_free_trial),
            modifier =
              Modifier.padding(top = 16.dp, bottom = 12.dp, start = 8.dp).clickable(
                onClick = {
                  onSkipClick(subscriptionType)
                },
              ),
            color = md_theme_ground_universal_white,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
          )
        }
      }
    }
  }
}

/**
 * Second list item; its 20.dp top padding separates it from the large centered title above.
 */
@Composable
public fun UnlockToTrial() {
  Text(
    text = stringResource(Res.string.unlock_free_trial),
    modifier = Modifier.padding(top = 20.dp, bottom = 10.dp),
    color = md_theme_ground_universal_white,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(Res.font.sohne)),
  )
}

/**
 * First list item. lineHeight equals fontSize (38.sp), so wrapped lines of the heading sit with no
 * extra leading.
 */
@Composable
public fun WelcomeToTrial() {
  Text(
    text = stringResource(Res.string.welcome_free_trial),
    modifier =
      Modifier.padding(bottom = 10.dp)
        .fillMaxWidth(),
    color = md_theme_ground_universal_white,
    fontSize = 38.sp,
    lineHeight = 38.sp,
    fontFamily = FontFamily(Font(Res.font.sohne)),
    textAlign = TextAlign.Center,
  )
}

/**
 * Uses the same split as the benefit list: both premium plans get the premium week-trial line, and
 * any other type gets the vantage line.
 */
@Composable
public fun EnjoyTrial(subscriptionType: SubscriptionType) {
  val stringRes =
    when (subscriptionType) {
      SubscriptionType.PREMIUM_MONTHLY,
      SubscriptionType.PREMIUM_YEARLY -> Res.string.enjoy_week_free_premium_trial

      else -> Res.string.enjoy_week_free_vantage_trial
    }
  Text(
    text = stringResource(stringRes),
    modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
    color = md_theme_ground_universal_white,
    fontSize = 14.sp,
    fontFamily = FontFamily(Font(Res.font.sohne)),
  )
}

/**
 * Last list item; it builds the small-print billing text from the plan type, price and expiration
 * date.
 */
@Composable
public fun PaymentTrial(
  subscriptionType: SubscriptionType,
  price: String,
  expirationDate: String,
) {
  // Branches are checked in order. The first needs both a non-empty price and PREMIUM_YEARLY, and
  // it is the only branch that uses expirationDate. A PREMIUM_YEARLY plan whose price has length 0
  // falls through to the third branch and gets the shorter premium text. PREMIUM_MONTHLY takes the
  // second branch whatever the price is. Any other type, such as VANTAGE_YEARLY in the preview,
  // gets the vantage text with the price.
  val info =
    if ((price.length > 0) && subscriptionType == SubscriptionType.PREMIUM_YEARLY) {
      // Argument order matters for the format string: expirationDate is passed before price.
      stringResource(Res.string.trial_payment_premium_new_info, expirationDate, price)
    } else if (subscriptionType == SubscriptionType.PREMIUM_MONTHLY) {
      stringResource(Res.string.trial_payment_premium_info, price)
    } else if (subscriptionType == SubscriptionType.PREMIUM_YEARLY) {
      stringResource(Res.string.trial_payment_premium_info, price)
    } else {
      stringResource(Res.string.trial_payment_vantage_info, price)
    }

  Text(
    text = info,
    modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
    color = md_theme_ground_universal_white,
    fontSize = 12.sp,
    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
    lineHeight = 14.sp,
  )
}

/**
 * One benefit row: a 24.dp check icon tinted with the brand yellow, then the benefit text. Rows
 * are spaced by their 12.dp bottom padding.
 */
@Composable
public fun TrialOption(option: FreeTrialOption) {
  Row(
    modifier = Modifier.fillMaxWidth().padding(top = 0.dp, bottom = 12.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // align(CenterVertically) overrides the Row's Top alignment for the icon alone, so it stays
    // centered against the text when the text wraps onto several lines.
    Image(
      painter = painterResource(Res.drawable.ic_m_check),
      contentDescription = "Check icon",
      modifier =
        Modifier.padding(top = 0.dp, bottom = 0.dp).align(Alignment.CenterVertically).size(24.dp),
      colorFilter = ColorFilter.tint(md_theme_ground_brand_yellow),
    )
    Text(
      text = option.option,
      modifier = Modifier.padding(start = 8.dp, top = 0.dp, bottom = 0.dp),
      color = md_theme_ground_universal_white,
      fontSize = 14.sp,
      fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
    )
  }
}

/**
 * Lays out an error screen: message and submessage are centered in the space above a rounded close
 * button. The default parameters call stringResource, which works because the function itself is
 * composable. Callers can replace any text, as FreeTrialScreen does with the close label. The
 * modifier parameter is applied only to the inner Box, where weight(1f) is added to it, and not to
 * the outer Column.
 */
@Composable
public fun TrialErrorScreen(
  modifier: Modifier = Modifier,
  message: String =
    stringResource(
      resource = Res.string.something_went_wrong_subscription,
    ),
  subMessage: String =
    stringResource(
      resource = Res.string.please_restart_app_or_try_later,
    ),
  closeLabel: String = stringResource(resource = Res.string.close),
  color: Color = MaterialTheme.colorScheme.onBackground,
  onClick: () -> Unit,
) {
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // weight(1f) gives this Box the height left after the button and bottom row are measured. That
    // centers the messages in the upper area and pushes the button to the bottom.
    Box(
      modifier = modifier.weight(1f),
      contentAlignment = Alignment.Center
    ) {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // The 31.36.sp line height is 1.12 times the 28.sp font size.
        Text(
          text = message,
          modifier =
            Modifier.padding(start = 20.dp, end = 20.dp)
              .height(IntrinsicSize.Min),
          style =
            TextStyle(
              color = color,
              fontSize = 28.sp,
              fontWeight = FontWeight(680),
              fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
              textAlign = TextAlign.Center,
              lineHeight = 31.36.sp,
            ),
        )

        Text(
          text = subMessage,
          modifier =
            Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp)
              .height(IntrinsicSize.Min),
          color = color,
          fontSize = 14.sp,
          fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
          textAlign = TextAlign.Center,
        )
      }
    }

    // Placed after the weighted Box, so it sits near the bottom above the last row. inverseSurface
    // and inverseOnSurface pair up as its container and label colours.
    Button(
      onClick = onClick,
      modifier =
        Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 36.dp)
          .height(44.dp)
          .fillMaxWidth(),
      shape = RoundedCornerShape(40.dp),
      colors =
        ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.colorScheme.inverseSurface,
        ),
    ) {
      Text(
        text = closeLabel,
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.inverseOnSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
          ),
      )
    }

    Row(
      modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Center,
    ) {
      Text(
        text = "",
        modifier = Modifier
          .padding(start = 8.dp, top = 16.dp, bottom = 12.dp),
        color = md_theme_ground_universal_white,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
      )
    }

  }
}

@Preview
@Composable
public fun PreviewFreeTrialErroScreen() {
  // Passes only the click lambda, so the preview shows the localized default message, submessage
  // and close label.
  GroundKmpAppTheme(true) { TrialErrorScreen {} }
}

@Preview
@Composable
public fun PreviewFreeTrialScreen() {
  GroundKmpAppTheme(true) {
    // The preview uses VANTAGE_YEARLY, so it shows the vantage strings and the vantage payment text.
    FreeTrialScreenContent(
      SubscriptionType.VANTAGE_YEARLY,
      onSkipClick = {},
      onPurchaseClicked = {},
      price = "299.99",
      expirationDate = "1.01.2025",
    )
  }
}
