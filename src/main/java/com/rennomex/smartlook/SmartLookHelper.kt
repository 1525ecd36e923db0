/*
 * Groups five functions in a companion object, each annotated @JvmStatic so Java callers can
 * invoke them directly on SmartLookHelper without going through Companion.
 */
package com.rennomex.smartlook

class SmartLookHelper {

    companion object {
        @JvmStatic
        fun init() {
        }

        @JvmStatic
        fun enableCrashlytics(enable: Boolean) {
        }

        @JvmStatic
        fun startRecording() {
        }

        @JvmStatic
        fun endRecording() {
        }

        @JvmStatic
        fun updateUserInfo(identifier: String) {
        }
    }
}
