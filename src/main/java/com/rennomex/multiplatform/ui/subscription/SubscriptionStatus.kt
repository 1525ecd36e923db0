package com.rennomex.multiplatform.ui.subscription

/**
 * The subscription tiers of a user ("free", "pro", "premium", "vantage", ...). The shared UI reads
 * the same enum as the older core code, so both agree on every status string.
 */
typealias SubscriptionStatus = com.rennomex.core.preferences.items.SubscriptionStatus
