/*
 * Provides composable pieces for a subscription and profile management screen: a one-line title, a
 * close icon, and a preview that builds fixed sample data and renders ManageScreenContent with it.
 * The title and icon take their colors from MaterialTheme, so they follow the active color scheme.
 * The preview first resolves its string resources. It then packs them with hand-built option
 * objects into one list and wraps that list in UiStateUserSubscription.Content. Each callback it
 * passes does nothing, so interaction in the preview has no effect. The functions share no state,
 * and each can be called on its own inside a composition.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.AppVersionOption
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.UserEmailOption
import com.rennomex.multiplatform.ui.domain.profile.UserHelpOption
import com.rennomex.multiplatform.ui.domain.profile.UserPasswordOption
import com.rennomex.multiplatform.ui.domain.profile.UserRegisterAccountOption
import com.rennomex.multiplatform.ui.domain.profile.UserRestoreSubscriptionOption
import com.rennomex.multiplatform.ui.domain.profile.UserSubscriptionOption
import com.rennomex.multiplatform.ui.viewmodel.UiStateUserSubscription
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_version
import obdebex.ground_multiplatform.generated.resources.contact_us
import obdebex.ground_multiplatform.generated.resources.email
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import obdebex.ground_multiplatform.generated.resources.my_subscription
import obdebex.ground_multiplatform.generated.resources.need_help
import obdebex.ground_multiplatform.generated.resources.restore_purchase
import obdebex.ground_multiplatform.generated.resources.restore_purchase_troubles
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/** Single-line subscription title in the Sohne font. */
@Composable
fun myProfileTitleLambda() {
    // stringResource is a composable call, so this function can only run inside a composition.
    val title = stringResource(Res.string.my_subscription)
    // maxLines = 1 with Ellipsis keeps a long title on one line and cuts its end instead of
    // wrapping it. The weight is given as the number 800 and applied to the bundled Sohne font
    // resource.
    Text(
        text = title,
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 22.sp,
        fontWeight = FontWeight(800),
        fontFamily = FontFamily(Font(Res.font.sohne)),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/** Close icon tinted with the background content color. */
@Composable
fun closeIconLambda() {
    // The drawable is loaded through painterResource and tinted onBackground, the same color as
    // the title.
    Icon(
        painter = painterResource(Res.drawable.ic_m_close),
        contentDescription = "Localized description",
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

/** Manage screen content filled with sample options and no-op callbacks. */
@Composable
fun previewScreenLambda() {
    // The plan is built with positional arguments only, so adding, removing or reordering
    // SubscriptionPlan constructor parameters means this call must be changed to match.
    val mockPlans =
        listOf(
            SubscriptionPlan(
                "",
                null,
                "User plan 1",
                "Google Play",
                "Source",
                "Date",
                "Date",
                false,
                null,
                "Management text",
                "Subscription",
                false,
                true,
                true,
                null,
                "appStore",
            )
        )
    // These strings are resolved here, before the list is built, because the option constructors
    // below take plain strings rather than resource references.
    val restorePurchaseTitle = stringResource(Res.string.restore_purchase_troubles)
    val restorePurchaseDescription = stringResource(Res.string.restore_purchase)
    val needHelp = stringResource(Res.string.need_help)
    val askUs = stringResource(Res.string.contact_us)
    val email = stringResource(Res.string.email)
    // Used only by the help option below.
    val info = AuthUser("", "", "", "")
    // app_version is a format string, and the second argument fills its format argument.
    val appVersionMsg = stringResource(Res.string.app_version, "4.x.x")
    // Seven options, one of each type, kept in the order given here.
    val data =
        listOf(
            UserSubscriptionOption("1", "", "Text", false, false, "Manage", mockPlans),
            UserRegisterAccountOption(true, "Register Account"),
            UserEmailOption("email", true),
            UserPasswordOption("******", true),
            UserRestoreSubscriptionOption(restorePurchaseTitle, restorePurchaseDescription),
            UserHelpOption(needHelp, askUs, email, "config.feedbackEmail", info),
            AppVersionOption(appVersionMsg),
        )
    // Each callback is an empty lambda with the arity its parameter expects, and the two-argument
    // ones ignore both values, so no click in this preview changes anything.
    ManageScreenContent(
        content = UiStateUserSubscription.Content(data),
        onSubscribeClick = {},
        onSubscriptionDetail = { _, _ -> },
        onCancelPlanClick = {},
        onChangePlanClick = {},
        onRegisterAccountClick = {},
        onHelpClick = { _, _ -> },
        onRestoreClick = {},
        onChangeEmailClick = {},
        onChangePasswordClick = {},
        onShowWebCancelClick = {},
    )
}
