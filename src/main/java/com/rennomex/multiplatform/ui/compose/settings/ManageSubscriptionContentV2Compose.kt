/*
 * Builds the subscription management screen from a single SettingsAccountContent: a lazy list of
 * an account summary, one card per plan, optional options and free-trial entries, restore and
 * support rows, and an upgrade card for free accounts. Data only flows down, and every tap goes
 * back out through the callbacks handed to the top-level composable, which passes them to the
 * pieces unchanged or bound to a plan or account action. The only state kept here is the text
 * layout result in the upgrade card, which feeds the dashed underline drawn behind its
 * description.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.design.GroundDefaultLightColor
import com.rennomex.multiplatform.ui.design.LocalColorScheme
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsAccountContent
import com.rennomex.multiplatform.ui.domain.profile.SettingsAccountPlan
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.UserAccountActionOption

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.accept_free_trial
import obdebex.ground_multiplatform.generated.resources.cancel_subscription
import obdebex.ground_multiplatform.generated.resources.change_plan
import obdebex.ground_multiplatform.generated.resources.expires
import obdebex.ground_multiplatform.generated.resources.renews
import obdebex.ground_multiplatform.generated.resources.settings_account_active
import obdebex.ground_multiplatform.generated.resources.settings_account_additional_subscription
import obdebex.ground_multiplatform.generated.resources.settings_account_all_subscriptions_active
import obdebex.ground_multiplatform.generated.resources.settings_account_already_subscribed
import obdebex.ground_multiplatform.generated.resources.settings_account_contact_support
import obdebex.ground_multiplatform.generated.resources.settings_account_expires_description
import obdebex.ground_multiplatform.generated.resources.settings_account_free
import obdebex.ground_multiplatform.generated.resources.settings_account_free_description
import obdebex.ground_multiplatform.generated.resources.settings_account_institution_description
import obdebex.ground_multiplatform.generated.resources.settings_account_primary_subscription
import obdebex.ground_multiplatform.generated.resources.settings_account_promo_description
import obdebex.ground_multiplatform.generated.resources.settings_account_renews_description
import obdebex.ground_multiplatform.generated.resources.settings_account_subscription
import obdebex.ground_multiplatform.generated.resources.settings_account_support_label
import obdebex.ground_multiplatform.generated.resources.settings_account_upgrade_card_title
import obdebex.ground_multiplatform.generated.resources.settings_account_upgrade_description_emphasis
import obdebex.ground_multiplatform.generated.resources.settings_account_upgrade_description_intro
import obdebex.ground_multiplatform.generated.resources.settings_account_upgrade_today

/**
 * Emits the list items in a fixed order: summary, plan cards, subscription options, free-trial
 * card, support section, then the free-account upgrade card. The options and free-trial items
 * depend on content flags, and the last item needs a free subscription plus a matching account
 * action. A free account with the trial banner flag set therefore shows two upgrade cards, one
 * after the support section. Callbacks are not wrapped, except the account action, which is bound
 * to the option it was built from.
 */
@Composable
internal fun ManageSubscriptionContentV2Compose(
    content: SettingsAccountContent,
    onAccountAction: (UserAccountActionOption) -> Unit,
    onPlanUpgrade: (SubscriptionPlan) -> Unit,
    onPlanCancel: (SubscriptionPlan) -> Unit,
    onSubscriptionOptions: () -> Unit,
    onAcceptFreeTrial: () -> Unit,
    onRestore: () -> Unit,
    onContactSupport: () -> Unit
) {
    // Items are 24dp apart, and the 48dp bottom padding leaves space below the last item when
    // scrolled to the end.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // The summary item has no key, so its position-based identity relies on it always being
        // emitted first.
        item {
            ManageSubscriptionSummaryV2Compose(
                content = content
            )
        }
        // Plan cards are keyed by plan id, so ids must be unique within content.plans, because
        // LazyColumn rejects duplicate keys. With ids as keys, scroll position follows a card when
        // plans are added or reordered.
        content.plans.forEachIndexed { index, plan ->
            item(key = plan.subscriptionPlan.id) {
                // Only the plan at index 0 gets the primary heading. With three plans, indexes 1
                // and 2 both get the additional heading.
                SubscriptionPlanCardV2Compose(
                    plan = plan,
                    title = if (index == 0) {
                        stringResource(Res.string.settings_account_primary_subscription)
                    } else {
                        stringResource(Res.string.settings_account_additional_subscription)
                    },
                    onUpgrade = onPlanUpgrade,
                    onCancel = onPlanCancel,
                    showPlanChangeActions = content.showPlanChangeActions
                )
            }
        }
        // The options entry appears only when content asks for it. Its click goes straight to
        // onSubscriptionOptions with no plan attached.
        if (content.showSubscriptionOptions) {
            item {
                SubscriptionOptionsV2Compose(onClick = onSubscriptionOptions)
            }
        }
        if (content.showFreeTrialBanner) {
            item {
                // The free-trial card uses the accept-free-trial text for its button, and its
                // click is forwarded to onAcceptFreeTrial unchanged.
                UpgradeTodayCardV2Compose(
                    buttonText = stringResource(Res.string.accept_free_trial),
                    onUpgrade = onAcceptFreeTrial
                )
            }
        }
        item {
            // The support section is emitted for every account. isFree only decides whether it
            // gets an extra heading.
            SubscriptionSupportV2Compose(
                restoreTitle = content.restoreOption.title,
                restoreText = content.restoreOption.text,
                isFree = content.subscription.isFree,
                onRestore = onRestore,
                onContactSupport = onContactSupport
            )
        }
        // For free accounts, the first account action whose menuType is SUBSCRIPTION becomes an
        // upgrade card, and its text is the button label. If no action matches, no item is added.
        // Later matches are ignored.
        if (content.subscription.isFree) {
            content.accountActions
                .firstOrNull { it.menuType == MenuType.SUBSCRIPTION }
                ?.let { option ->
                    item {
                        UpgradeTodayCardV2Compose(
                            buttonText = option.text,
                            onUpgrade = { onAccountAction(option) }
                        )
                    }
                }
        }
    }
}

/**
 * Shows one of two layouts. Free accounts get a section title and description, with a free badge
 * overlaid at the top end. Paid accounts get one summary row per plan, followed by an all-active
 * note when it applies.
 */
@Composable
private fun ManageSubscriptionSummaryV2Compose(
    content: SettingsAccountContent
) {
    if (content.subscription.isFree) {
        // A Box lets the badge sit over the column's top-right corner while the text column keeps
        // its own padding.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                SettingsAccountSectionTitleV2Compose(title = stringResource(Res.string.settings_account_subscription))
                Text(
                    text = stringResource(Res.string.settings_account_free_description),
                    style = MaterialTheme.groundTypography.bodyNormal.withoutFontPadding(),
                    color = MaterialTheme.groundColors.typography_normal_text_normal_medium
                )
            }
            SettingsAccountBadgeV2Compose(
                text = stringResource(Res.string.settings_account_free),
                modifier = Modifier.align(Alignment.TopEnd),
                style = AccountBadgeStyle.Free
            )
        }
    } else {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only plans after the first get the additional wording. The third argument is passed by
            // position after the named ones.
            content.plans.forEachIndexed { index, plan ->
                SettingsAccountPlanSummaryV2Compose(
                    plan = plan,
                    isAdditional = index > 0,
                    true
                )
            }
            // The note shows when the list is empty or every plan is active. With two plans where
            // one is inactive, it is hidden.
            if (content.plans.isEmpty() || content.plans.all { it.subscriptionPlan.isActive }) {
                Text(
                    text = stringResource(Res.string.settings_account_all_subscriptions_active),
                    style = MaterialTheme.groundTypography.bodySubtext,
                    color = MaterialTheme.groundColors.typography_normal_text_normal_medium
                )
            }
        }
    }
}

/**
 * Draws one plan as a heading above a bordered card. The card has a badge row, a description, an
 * optional renew or expiry date, and optional change and cancel buttons. The buttons hand the
 * plan's SubscriptionPlan back to the caller's upgrade or cancel callback.
 */
@Composable
private fun SubscriptionPlanCardV2Compose(
    plan: SettingsAccountPlan,
    title: String,
    onUpgrade: (SubscriptionPlan) -> Unit,
    onCancel: (SubscriptionPlan) -> Unit,
    showPlanChangeActions: Boolean
) {
    val subscriptionPlan = plan.subscriptionPlan

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = title,
                style = MaterialTheme.groundTypography.bodyNormal.withoutFontPadding(),
                color = MaterialTheme.groundColors.typography_normal_text_normal_medium
            )
        }

        // The transparent container means only the 1dp translucent border marks out the card
        // against the screen background.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            border = BorderStroke(1.dp, MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min)
        ) {
            Column(modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 24.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .padding(vertical = 14.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tier and source badges are grouped so they stay together at the start of the
                    // header row.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        SettingsAccountPlanBadgeV2Compose(plan = plan.tier)
                        SettingsAccountBadgeV2Compose(
                            text = subscriptionPlan.source,
                            style = AccountBadgeStyle.Outlined
                        )
                    }
                    // For active plans, the indicator row takes all the width left over through
                    // weight(1f), and its End arrangement pushes the dot and label to the right
                    // edge. Inactive plans leave that space empty.
                    if (subscriptionPlan.isActive) {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(
                                4.dp,
                                Alignment.End
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Surface(
                                modifier = Modifier.size(8.dp),
                                shape = CircleShape,
                                color = MaterialTheme.groundColors.utility_confirmation
                            ) {}
                            Text(
                                text = stringResource(Res.string.settings_account_active),
                                style = MaterialTheme.groundTypography.labelSm.withoutFontPadding(),
                                color = MaterialTheme.groundColors.utility_confirmation
                            )
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The description text comes from subscriptionDescription below, which chooses
                    // by store id first and renewal second.
                    Text(
                        text = subscriptionPlan.subscriptionDescription(),
                        style = MaterialTheme.groundTypography.bodySubtext.withoutFontPadding(),
                        color = MaterialTheme.groundColors.typography_normal_text_normal_medium
                    )
                }

                // The date row is skipped when endDate is empty. When it shows, the label reads
                // renews if willRenew is set and expires otherwise, and endDate is shown as given.
                if (subscriptionPlan.endDate.isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        SettingsAccountKeyValueRowV2Compose(
                            key = stringResource(if (subscriptionPlan.willRenew) Res.string.renews else Res.string.expires),
                            value = subscriptionPlan.endDate
                        )
                    }
                }

                // Institution plans cannot be changed from here
                if ((showPlanChangeActions && subscriptionPlan.canUpgrade && subscriptionPlan.storeId != "institution") || subscriptionPlan.canCancel) {
                    // This condition must match the two inner checks. If it were looser, an empty
                    // column would still add 24dp of top padding under the card content.
                    Column(
                        modifier = Modifier.padding(top = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (showPlanChangeActions && subscriptionPlan.canUpgrade && subscriptionPlan.storeId != "institution") {
                            // A plan without its own buttonText falls back to the generic
                            // change-plan label.
                            SettingsAccountButtonV2Compose(
                                text = subscriptionPlan.buttonText ?: stringResource(Res.string.change_plan),
                                onClick = { onUpgrade(subscriptionPlan) },
                                style = AccountButtonStyle.SecondaryFilled
                            )
                        }
                        // Cancel ignores showPlanChangeActions and the store id. An institution
                        // plan with canCancel set shows only the cancel button.
                        if (subscriptionPlan.canCancel) {
                            SettingsAccountButtonV2Compose(
                                text = stringResource(Res.string.cancel_subscription),
                                onClick = { onCancel(subscriptionPlan) },
                                style = AccountButtonStyle.Destructive
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stacks a restore row and a contact-support row, with a divider between them. Free accounts also
 * get a heading above both rows. Each row sends its tap to the matching callback without any
 * arguments.
 */
@Composable
private fun SubscriptionSupportV2Compose(
    restoreTitle: String,
    restoreText: String,
    isFree: Boolean,
    onRestore: () -> Unit,
    onContactSupport: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isFree) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(Res.string.settings_account_already_subscribed),
                    style = MaterialTheme.groundTypography.headlineSm.withoutFontPadding(),
                    color = MaterialTheme.groundColors.typography_normal_text_normal_max
                )
            }
        }

        // The restore title and button text come from content.restoreOption, while the support row
        // uses fixed string resources.
        SubscriptionSupportActionRowV2Compose(
            title = restoreTitle,
            actionLabel = restoreText,
            onClick = onRestore
        )

        HorizontalDivider(color = MaterialTheme.groundColors.strokes_opaque_stroke_min)

        SubscriptionSupportActionRowV2Compose(
            title = stringResource(Res.string.settings_account_support_label),
            actionLabel = stringResource(Res.string.settings_account_contact_support),
            onClick = onContactSupport
        )
    }
}

/**
 * The title takes the remaining width through weight(1f), which pushes the pill button to the end
 * of the row. A long title wraps rather than squeezing the button.
 */
@Composable
private fun SubscriptionSupportActionRowV2Compose(
    title: String,
    actionLabel: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.groundTypography.bodyNormalBold.withoutFontPadding(),
            color = MaterialTheme.groundColors.typography_normal_text_normal_max
        )
        // The 1000dp corner radius is far larger than the 28dp height, so the button ends are
        // fully round whatever the label width.
        Button(
            onClick = onClick,
            modifier = Modifier.height(28.dp),
            shape = RoundedCornerShape(1000.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.groundColors.buttons_secondary_secondary_default
            ),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
            contentPadding = PaddingValues(horizontal = 12.dp)
        ) {
            Text(
                text = actionLabel,
                style = MaterialTheme.groundTypography.utilitySm.withoutFontPadding(),
                color = MaterialTheme.groundColors.typography_labels_label_primary_normal
            )
        }
    }
}

/**
 * Always draws the card with the fixed GroundDefaultLightColor palette instead of the current
 * theme, so the card looks the same in any theme. The heading above the card sits on the screen
 * background, so it still uses the theme's colors. The same palette is provided as
 * LocalColorScheme around the button.
 */
@Composable
internal fun UpgradeTodayCardV2Compose(
    buttonText: String,
    onUpgrade: () -> Unit
) {
    val color = GroundDefaultLightColor

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(Res.string.settings_account_upgrade_today),
                style = MaterialTheme.groundTypography.headlineMd.withoutFontPadding(),
                color = MaterialTheme.groundColors.typography_normal_text_normal_max
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = color.backgrounds_cards_card_locked_bg)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(Res.string.settings_account_upgrade_card_title),
                    style = MaterialTheme.groundTypography.sectionTitleMd.withoutFontPadding(),
                    color = color.typography_normal_text_normal_max
                )
                // The underline offsets are computed from these two strings. They must match the
                // exact text built below: the intro, one space, then the emphasis.
                val introText = stringResource(Res.string.settings_account_upgrade_description_intro)
                val emphasisText = stringResource(Res.string.settings_account_upgrade_description_emphasis)
                // The +1 skips the space appended after the intro. With a 10-character intro and a
                // 5-character emphasis, emphasisStart is 11 and emphasisEnd is 16, so characters
                // 11 through 15 are covered.
                val emphasisStart = introText.length + 1
                val emphasisEnd = emphasisStart + emphasisText.length
                // The result is filled in by onTextLayout, and the draw phase reads it. Until the
                // first layout it is null and nothing is drawn. Because it is state read while
                // drawing, each new layout result causes a redraw with fresh positions.
                var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
                // Draws a dashed underline below the emphasized part, line by line
                val dashedUnderlineModifier = Modifier.drawBehind {
                    // Without a layout there are no character positions to measure, so the draw
                    // step exits early.
                    val result = layoutResult ?: return@drawBehind
                    val strokeWidth = 1.dp.toPx()
                    val dashWidth = 2.dp.toPx()
                    // emphasisEnd - 1 is the last emphasized character. Using emphasisEnd itself
                    // could point one line too far when the emphasis ends exactly at a line break.
                    val firstLine = result.getLineForOffset(emphasisStart)
                    val lastLine = result.getLineForOffset(emphasisEnd - 1)

                    for (line in firstLine..lastLine) {
                        // Clamps the emphasized range to the part on this line, so an emphasis
                        // that wraps gets one segment per line. getLineEnd with visibleEnd true
                        // drops trailing whitespace, so no underline is drawn under a space left
                        // at a wrap.
                        val lineStart = maxOf(emphasisStart, result.getLineStart(line))
                        val lineEnd = minOf(emphasisEnd, result.getLineEnd(line, true))
                        // Skips lines with no emphasized characters. If the emphasis string is
                        // empty, every line is skipped and nothing is drawn.
                        if (lineStart >= lineEnd) continue

                        // Horizontal positions in the primary direction give the left and right
                        // edges of the segment on this line.
                        val startX = result.getHorizontalPosition(lineStart, true)
                        val endX = result.getHorizontalPosition(lineEnd, true)
                        // Subtracting the stroke width keeps the line just inside the bottom of
                        // the text line, so it is not clipped at the Text bounds.
                        val underlineY = result.getLineBottom(line) - strokeWidth
                        drawLine(
                            color = color.typography_normal_text_normal_max,
                            start = Offset(startX, underlineY),
                            end = Offset(endX, underlineY),
                            strokeWidth = strokeWidth,
                            cap = StrokeCap.Round,
                            pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(strokeWidth, dashWidth)
                            )
                        )
                    }
                }
                Text(
                    text = buildAnnotatedString {
                        append(introText)
                        append(" ")
                        // Only the font family and weight are taken from the bold style, so size
                        // and color still come from the bodyNormal base style applied to the whole
                        // Text.
                        withStyle(
                            SpanStyle(
                                fontFamily = MaterialTheme.groundTypography.bodyNormalBold.fontFamily,
                                fontWeight = MaterialTheme.groundTypography.bodyNormalBold.fontWeight
                            )
                        ) {
                            append(emphasisText)
                        }
                    },
                    modifier = dashedUnderlineModifier,
                    style = MaterialTheme.groundTypography.bodyNormal.withoutFontPadding(),
                    color = color.typography_normal_text_normal_max,
                    onTextLayout = { layoutResult = it }
                )
                // The button is wrapped so that LocalColorScheme supplies the same light palette
                // used by the card around it.
                CompositionLocalProvider(LocalColorScheme provides color) {
                    SettingsAccountButtonV2Compose(
                        text = buttonText,
                        onClick = onUpgrade
                    )
                }
            }
        }
    }
}

/**
 * Picks the plan's description in a fixed order: institution store, promo store, then renewing or
 * expiring. A promo plan with willRenew set still gets the promo text, because the store checks
 * come first. Only the renewing text has an argument, which is the plan's source.
 */
@Composable
private fun SubscriptionPlan.subscriptionDescription(): String {
    return when {
        storeId == "institution" -> stringResource(Res.string.settings_account_institution_description)
        storeId == "promo" -> stringResource(Res.string.settings_account_promo_description)
        willRenew -> stringResource(Res.string.settings_account_renews_description, source)
        else -> stringResource(Res.string.settings_account_expires_description)
    }
}
