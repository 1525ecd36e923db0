/*
 * Builds a string map shaped like an open-event push payload from the given event id, push id,
 * alert text and image.
 */
package vc.ucic.utils

import android.content.Context

import com.rennomex.multiplatform.ui.core.Preferences

import vc.ucic.navigation.Navigation

object PushUtils {
    fun createOpenEventTestPayload(
        eventId: String,
        pnId: String,
        text: String,
        image: String,
    ): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["eventId"] = eventId
        // The same image string fills both the thumbnail and the media URL keys.
        map["mediaThumb"] = image
        map["mediaUrl"] = image
        map["action"] = "openEvent"
        map["type"] = "29"
        map["pnType"] = "globalPnWorthy"
        map["pnId"] = pnId
        map["alertText"] = text
        return map
    }

    fun sentTestPush(context: Context, preferences: Preferences, navigation: Navigation) {
    }
}
