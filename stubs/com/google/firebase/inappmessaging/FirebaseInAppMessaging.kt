// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which no
// registry serves. Its messages come from campaigns on Firebase's servers, which this build does
// not reach: listeners are kept as registered, and no message is ever shown, so none is called.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessaging private constructor() {
    private val clickListeners = mutableSetOf<FirebaseInAppMessagingClickListener>()
    private val impressionListeners = mutableSetOf<FirebaseInAppMessagingImpressionListener>()
    private val dismissListeners = mutableSetOf<FirebaseInAppMessagingDismissListener>()

    fun addClickListener(listener: FirebaseInAppMessagingClickListener) {
        synchronized(this) { clickListeners += listener }
    }

    fun addImpressionListener(listener: FirebaseInAppMessagingImpressionListener) {
        synchronized(this) { impressionListeners += listener }
    }

    fun addDismissListener(listener: FirebaseInAppMessagingDismissListener) {
        synchronized(this) { dismissListeners += listener }
    }

    fun removeAllListeners() {
        synchronized(this) {
            clickListeners.clear()
            impressionListeners.clear()
            dismissListeners.clear()
        }
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}

fun interface FirebaseInAppMessagingClickListener {
    fun messageClicked(inAppMessage: InAppMessage, action: Action)
}

fun interface FirebaseInAppMessagingImpressionListener {
    fun impressionDetected(inAppMessage: InAppMessage)
}

fun interface FirebaseInAppMessagingDismissListener {
    fun messageDismissed(inAppMessage: InAppMessage)
}
