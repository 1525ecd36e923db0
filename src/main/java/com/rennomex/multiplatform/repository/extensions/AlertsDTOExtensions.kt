/*
 * Converts an alert DTO into the stored AlertObject by copying each of its seven fields across by
 * name, unchanged.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.AlertObject
import com.rennomex.multiplatform.repository.dto.AlertDTO

internal fun AlertDTO.toAlertObject() = AlertObject(
    action = action,
    actionData = actionData,
    id = id,
    icon = icon,
    seen = seen,
    text = text,
    date = date,
)
