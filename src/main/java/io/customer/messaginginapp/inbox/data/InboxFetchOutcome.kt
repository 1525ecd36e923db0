/*
 * Models the result of loading inbox data as either Visible, which holds the templates JSON and
 * branding, or Hidden, which holds a reason string. decideOutcome picks fresh over stale for each
 * value on its own, so fresh templates can pair with stale branding. Both constructors are
 * internal, so only this module can create instances.
 */
package io.customer.messaginginapp.inbox.data

import io.customer.base.internal.InternalCustomerIOApi

internal const val REASON_TEMPLATES_UNAVAILABLE = "templates unavailable"
internal const val REASON_BRANDING_UNAVAILABLE = "branding unavailable"
internal const val REASON_INBOX_DISABLED = "inbox disabled"

@InternalCustomerIOApi
public sealed class InboxFetchOutcome {

    @InternalCustomerIOApi
    public data class Visible internal constructor(
        val templatesJson: String,
        val branding: Branding
    ) : InboxFetchOutcome()

    @InternalCustomerIOApi
    public data class Hidden internal constructor(
        val reason: String
    ) : InboxFetchOutcome()
}

/**
 * Picks fresh values over stale ones and reports the inbox as visible only when
 * both templates and branding are available; otherwise lists what is missing.
 */
internal fun decideOutcome(
    freshTemplatesJson: String?,
    staleTemplatesJson: String?,
    freshBranding: Branding?,
    staleBranding: Branding?
): InboxFetchOutcome {
    val templatesJson = freshTemplatesJson ?: staleTemplatesJson
    val branding = freshBranding ?: staleBranding
    if (templatesJson != null && branding != null) {
        return InboxFetchOutcome.Visible(templatesJson, branding)
    }
    val reasons = buildList {
        if (templatesJson == null) add(REASON_TEMPLATES_UNAVAILABLE)
        if (branding == null) add(REASON_BRANDING_UNAVAILABLE)
    }
    // If both values are missing, the reason reads "templates unavailable, branding unavailable";
    // if only one is missing, the reason is that single message.
    return InboxFetchOutcome.Hidden(reasons.joinToString(", "))
}
