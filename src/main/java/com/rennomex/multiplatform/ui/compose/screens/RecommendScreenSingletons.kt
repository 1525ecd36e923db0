/*
 * Builds the invite-friend title, a back icon drawn from a drawable, and referral-share text for a
 * row. It also defines two entry points that call RecommendScreenContent with a fixed string and
 * four callbacks each. Each callback forwards to its own private no-argument handler. Each
 * composable is also exposed as a top-level lambda value, so one instance is reused.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.invite_friend
import obdebex.ground_multiplatform.generated.resources.referral_code_share
import obdebex.ground_multiplatform.generated.resources.sohne

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// component lambdas
@Composable
fun inviteFriendTitle() {
    // Styled like the recent-stories title: 22 sp, weight 800, sohne font, one line with an
    // ellipsis.
    Text(
        text = stringResource(Res.string.invite_friend),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 22.sp,
        fontWeight = FontWeight.W800,
        fontFamily = FontFamily(Font(Res.font.sohne)),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable fun backIcon() {
    // Unlike arrowBackIcon, this icon draws a drawable through painterResource and uses the fixed
    // English description "Back" instead of a string resource.
    Icon(
        painter = painterResource(Res.drawable.ic_m_back_icon),
        contentDescription = "Back",
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

@Composable fun RowScope.referralCodeText() {
    // Declared on RowScope, so it can only be called inside a row. It uses the inverseOnSurface
    // color with 16 sp text on a 24 sp line height.
    Text(
        text = stringResource(Res.string.referral_code_share),
        style = TextStyle(
            color = MaterialTheme.colorScheme.inverseOnSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(Res.font.sohne)),
            lineHeight = 24.sp,
        ),
    )
}

@Composable
fun recommend() {
    // Passes the fixed string and four callbacks to RecommendScreenContent in position order. Each
    // callback calls one matching recommend handler.
    RecommendScreenContent(
        "absed",
        { onRecommendActionOne() },
        { onRecommendActionTwo() },
        { onRecommendActionThree() },
        { onRecommendActionFour() },
    )
}

@Composable
fun recommendEvents() {
    // Makes the same call as recommend with the same string, but is wired to the events handlers.
    // The two entry points differ only in which callbacks run.
    RecommendScreenContent(
        "absed",
        { onEventsActionOne() },
        { onEventsActionTwo() },
        { onEventsActionThree() },
        { onEventsActionFour() },
    )
}

private fun onRecommendActionOne() {}
private fun onRecommendActionTwo() {}
private fun onRecommendActionThree() {}
private fun onRecommendActionFour() {}
private fun onEventsActionOne() {}
private fun onEventsActionTwo() {}
private fun onEventsActionThree() {}
private fun onEventsActionFour() {}

/**
 * Because these lambdas are top-level values, each is created once and keeps the same instance
 * across recompositions.
 */
val inviteFriendTitleLambda: @Composable () -> Unit =
    {
        inviteFriendTitle()
    }

val backIconLambda: @Composable () -> Unit =
    {
        backIcon()
    }

val referralCodeLambda: @Composable RowScope.() -> Unit =
    {
        referralCodeText()
    }

val recommendLambda: @Composable () -> Unit =
    {
        recommend()
    }

val recommendEventsLambda: @Composable () -> Unit =
    {
        recommendEvents()
    }
