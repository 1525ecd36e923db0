package vc.ucic.util

import android.app.Activity

object ActivityUtils {

    /**
     * @return true if the passed in activity has been destroyed or is finishing, otherwise false
     * if the activity is alive.
     */
    fun isActivityDead(activity: Activity?): Boolean = activity == null
            || activity.isFinishing
            || activity.isDestroyed
}
