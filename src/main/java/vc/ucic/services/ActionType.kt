/*
 * Maps action strings such as "openUrl" to constants. parseAction looks up the constant whose
 * string matches.
 */
package vc.ucic.services

import android.text.TextUtils

enum class ActionType(val type: String) {
    OPEN_TOP("openTop"),
    OPEN_EVENT("openEvent"),
    OPEN_PROFILE("openProfile"),
    OPEN_ALERTS("openAlerts"),
    OPEN_WEB("openUrl");
    
    companion object {
        /**
         * TextUtils.equals treats null safely, so a null or unknown string returns null, for
         * example parseAction("openWeb") returns null while "openUrl" returns OPEN_WEB.
         */
        @JvmStatic
        fun parseAction(type: String?): ActionType? {
            var match: ActionType? = null
            for (entry in ActionType.values()) {
                if (TextUtils.equals(entry.type, type)) {
                    match = entry
                    break
                }
            }
            return match
        }
    }
}
