/*
 * Turns a subscription tier name into a localized requirement message, in a short and a full form.
 * Matching is case-insensitive, so "PRO" and "Pro" both hit the pro branch. Any unknown or empty
 * tier gets the generic subscription string.
 */
package com.rennomex.event.extensions

import android.content.Context
import com.rennomex.event.R
import java.util.Locale

/**
 * The tier is lowercased before comparison, so these constants must stay lowercase to match.
 */
const val PRO = "pro"
const val PREMIUM = "premium"
const val VANTAGE = "vantage"

fun Context.getShortSubsriptionFromTier(tier: String): String =
    when (tier.lowercase(Locale.US)) {
        PRO -> {
            resources.getString(R.string.pro_required_short)
        }
        PREMIUM -> {
            resources.getString(R.string.premium_required_short)
        }
        VANTAGE -> {
            resources.getString(R.string.vantage_rorequired_short)
        }
        else -> {
            resources.getString(R.string.subscription_required_short)
        }
    }

/**
 * Keep these branches in step with the short form above when tiers are added.
 */
fun Context.getSubsriptionFromTier(tier: String): String =
    when (tier.lowercase(Locale.US)) {
        PRO -> {
            resources.getString(R.string.pro_required)
        }
        PREMIUM -> {
            resources.getString(R.string.premium_required)
        }
        VANTAGE -> {
            resources.getString(R.string.vantage_rorequired)
        }
        else -> {
            resources.getString(R.string.subscription_required)
        }
    }
