package io.customer.messaginginapp.inbox.data

import io.customer.base.internal.InternalCustomerIOApi
import io.customer.messaginginapp.gist.data.model.InboxMessage

/**
 * States the inbox can be in from a visibility perspective.
 */
@InternalCustomerIOApi
public sealed class InboxVisibility {
    /**
     * Inbox cannot be displayed.
     *
     * @param reason Internal diagnostic summary describing why the inbox is hidden
     *               (e.g., "templates unavailable", "branding unavailable").
     */
    @InternalCustomerIOApi
    public data class Hidden internal constructor(val reason: String) : InboxVisibility()

    /**
     * Inbox is visible and can be rendered.
     *
     * @param templatesJson Raw JSON response from the templates endpoint.
     * @param branding Resolved branding configuration for UI customization.
     * @param messages Inbox messages to show.
     */
    @InternalCustomerIOApi
    public data class Visible internal constructor(
        val templatesJson: String,
        val branding: Branding,
        val messages: List<InboxMessage>
    ) : InboxVisibility()
}
