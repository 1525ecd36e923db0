/*
 * Retrofit suspend calls that report notification actions and feedback; both return empty bodies,
 * so callers check only the status.
 */
package vc.ucic.data.endpoints

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import vc.ucic.data.structures.body.NotificationFeedbackBody
import vc.ucic.data.structures.body.NotificationTrackBody

interface NotificationApi {
    @PUT("v04/notification/action")
    suspend fun trackNotification(@Body notificationTrackBody: NotificationTrackBody): Response<Void?>

    /**
     * The story id fills the path segment, and the feedback object is sent as the request body.
     */
    @POST("v04/notification/reportFeedback/{storyId}")
    suspend fun trackNotificationFeedback(
        @Path("storyId") id: String,
        @Body notificationTrackBody: NotificationFeedbackBody
    ): Response<Void?>
}
