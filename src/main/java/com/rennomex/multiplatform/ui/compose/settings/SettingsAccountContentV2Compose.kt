/*
 * Renders the account settings screen as a lazy list built from one SettingsAccountContent value.
 * Every user action arrives as a callback, so the composables hold no state of their own. The main
 * composable stacks an account details section, a subscription section, an optional login method
 * section and a version footer. The subscription section hands per-plan wording to the plan
 * summary composable, which picks one of six summary string resources from the plan's end date,
 * its billing period and its position in the list. A private row composable lays out label and
 * value pairs, and a builder supplies a fully filled content value with one paid plan.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.AppVersionOption
import com.rennomex.multiplatform.ui.domain.profile.SettingsAccountContent
import com.rennomex.multiplatform.ui.domain.profile.SettingsAccountPlan
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.UserEmailOption
import com.rennomex.multiplatform.ui.domain.profile.UserHelpOption
import com.rennomex.multiplatform.ui.domain.profile.UserPasswordOption
import com.rennomex.multiplatform.ui.domain.profile.UserRestoreSubscriptionOption
import com.rennomex.multiplatform.ui.domain.profile.UserSubscriptionOption

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.register
import obdebex.ground_multiplatform.generated.resources.settings_account_additional_current_plan
import obdebex.ground_multiplatform.generated.resources.settings_account_additional_plan_summary
import obdebex.ground_multiplatform.generated.resources.settings_account_additional_plan_summary_without_period
import obdebex.ground_multiplatform.generated.resources.settings_account_current_plan
import obdebex.ground_multiplatform.generated.resources.settings_account_details
import obdebex.ground_multiplatform.generated.resources.settings_account_email
import obdebex.ground_multiplatform.generated.resources.settings_account_free
import obdebex.ground_multiplatform.generated.resources.settings_account_free_description
import obdebex.ground_multiplatform.generated.resources.settings_account_indefinite_article_a
import obdebex.ground_multiplatform.generated.resources.settings_account_indefinite_article_an
import obdebex.ground_multiplatform.generated.resources.settings_account_joined
import obdebex.ground_multiplatform.generated.resources.settings_account_login_method
import obdebex.ground_multiplatform.generated.resources.settings_account_manage_subscription
import obdebex.ground_multiplatform.generated.resources.settings_account_password
import obdebex.ground_multiplatform.generated.resources.settings_account_plan_summary
import obdebex.ground_multiplatform.generated.resources.settings_account_plan_summary_without_period
import obdebex.ground_multiplatform.generated.resources.settings_account_subscription
import obdebex.ground_multiplatform.generated.resources.settings_account_user_id
import obdebex.ground_multiplatform.generated.resources.settings_edit_action

import org.jetbrains.compose.resources.stringResource

import kotlin.collections.listOf

/**
 * Each section is a single LazyColumn item, so a whole section scrolls and recomposes as one unit
 * rather than row by row. The login method section and the divider before it are added only when
 * the email option, the password option or both are present. The version footer is always the last
 * item. Each callback is handed straight to its button or row without being wrapped.
 */
@Composable
fun SettingsAccountContentV2Compose(
    content: SettingsAccountContent,
    onManageSubscriptionClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onEditEmailClick: () -> Unit,
    onEditPasswordClick: () -> Unit,
) {
    // The padding applies to the list content rather than the viewport, so the 24dp at the top and
    // the 48dp at the bottom scroll together with the items.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 24.dp, bottom = 48.dp),
    ) {
        item {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SettingsAccountSectionTitleV2Compose(title = stringResource(Res.string.settings_account_details))
                Spacer(modifier = Modifier.height(8.dp))
                // The user ID row reads the id of the subscription option; the content has no
                // separate account id field.
                SettingsAccountIdentityRowV2Compose(
                    label = stringResource(Res.string.settings_account_user_id),
                    value = content.subscription.id,
                )
                HorizontalDivider(color = MaterialTheme.groundColors.strokes_opaque_stroke_min)
                // An empty join date shows a dash rather than a blank value. A non-empty date is
                // shown exactly as given, with no formatting.
                SettingsAccountIdentityRowV2Compose(
                    label = stringResource(Res.string.settings_account_joined),
                    value = content.joinedDate.ifEmpty { "—" },
                )
                // This 48dp gap sits inside the details item, so the space above the following
                // divider belongs to this section.
                Spacer(modifier = Modifier.height(48.dp))
            }
        }
        // The divider between the details and subscription sections reuses a single stored
        // composable lambda, firstDividerItem, instead of building a new lambda here.
        item(content = `ComposableSingletons$SettingsAccountContentV2ComposeKt`.firstDividerItem)
        item {
            Column(
                modifier = Modifier.padding(top = 8.dp, bottom = 48.dp, start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    SettingsAccountSectionTitleV2Compose(
                        title = stringResource(Res.string.settings_account_subscription),
                    )
                    // Free accounts get one Free badge. Paid accounts get one badge per distinct
                    // tier, so a monthly plan and an annual plan that are both tier vantage
                    // produce one badge, while the summaries below still list both plans.
                    if (content.subscription.isFree) {
                        SettingsAccountBadgeV2Compose(
                            text = stringResource(Res.string.settings_account_free),
                            style = AccountBadgeStyle.Free,
                        )
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            content.plans.distinctBy { it.tier }.forEach { plan ->
                                SettingsAccountPlanBadgeV2Compose(plan = plan.tier)
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // The same isFree flag decides the body text: free accounts see a fixed
                // description, and paid accounts see one summary line per plan.
                if (content.subscription.isFree) {
                    Text(
                        text = stringResource(Res.string.settings_account_free_description),
                        color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
                        style = MaterialTheme.groundTypography.bodySubtext.withoutFontPadding(),
                    )
                } else {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Only the plan at index 0 uses the primary wording; every later plan uses
                        // the additional wording. If the plans list is empty on a paid account, no
                        // summary line is shown.
                        content.plans.forEachIndexed { index, plan ->
                            SettingsAccountPlanSummaryV2Compose(
                                plan = plan,
                                isAdditional = index > 0,
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The manage subscription button appears for free and paid accounts alike and is
                // always bound to onManageSubscriptionClick.
                SettingsAccountButtonV2Compose(
                    text = stringResource(Res.string.settings_account_manage_subscription),
                    onClick = onManageSubscriptionClick,
                    style = AccountButtonStyle.SecondaryFilled,
                )

                // Only whether registerOption is non-null decides if the register button shows.
                // The spacer sits inside the let, so no gap is left when the button is absent.
                content.registerOption?.let {
                    Spacer(modifier = Modifier.height(16.dp))
                    SettingsAccountButtonV2Compose(
                        text = stringResource(Res.string.register),
                        onClick = onRegisterClick,
                        style = AccountButtonStyle.Destructive,
                    )
                }
            }
        }
        if (content.emailOption != null || content.passwordOption != null) {
            item(content = `ComposableSingletons$SettingsAccountContentV2ComposeKt`.secondDividerItem)
            item {
                Column(
                    modifier = Modifier.padding(top = 16.dp, bottom = 48.dp, start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SettingsAccountSectionTitleV2Compose(
                        title = stringResource(Res.string.settings_account_login_method),
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                    // Both login rows use the same edit icon and description. Their canEdit flag
                    // goes straight into editable, and each row has its own click callback.
                    content.emailOption?.let { emailOption ->
                        SettingsAccountEditableRowV2Compose(
                            title = stringResource(Res.string.settings_account_email),
                            subtitle = emailOption.email,
                            icon = Icons.Default.Edit,
                            iconDescription = stringResource(Res.string.settings_edit_action),
                            editable = emailOption.canEdit,
                            onClick = onEditEmailClick,
                        )
                    }
                    // The inner divider appears only when both rows are present, so a lone email
                    // row or a lone password row has no divider beside it.
                    if (content.emailOption != null && content.passwordOption != null) {
                        HorizontalDivider(color = MaterialTheme.groundColors.strokes_opaque_stroke_min)
                    }
                    // The password subtitle shows the option's password string exactly as
                    // provided; no masking is applied here.
                    content.passwordOption?.let { passwordOption ->
                        SettingsAccountEditableRowV2Compose(
                            title = stringResource(Res.string.settings_account_password),
                            subtitle = passwordOption.password,
                            icon = Icons.Default.Edit,
                            iconDescription = stringResource(Res.string.settings_edit_action),
                            editable = passwordOption.canEdit,
                            onClick = onEditPasswordClick,
                        )
                    }
                }
            }
        }
        // The footer prints the version option's text centred across the full width, 16dp below
        // the section above it.
        item {
            Text(
                text = content.versionOption.text,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                color = MaterialTheme.groundColors.typography_normal_text_normal_low,
                textAlign = TextAlign.Center,
                style = MaterialTheme.groundTypography.bodyCaption,
            )
        }
    }
}

/**
 * Chooses the wording by checking, in order, for an empty end date, then an empty billing period,
 * then the full case. Because the end date is checked first, a plan with no end date gets the
 * current-plan text even if it has a billing period. The emphasized flag only switches between
 * bodyNormal and bodySubtext; it defaults to the smaller style, which the main screen uses.
 */
@Composable
fun SettingsAccountPlanSummaryV2Compose(
    plan: SettingsAccountPlan,
    isAdditional: Boolean,
    emphasized: Boolean = false,
) {
    val typography = MaterialTheme.groundTypography
    val colors = MaterialTheme.groundColors
    val text =
        when {
            // Example: a plan with tier vantage and an empty end date gives the current-plan
            // resource filled with vantage only, or the additional variant of it when the plan is
            // not first.
            plan.subscriptionPlan.endDate.isEmpty() ->
                stringResource(
                    if (isAdditional) Res.string.settings_account_additional_current_plan else Res.string.settings_account_current_plan,
                    plan.tier,
                )

            // With an end date but no billing period, the resource receives the tier and the end
            // date, and no article is chosen.
            plan.billingPeriod.isEmpty() ->
                stringResource(
                    if (isAdditional) Res.string.settings_account_additional_plan_summary_without_period else Res.string.settings_account_plan_summary_without_period,
                    plan.tier,
                    plan.subscriptionPlan.endDate,
                )

            else ->
                stringResource(
                    if (isAdditional) Res.string.settings_account_additional_plan_summary else Res.string.settings_account_plan_summary,
                    stringResource(
                        if (plan.billingPeriod.firstOrNull()?.lowercaseChar() in
                            setOf('a', 'e', 'i', 'o', 'u')
                        ) {
                            // The article depends on the lowercased first letter of the billing
                            // period, compared against the five vowels. For annual the first
                            // letter is a, so the an resource is used; monthly gets the a
                            // resource. An empty period never reaches this point because the
                            // previous branch catches it.
                            Res.string.settings_account_indefinite_article_an
                        } else {
                            Res.string.settings_account_indefinite_article_a
                        },
                    ),
                    plan.billingPeriod,
                    plan.tier,
                    plan.subscriptionPlan.endDate,
                )
        }

    // Whichever style is chosen gets withoutFontPadding, so both sizes line up the same way beside
    // other rows.
    Text(
        text = text,
        color = colors.typography_normal_text_normal_medium,
        style = (if (emphasized) typography.bodyNormal else typography.bodySubtext).withoutFontPadding(),
    )
}

/**
 * The label sits at the start of the row and the value at the end. SpaceBetween pushes the two
 * apart, and the 48dp minimum height keeps every row at least that tall even with short text.
 */
@Composable
private fun SettingsAccountIdentityRowV2Compose(
    label: String,
    value: String,
) {
    val typography = MaterialTheme.groundTypography
    val colors = MaterialTheme.groundColors

    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = colors.typography_normal_text_normal_max,
            style = typography.bodyNormalBold,
        )
        Text(
            text = value,
            color = colors.typography_normal_text_normal_max,
            style = typography.utilitySm,
        )
    }
}

/**
 * Builds a paid account with one plan. The plan appears both in the subscription option's plans
 * and, wrapped with a tier and a billing period, in the content's plans.
 */
internal fun sampleSettingsAccountContent(): SettingsAccountContent {
    val plan =
        SubscriptionPlan(
            id = "subscription-id",
            productId = null,
            plan = "Daily Brief Vantage (Annual)",
            source = "App Store",
            purchaseSource = "App Store",
            purchaseDate = "27 Jul 2026",
            endDate = "27 Jul 2027",
            willRenew = true,
            managementUrl = null,
            managementText = "Subscription",
            type = "purchase",
            canUpgrade = true,
            canCancel = true,
            canCancelWeb = true,
            buttonText = "Change Plan",
            storeId = "appStore",
            planId = "vantage",
        )
    // Traced through the main composable, this value shows one vantage badge and one full summary
    // line using the an article for the annual period. Because registerOption is null, no register
    // button appears. Because both login options are set, the login section and its inner divider
    // are shown.
    return SettingsAccountContent(
        subscription =
            UserSubscriptionOption(
                id = "772004",
                avatar = "",
                buttonText = "Change Plan",
                isGuest = false,
                isFree = false,
                plans = listOf(plan),
            ),
        plans =
            listOf(
                SettingsAccountPlan(
                    subscriptionPlan = plan,
                    tier = "vantage",
                    billingPeriod = "annual",
                ),
            ),
        joinedDate = "21 Aug 2016",
        accountActions = emptyList(),
        registerOption = null,
        emailOption = UserEmailOption(email = "reader@mail.example", canEdit = true),
        passwordOption = UserPasswordOption(password = "******", canEdit = true),
        restoreOption =
            UserRestoreSubscriptionOption(
                title = "Having Subscription Issues?",
                text = "Restore In-App Purchase",
            ),
        helpOption =
            UserHelpOption(
                text = "Need Help?",
                linkText = "Contact Support",
                link = "",
                mail = "help@mail.example",
                authUser = AuthUser(userId = "772004", fullName = "", email = ""),
            ),
        versionOption = AppVersionOption(text = "Daily Brief v5.0.0"),
    )
}
