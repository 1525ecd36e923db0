/*
 * Renders one user's subscription card: a header with the user id, then a block for each plan in
 * the option, then a free-plan block when the option is flagged free. Everything shown comes from
 * the UserSubscriptionOption passed in, and every button is wired to an optional caller callback,
 * so the card keeps no state of its own. The upgrade button sends its plan to onPlanAction, which
 * picks a manage callback by exact storeId. The cancel button sends its plan to onPlanClick, which
 * picks between the cancel, discount and upgrade callbacks. A null callback makes its button a
 * no-op.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.UserSubscriptionOption

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.expires
import obdebex.ground_multiplatform.generated.resources.ic_m_calendar
import obdebex.ground_multiplatform.generated.resources.ic_m_shopping_cart
import obdebex.ground_multiplatform.generated.resources.plan
import obdebex.ground_multiplatform.generated.resources.plan_credit
import obdebex.ground_multiplatform.generated.resources.plan_institution
import obdebex.ground_multiplatform.generated.resources.purchased
import obdebex.ground_multiplatform.generated.resources.renews
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.user_id

/**
 * Reads only theme values and the option, so it recomposes purely from its inputs. All five
 * callbacks default to null and are invoked only through safe calls or safeLet, so a caller may
 * wire only the actions it supports.
 */
@Composable
fun UserSubscriptionOptionCompose(
    option: UserSubscriptionOption,
    onPlayStoreManage: (() -> Unit)? = null,
    onWebManage: ((url: String, source: String) -> Unit)? = null,
    onUpgradeClick: ((option: SubscriptionPlan) -> Unit)? = null,
    onDiscountClick: ((option: SubscriptionPlan) -> Unit)? = null,
    onCancelWeb: (() -> Unit)? = null,
) {
    // Tints both row icons. It reads onBackground, the same scheme color as borderColor below, so
    // theming one also changes the other.
    val greenColor = MaterialTheme.colorScheme.onBackground
    val backgroundColor = MaterialTheme.colorScheme.surfaceVariant
    val borderColor = MaterialTheme.colorScheme.onBackground
    // blackWhiteColor, lightBlackColor and opaqueBlackColor all resolve to onSurface. Renaming or
    // splitting one of them changes no color until its right-hand side is changed.
    val blackWhiteColor = MaterialTheme.colorScheme.onSurface
    val lightBlackColor = MaterialTheme.colorScheme.onSurface
    val opaqueBlackColor = MaterialTheme.colorScheme.onSurface
    // Label text (user id label, plan label) uses this family at weight 680. Values and secondary
    // rows use secondFontFamily at weight 480.
    val firstFontFamily =
        FontFamily(Font(Res.font.sohne_kraftig))
    val secondFontFamily =
        FontFamily(Font(Res.font.sohne_buch))

    // The outer Column and the full-width Box each wrap a single child. All visible layout happens
    // in the inner padded Column.
    Column {

        Box(
            modifier = Modifier.fillMaxWidth()
        ) {

            // Modifier order matters here. Background comes before padding, so the surfaceVariant
            // fill covers the 16dp side insets and the 25dp top and bottom insets. Swapping the
            // two calls would leave the inset area unfilled.
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    0.dp, alignment = Alignment.CenterVertically
                ), horizontalAlignment = Alignment.Start, modifier = Modifier
                    .fillMaxWidth()
                    .background(color = backgroundColor)
                    .padding(start = 16.dp, top = 25.dp, end = 16.dp, bottom = 25.dp)
            ) {

                // Header row. Its only child is weighted 1f, so it takes the full row width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.spacedBy(
                            20.dp, alignment = Alignment.CenterVertically
                        ),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The user id label and option.id sit side by side with 8dp between them,
                        // both at 18sp, and are top-aligned if either wraps.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                stringResource(Res.string.user_id), style = TextStyle(
                                    fontSize = 18.sp,
                                    fontFamily = firstFontFamily,
                                    fontWeight = FontWeight(680),
                                    color = blackWhiteColor,
                                )
                            )
                            Text(
                                option.id, style = TextStyle(
                                    fontSize = 18.sp,
                                    fontFamily = secondFontFamily,
                                    fontWeight = FontWeight(480),
                                    color = blackWhiteColor,
                                )
                            )
                        }
                    }
                }

                // Holds the plan blocks and then the free block. Neither depends on the other, so
                // an option with plans and isFree set shows both, one after the other.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {

                    // With an empty plans list, no plan blocks and no dividers are emitted. The
                    // free block can still appear.
                    if (option.plans.isNotEmpty()) {
                        // Each plan is preceded by a transparent 1dp divider with 12dp padding
                        // above and below, giving a 25dp gap (12 + 1 + 12). This also spaces the
                        // first plan 25dp below the header.
                        option.plans.forEachIndexed { _, plan ->

                            HorizontalDivider(
                                modifier = Modifier
                                    .padding(top = 12.dp, bottom = 12.dp)
                                    .fillMaxWidth()
                                    .height(1.dp), color = Color.Transparent
                            )

                            // Rows inside one plan block are spaced 8dp apart. The upgrade and
                            // cancel buttons add their own top padding on top of that.
                            Column(
                                verticalArrangement = Arrangement.spacedBy(
                                    8.dp, alignment = Alignment.CenterVertically
                                ), horizontalAlignment = Alignment.Start
                            ) {

                                // Label chosen by exact, case-sensitive match on plan.type.
                                // "Referral Credit" maps to plan_credit and "Institutional
                                // Program" to plan_institution. Anything else, including
                                // "Subscription", falls back to the generic plan label.
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    val text = when (plan.type) {
                                        "Referral Credit" -> stringResource(Res.string.plan_credit)
                                        "Institutional Program" -> stringResource(Res.string.plan_institution)
                                        else -> stringResource(Res.string.plan)
                                    }
                                    Text(
                                        text, style = TextStyle(
                                            fontSize = 18.sp,
                                            fontFamily = firstFontFamily,
                                            fontWeight = FontWeight(680),
                                            color = opaqueBlackColor,
                                        )
                                    )
                                    // Line height 21.6sp is 1.2 times the 18sp font size.
                                    Text(
                                        plan.plan, style = TextStyle(
                                            fontSize = 18.sp,
                                            lineHeight = 21.6.sp,
                                            fontFamily = secondFontFamily,
                                            fontWeight = FontWeight(480),
                                            color = lightBlackColor,
                                        )
                                    )
                                }

                                // The purchase row appears only when type equals exactly
                                // "Subscription". A referral or institutional plan shows no
                                // purchase source even if plan.source is set.
                                if (plan.type == "Subscription") {
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // Padding is applied before width and height, so the
                                        // laid-out icon box is 18.25dp square (0.125dp on each
                                        // side around 18dp). ContentScale.None draws the drawable
                                        // at its own size inside that box.
                                        Image(
                                            contentScale = ContentScale.None,
                                            painter = painterResource(Res.drawable.ic_m_shopping_cart),
                                            contentDescription = "Purchased image",
                                            colorFilter = ColorFilter.tint(color = greenColor),
                                            modifier = Modifier
                                                .padding(0.125.dp)
                                                .width(18.dp)
                                                .height(18.dp)
                                        )
                                        // Shows the purchased label followed by plan.source as a
                                        // separate Text, 4dp apart.
                                        Text(
                                            stringResource(Res.string.purchased),
                                            style = TextStyle(
                                                fontSize = 14.sp,
                                                fontFamily = secondFontFamily,
                                                fontWeight = FontWeight(480),
                                                color = lightBlackColor,
                                            )
                                        )
                                        Text(
                                            plan.source, style = TextStyle(
                                                fontSize = 14.sp,
                                                fontFamily = secondFontFamily,
                                                fontWeight = FontWeight(480),
                                                color = lightBlackColor,
                                            )
                                        )
                                    }
                                }

                                // An empty endDate hides the whole date row, icon included. The
                                // string is shown as given, with no parsing or formatting.
                                if (plan.endDate.isNotEmpty()) {
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        Image(
                                            contentScale = ContentScale.None,
                                            painter = painterResource(Res.drawable.ic_m_calendar),
                                            contentDescription = "Date image",
                                            colorFilter = ColorFilter.tint(color = greenColor),
                                            modifier = Modifier
                                                .padding(0.125.dp)
                                                .width(18.dp)
                                                .height(18.dp)
                                        )
                                        // willRenew only swaps the label. With willRenew true and
                                        // endDate "2024-01-01", the row reads the renews string
                                        // then "2024-01-01". With false, it reads the expires
                                        // string before the same date.
                                        val dateText = if (plan.willRenew) {
                                            stringResource(Res.string.renews)
                                        } else {
                                            stringResource(Res.string.expires)
                                        }
                                        Text(
                                            dateText, style = TextStyle(
                                                fontSize = 14.sp,
                                                fontFamily = secondFontFamily,
                                                fontWeight = FontWeight(480),
                                                color = lightBlackColor,
                                            )
                                        )
                                        Text(
                                            plan.endDate, style = TextStyle(
                                                fontSize = 14.sp,
                                                fontFamily = secondFontFamily,
                                                fontWeight = FontWeight(480),
                                                color = lightBlackColor,
                                            )
                                        )
                                    }
                                }

                                // A null managementText emits nothing, and the 8dp spacing is not
                                // reserved for it.
                                plan.managementText?.let { managementText ->
                                    Text(
                                        managementText, style = TextStyle(
                                            fontSize = 12.sp,
                                            fontFamily = secondFontFamily,
                                            fontWeight = FontWeight(480),
                                            color = lightBlackColor,
                                        )
                                    )
                                }

                                // The upgrade button needs both canUpgrade and a non-null
                                // buttonText. With canUpgrade true but buttonText null, no button
                                // is drawn.
                                if (plan.canUpgrade) {
                                    plan.buttonText?.let { text ->
                                        Button(
                                            modifier = Modifier
                                                .padding(top = 20.dp)
                                                .height(height = 44.dp)
                                                .fillMaxWidth(),
                                            shape = RoundedCornerShape(size = 40.dp),
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = MaterialTheme.colorScheme.inverseSurface
                                            ),
                                            elevation = ButtonDefaults.buttonElevation(
                                                defaultElevation = 0.dp,
                                                focusedElevation = 0.dp,
                                                hoveredElevation = 0.dp,
                                                disabledElevation = 0.dp
                                            ),
                                            border = BorderStroke(1.dp, color = borderColor),
                                            contentPadding = PaddingValues(
                                                horizontal = 10.dp,
                                                vertical = 0.dp
                                            ),
                                            onClick = {
                                                onPlanAction(plan, onPlayStoreManage, onWebManage)
                                            },
                                        ) {
                                            // Label text uses inverseOnSurface to contrast with
                                            // the inverseSurface container set above.
                                            UpgradeButtonLabel(text = text)
                                        }
                                    }
                                }

                                // Shown whenever canCancel is true, independent of canUpgrade. A
                                // plan can therefore show both buttons, the second 8dp below the
                                // first. Its transparent container leaves only the 1dp border
                                // visible.
                                if (plan.canCancel) {
                                    Button(
                                        modifier = Modifier
                                            .padding(top = 8.dp)
                                            .height(height = 44.dp)
                                            .fillMaxWidth(),
                                        shape = RoundedCornerShape(size = 40.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = Color.Transparent
                                        ),
                                        elevation = ButtonDefaults.buttonElevation(
                                            defaultElevation = 0.dp,
                                            focusedElevation = 0.dp,
                                            hoveredElevation = 0.dp,
                                            disabledElevation = 0.dp
                                        ),
                                        border = BorderStroke(1.dp, color = borderColor),
                                        contentPadding = PaddingValues(
                                            horizontal = 10.dp,
                                            vertical = 0.dp
                                        ),
                                        onClick = {
                                            onPlanClick(
                                                plan, onCancelWeb, onUpgradeClick, onDiscountClick
                                            )
                                        },
                                    ) {

                                    }
                                }
                            }
                        }
                    }

                    // Driven only by option.isFree, not by whether plans is empty. It repeats the
                    // same 25dp transparent-divider spacing used before each plan.
                    if (option.isFree) {
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(top = 12.dp, bottom = 12.dp)
                                .fillMaxWidth()
                                .height(1.dp), color = Color.Transparent
                        )
                        // Uses the generic plan label beside a fixed value, with the same fonts
                        // and weights as a plan's name row.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                stringResource(Res.string.plan), style = TextStyle(
                                    fontSize = 18.sp,
                                    fontFamily = firstFontFamily,
                                    fontWeight = FontWeight(680),
                                    color = opaqueBlackColor,
                                )
                            )
                            Text(
                                "Free", style = TextStyle(
                                    fontSize = 18.sp,
                                    fontFamily = secondFontFamily,
                                    fontWeight = FontWeight(480),
                                    color = lightBlackColor,
                                )
                            )
                        }

                        // A null manageString omits this explanatory text. When present, it sits
                        // 8dp below the plan row at 16sp.
                        option.manageString?.let { manageString ->
                            Text(
                                manageString,
                                modifier = Modifier.padding(top = 8.dp),
                                style = TextStyle(
                                    fontSize = 16.sp,
                                    fontFamily = secondFontFamily,
                                    fontWeight = FontWeight(480),
                                    color = lightBlackColor,
                                )
                            )
                        }

                        // Shown when option.buttonText is non-null. Unlike the per-plan upgrade
                        // button, its click goes straight to onPlayStoreManage without checking
                        // any storeId.
                        option.buttonText?.let { text ->
                            Button(
                                modifier = Modifier
                                    .padding(top = 20.dp)
                                    .height(height = 44.dp)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(size = 40.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.inverseSurface
                                ),
                                elevation = ButtonDefaults.buttonElevation(
                                    defaultElevation = 0.dp,
                                    focusedElevation = 0.dp,
                                    hoveredElevation = 0.dp,
                                    disabledElevation = 0.dp
                                ),
                                border = BorderStroke(1.dp, color = borderColor),
                                contentPadding = PaddingValues(
                                    horizontal = 10.dp, vertical = 0.dp
                                ),
                                onClick = {
                                    onPlayStoreManage?.invoke()
                                },
                            ) {
                                // Draws the same text as UpgradeButtonLabel; both lambdas run in
                                // the Button's RowScope.
                                FreeButtonLabel(text = text)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds a sample option with two plans and renders it inside the app theme. Only option is
 * passed, so every callback stays null and clicking any button in the preview does nothing.
 */
@Preview
@Composable
fun UserSubscriptionOptionComposePreview() {
    // The arguments are positional, so their meaning follows the declaration order of
    // UserSubscriptionOption and SubscriptionPlan. Reordering parameters in those types silently
    // changes what this preview shows.
    val option = UserSubscriptionOption(
        "12345",
        "",
        "Upgrade to Premium",
        false,
        true,
        "You are on the Free plan.",
        listOf(
            SubscriptionPlan(
                "plan1",
                "prod1",
                "Basic",
                "App Store",
                "App Store",
                "2023-01-01",
                "2024-01-01",
                true,
                null,
                "Managed by App Store",
                "Subscription",
                true,
                true,
                true,
                "Change Plan",
                "store1",
            ), SubscriptionPlan(
                "plan2",
                "prod2",
                "Basic",
                "Paypal",
                "Paypal",
                "2023-01-01",
                "2024-01-01",
                false,
                "https://management.url",
                null,
                "Subscription",
                true,
                false,
                false,
                "Change Plan",
                "store1",
            )
        ),
    )
    // The theme supplies the colorScheme that every color in the composable reads. Without it,
    // defaults would be used.
    GroundKmpAppTheme {
        UserSubscriptionOptionCompose(option = option)
    }
}

/**
 * The RowScope receiver means it can be called only from a Row-scoped lambda such as a Button's
 * content. maxLines = 1 cuts long button text to one line.
 */
@Composable
private fun RowScope.UpgradeButtonLabel(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.inverseOnSurface,
        fontSize = 16.sp,
        maxLines = 1,
    )
}

/**
 * Same styling as UpgradeButtonLabel. Changing one does not affect the other.
 */
@Composable
private fun RowScope.FreeButtonLabel(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.inverseOnSurface,
        fontSize = 16.sp,
        maxLines = 1,
    )
}

// Opens the management flow of the store the plan was bought in.
private fun onPlanAction(
    plan: SubscriptionPlan,
    onPlayStoreManage: (() -> Unit)?,
    onWebManage: ((url: String, source: String) -> Unit)?,
) {
    // Matching is exact equality on storeId. Both web stores hand managementUrl and plan.source to
    // onWebManage, while "playStore" calls onPlayStoreManage. Any other storeId, such as "store1",
    // matches no branch, so the click has no effect. Example: storeId "webStripe" with source
    // "Stripe" calls onWebManage(managementUrl, "Stripe") through safeLet.
    when (plan.storeId) {
        "paypalPurchase" -> {
            // safeLet receives both the nullable callback and the nullable managementUrl. Its
            // block then calls the callback with the url and the plan's source.
            safeLet(onWebManage, plan.managementUrl) { action, url ->
                action.invoke(url, plan.source)
            }
        }

        "playStore" -> {
            // Takes no plan data. The caller decides which store page to open.
            onPlayStoreManage?.invoke()
        }

        "webStripe" -> {
            safeLet(onWebManage, plan.managementUrl) { action, url ->
                action.invoke(url, plan.source)
            }
        }
    }
}

/**
 * Chooses the cancel button's action. The first check uses contains, not equality, so a storeId
 * that merely includes "webStripe" or "paypalPurchase" also counts as a web store here, unlike in
 * onPlanAction.
 */
private fun onPlanClick(
    plan: SubscriptionPlan,
    onCancelWeb: (() -> Unit)?,
    onUpgradeClick: ((SubscriptionPlan) -> Unit)?,
    onDiscountClick: ((SubscriptionPlan) -> Unit)?,
) {
    // A web-store plan whose canCancelWeb is false goes to onCancelWeb. Example: storeId
    // "paypalPurchase" with canCancelWeb false calls onCancelWeb. The same plan with canCancelWeb
    // true falls through to the discount and upgrade check, as does any "playStore" plan
    // regardless of canCancelWeb.
    if ((plan.storeId.contains("webStripe") || plan.storeId.contains("paypalPurchase")) && plan.canCancelWeb.not()) {
        onCancelWeb?.invoke()
    } else {
        // A non-empty discountProduct sends the plan to onDiscountClick. Both null and "" count as
        // absent, so either one routes to onUpgradeClick. For example, discountProduct "d1" calls
        // onDiscountClick(plan), while null calls onUpgradeClick(plan).
        if (plan.discountProduct.isNullOrEmpty().not()) {
            onDiscountClick?.invoke(plan)
        } else {
            onUpgradeClick?.invoke(plan)
        }
    }
}
