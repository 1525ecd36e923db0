/*
 * Copies a PolicyDTO into a PolicyObject, turning a missing enabled flag into false and a missing
 * limit into -1.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.PolicyObject
import com.rennomex.multiplatform.repository.dto.PolicyDTO

fun PolicyDTO.toPolicyObject(): PolicyObject {
    return PolicyObject(
        id = id,
        name = name,
        type = type,
        enabled = enabled ?: false,
        limit = limit ?: -1
    )
}
