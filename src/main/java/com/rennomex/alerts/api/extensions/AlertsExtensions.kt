package com.rennomex.alerts.api.extensions

import com.rennomex.alerts.api.dto.AlertDTO
import com.rennomex.alerts.domain.Alert
import com.rennomex.repository.objects.AlertObject
import vc.ucic.utils.StringUtils

/**
 * Convert an AlertObject to and Alert. As an AlertObject contains no logic and it's only purpose is
 * to hold data. Include any logic required for the return Alert during this stage of the process.
 */
internal fun AlertObject.toAlert(): Alert {
    // The stored date string is parsed into a local date only here, so AlertObject keeps the raw
    // text from the network. Any format change must still parse through
    // StringUtils.localDateFromIsoString.
    return Alert(
        id = this.id,
        action = this.action,
        actionData = this.actionData,
        icon = this.icon,
        text = this.text,
        seen = this.seen,
        date = StringUtils.localDateFromIsoString(this.date)
    )
}

/**
 * Convert an AlertDTO (Data Transfer Object) to an AlertObject. As an AlertDTO contains no logic
 * and it's only purpose is to transfer data from the network. Include any logic required for the
 * return AlertObject during this stage of the process.
 */
internal fun AlertDTO.toAlertObject(): AlertObject {
    // Fields are copied one to one with no parsing, which keeps the network date string unchanged
    // for storage.
    return AlertObject(
        id = this.id,
        action = this.action,
        actionData = this.actionData,
        icon = this.icon,
        text = this.text,
        seen = this.seen,
        date = this.date
    )
}
