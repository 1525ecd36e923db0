/*
 * Enum of subscription statuses, each holding the string form used for lookup.
 */
package com.rennomex.core.preferences.items

enum class SubscriptionStatus(val status: String) {
    FREE("free"),
    FREETRIAL("freeTrial"),
    PRO("pro"),
    PREMIUM("premium"),
    SUPPORTER("supporter"),
    INSTITUTIONAL("institutional"),
    MIXED("mix"),
    VANTAGE("vantage"),
    INVALID("invalid"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Exact, case-sensitive match; null or unmatched input such as "Pro" yields INVALID, not
         * UNKNOWN.
         */
        fun fromString(status: String?): SubscriptionStatus {
            for (enm in values()) {
                if (enm.status == status) return enm
            }
            return INVALID
        }

        fun isFree(status: String?) = status == FREE.status
    }
}
