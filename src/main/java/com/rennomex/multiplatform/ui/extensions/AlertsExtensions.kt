/*
 * Converts a stored AlertObject into a UI Alert tagged as an alert item; a missing or malformed
 * date becomes the current time.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.dao.objects.AlertObject
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.views.ItemType

fun AlertObject.toAlert(): Alert {
    return Alert(
        type = ItemType.ALERT,
        id = this.id,
        action = this.action,
        actionData = this.actionData,
        icon = this.icon,
        text = this.text,
        seen = this.seen,
        date = localDateFromIsoString(this.date)
    )
}
