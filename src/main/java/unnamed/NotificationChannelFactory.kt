package unnamed

import android.app.NotificationChannel

/** Creates a notification channel; the caller sets its description, sound and lights. */
object NotificationChannelFactory {
    @JvmStatic
    fun create(id: String, name: CharSequence, importance: Int): NotificationChannel =
        NotificationChannel(id, name, importance)
}
