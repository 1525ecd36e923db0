package com.rennomex.multiplatform.ui.domain.subscription

/**  Subscription type.
 *
 * @property MONTHLY subscription
 * @property YEARLY subscription
 * @property PREMIUM_MONTHLY subscription
 * @property PREMIUM_YEARLY subscription
 * @property VANTAGE_MONTHLY subscription
 * @property VANTAGE_YEARLY subscription
 * @property FREE_TRIAL Free trial subscription
 * @property PROMO subscription
 * @property IOS subscription
 * @property WEB subscription
 */
enum class SubscriptionType {
    /**
     * Declaration order fixes each entry's ordinal and compareTo result, so inserting or
     * reordering entries changes both for any code relying on them.
     */
    MONTHLY,
    YEARLY,
    PREMIUM_MONTHLY,
    PREMIUM_YEARLY,
    VANTAGE_MONTHLY,
    VANTAGE_YEARLY,
    FREE_TRIAL,
    PROMO,
    IOS,
    WEB,
    NONE
}
