/*
 * Callback contract that hands a chosen NotificationFrequency to whatever implements this
 * listener.
 */
package com.rennomex.home.dialog

import com.rennomex.multiplatform.ui.domain.NotificationFrequency

interface NotificationSelectionListener {
    fun notificationsSelected(type: NotificationFrequency)
}
