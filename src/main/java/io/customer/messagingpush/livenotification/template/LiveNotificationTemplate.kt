package io.customer.messagingpush.livenotification.template

import android.content.Context
import io.customer.messagingpush.livenotification.LiveNotificationBranding
import org.json.JSONObject

/**
 * A Live Update template, looked up by [name].
 */
internal interface LiveNotificationTemplate {
    /** The template identifier. */
    val name: String

    /** Builds the notification content from [data]; returns `null` when the payload can't be rendered. */
    fun render(
        context: Context,
        data: JSONObject,
        branding: LiveNotificationBranding?,
        smallIcon: Int,
        fallbackTintColor: Int?,
    ): TemplateRenderResult?
}
