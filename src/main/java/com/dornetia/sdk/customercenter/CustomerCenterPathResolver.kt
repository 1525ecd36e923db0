/*
 * Turns configured Customer Center paths into concrete destinations, hiding paths that don't apply
 * to the current purchase, product and device. resolve asks destination for each path in order.
 * destination branches on the path type and reads the shared PathResolutionContext, and hands
 * manage-subscription paths to manageSubscriptionDestination. A null destination hides the path,
 * so the result keeps configuration order but can be shorter than the input.
 */
package com.dornetia.sdk.customercenter

import com.dornetia.sdk.models.product.Store
import com.dornetia.sdk.store.abstractions.product.receipt.LatestPeriodType
import java.math.BigDecimal

object CustomerCenterPathResolver {
    fun resolve(
        paths: List<CustomerCenterConfiguration.Path>,
        context: PathResolutionContext,
    ): List<ResolvedPath> =
        buildList {
            paths.forEach { path ->
                destination(path, context)?.let { add(ResolvedPath(path = path, destination = it)) }
            }
        }

    private fun destination(
        path: CustomerCenterConfiguration.Path,
        context: PathResolutionContext,
    ): ResolvedPathDestination? {
        val purchase = context.purchase
        val subscription = purchase?.subscription
        val isPlayStore = purchase?.store == Store.PLAY_STORE

        return when (val type = path.type) {
            CustomerCenterConfiguration.PathType.Restore -> {
                // A restore option is hidden once a purchase is shown, except in screen-level
                // lists; with no purchase it always appears.
                if (purchase != null && !context.isScreenLevel) {
                    null
                } else {
                    ResolvedPathDestination.Restore
                }
            }
            CustomerCenterConfiguration.PathType.ContactSupport -> {
                // Support needs both a configured email and the ability to open URLs.
                if (!context.supportEmailAvailable || !context.canOpenUrls) {
                    null
                } else {
                    ResolvedPathDestination.ContactSupport
                }
            }
            is CustomerCenterConfiguration.PathType.Url -> {
                if (!context.canOpenUrls) {
                    null
                } else {
                    // In-app opening is limited to http or https; e.g. an IN_APP mailto link, or a
                    // null scheme, gets shouldInApp false.
                    ResolvedPathDestination.Url(
                        url = type.url,
                        shouldInApp =
                            type.openMethod == CustomerCenterConfiguration.OpenMethod.IN_APP &&
                                CustomerCenterUrls.scheme(type.url) in setOf("http", "https"),
                    )
                }
            }
            is CustomerCenterConfiguration.PathType.Custom -> {
                ResolvedPathDestination.Custom(type.identifier)
            }
            CustomerCenterConfiguration.PathType.ManageSubscription -> {
                manageSubscriptionDestination(context)
            }
            is CustomerCenterConfiguration.PathType.Refund -> {
                val activeTransaction = subscription
                val product = context.product
                val periodMs = type.windowMillis
                // Refund needs a non-revoked, non-trial Play Store subscription and a positive
                // price. The window counts from the purchase date: bought at 1,000 ms with a 500
                // ms window, it is hidden from now 1,501 on but still shown at 1,500. A null
                // window never expires.
                when {
                    !isPlayStore || activeTransaction == null || activeTransaction.isRevoked || activeTransaction.offerType == LatestPeriodType.TRIAL -> null
                    isZeroPriceProduct(product) -> null
                    periodMs != null && activeTransaction.purchaseDate.time + periodMs < context.now.time -> null
                    else -> ResolvedPathDestination.Refund(activeTransaction.productId)
                }
            }
            is CustomerCenterConfiguration.PathType.ChangePlan -> {
                val activeTransaction = subscription
                val product = context.product
                // isActive must be true, so a null subscription hides the path; a null product
                // still passes the auto-renew check.
                when {
                    !isPlayStore || activeTransaction?.isActive != true || activeTransaction.isRevoked -> null
                    purchase?.badge == PurchaseBadge.LIFETIME -> null
                    product?.isAutoRenewable == false -> null
                    else -> ResolvedPathDestination.ChangePlan(activeTransaction.productId, type.productIds)
                }
            }
        }
    }

    /**
     * A null purchase has nothing to manage. Stores other than Play Store that are outside
     * webStores get no entry.
     */
    private fun manageSubscriptionDestination(context: PathResolutionContext): ResolvedPathDestination? {
        val purchase = context.purchase ?: return null
        val subscription = purchase.subscription
        return when {
            purchase.store == Store.PLAY_STORE -> {
                when {
                    // On Play Store the path is shown only for an active, renewing, non-revoked
                    // subscription.
                    subscription == null || !subscription.isActive || !subscription.willRenew || subscription.isRevoked -> null
                    else -> ResolvedPathDestination.PlayStoreManage(subscription.productId)
                }
            }
            purchase.store !in webStores -> {
                null
            }
            else -> {
                val kind = purchase.kind
                when {
                    kind is PurchaseKind.NonSubscription -> null
                    kind is PurchaseKind.Subscription && kind.transaction.isRevoked -> null
                    !purchase.isActive -> null
                    // Entitlements without a store can only be managed through the web URL.
                    purchase.kind.let { it is PurchaseKind.EntitlementOnly && it.entitlement.store == null } -> {
                        val url = context.webManagementUrl
                        if (url != null) {
                            ResolvedPathDestination.WebManage(url)
                        } else {
                            null
                        }
                    }
                    else -> {
                        // Other web purchases still show the path without a URL, as
                        // WebManageUnavailable, whereas store-less entitlements above drop it.
                        val url = context.webManagementUrl
                        if (url != null) {
                            ResolvedPathDestination.WebManage(url)
                        } else {
                            ResolvedPathDestination.WebManageUnavailable
                        }
                    }
                }
            }
        }
    }

    /**
     * A null product or null price counts as not free; a price of 0 or below (e.g. -1) counts as
     * free.
     */
    private fun isZeroPriceProduct(product: ProductDisplayInfo?): Boolean =
        product?.price?.compareTo(BigDecimal.ZERO)?.let { it <= 0 } == true
}
