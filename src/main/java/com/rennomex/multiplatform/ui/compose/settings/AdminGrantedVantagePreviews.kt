/*
 * Builds one fixed SettingsAccountContent sample whose single subscription plan is flagged as an
 * admin update with a promo source and a vantage SKU. The plan is created once and then placed in
 * the subscription option and, after conversion, in the account plan list. The email, password,
 * help, restore and version sections are filled with constant sample text. Only the plan-change
 * flag varies between calls.
 */
package com.rennomex.multiplatform.ui.compose.settings

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.AppVersionOption
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsAccountContent
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.UserAccountActionOption
import com.rennomex.multiplatform.ui.domain.profile.UserEmailOption
import com.rennomex.multiplatform.ui.domain.profile.UserHelpOption
import com.rennomex.multiplatform.ui.domain.profile.UserPasswordOption
import com.rennomex.multiplatform.ui.domain.profile.UserRestoreSubscriptionOption
import com.rennomex.multiplatform.ui.domain.profile.UserSubscriptionOption
import com.rennomex.multiplatform.ui.domain.profile.toSettingsAccountPlan

/**
 * The only input is passed straight through to the content. It defaults to false, so a bare call
 * yields the variant without plan-change actions.
 */
internal fun createAdminGrantedVantageContent(
    showPlanChangeActions: Boolean = false,
): SettingsAccountContent {
    // Most arguments are positional and follow SubscriptionPlan's constructor order. Reordering
    // neighbouring strings would still compile while swapping fields. Only supportedSKU and
    // isAdminUpdate are bound by name.
    val plan =
        SubscriptionPlan(
            "admin-vantage-plan",
            null,
            "Daybreak Post Vantage",
            "Promo Code",
            "DaybreakPostAdmin",
            "",
            "22 Nov 2073",
            false,
            null,
            "This is not a Daybreak Post subscription, you can't cancel, upgrade, or renew in the app.",
            "Referral Credit",
            false,
            false,
            false,
            null,
            "promo",
            supportedSKU = "vantage",
            isAdminUpdate = true,
        )

    // The same plan instance feeds both userSubscriptionOption and settingsAccountPlans, so the
    // two always describe one plan. The unnamed null is bound to whichever parameter sits between
    // actionOptions and emailOptions in the constructor.
    return SettingsAccountContent(
        userSubscriptionOption =
            UserSubscriptionOption(
                "772004",
                "",
                null,
                false,
                false,
                subscriptions = listOf(plan),
            ),
        settingsAccountPlans = listOf(plan.toSettingsAccountPlan()),
        createdDate = "21 Nov 2022",
        actionOptions =
            listOf(
                UserAccountActionOption(
                    menuType = MenuType.REDEEM_CODE,
                    title = "Redeem Offer Code",
                ),
            ),
        null,
        emailOptions = UserEmailOption(email = "reader@example.com", isMFAEnabled = true),
        passwordOptions = UserPasswordOption(password = "******", isChangePasswordEnable = true),
        restoreSubscriptionOption =
            UserRestoreSubscriptionOption(
                title = "Having Subscription Issues?",
                restoreSubscriptionText = "Restore In-App Purchase",
            ),
        contactUsOption =
            UserHelpOption(
                title = "Need Help?",
                contactUsText = "Contact Support",
                emailTitle = "Email",
                email = "help@daybreakpost.example",
                user = AuthUser(id = "772004", "", ""),
            ),
        appVersionOption = AppVersionOption(versionText = "Daybreak Post v4.33.0"),
        showPlanChangeActions = showPlanChangeActions,
    )
}
