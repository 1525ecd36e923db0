package io.customer.messagingpush.livenotification

/**
 * Client-side interface for live notification lifecycle reporting.
 */
interface LiveNotificationLifecycleClient {
    /**
     * Reports a live notification start event.
     *
     * @param instanceUUID Unique identifier for this instance
     * @param activityType The activity type identifier
     * @param deviceId The device identifier
     * @param attributes Attributes of the instance
     * @param contentState Initial content state map
     */
    fun reportStart(
        instanceUUID: String,
        activityType: String,
        deviceId: String?,
        attributes: Map<String, Any>,
        contentState: Map<String, Any>
    )

    /**
     * Reports a live notification end event.
     *
     * @param instanceUUID Unique identifier for this instance
     * @param activityType The activity type identifier
     * @param deviceId The device identifier
     * @param contentState The final content-state map
     */
    fun reportEnd(
        instanceUUID: String,
        activityType: String,
        deviceId: String?,
        contentState: Map<String, Any> = emptyMap()
    )

    /**
     * Registers push-to-start for a specific activity type.
     *
     * @param activityType The activity type identifier
     * @param deviceId The device identifier
     * @return true if registration succeeded, false otherwise
     */
    fun registerPushToStart(
        activityType: String,
        deviceId: String
    ): Boolean
}
