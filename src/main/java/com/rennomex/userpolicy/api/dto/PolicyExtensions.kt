/*
 * Maps a DTO to a PolicyObject; a null enabled becomes false and a null limit becomes -1 (no
 * limit).
 */
package com.rennomex.userpolicy.api.dto

import com.rennomex.userpolicy.dao.PolicyObject

fun PolicyDTO.toPolicyObject(): PolicyObject = PolicyObject(
    this.id,
    this.name,
    this.type,
    enabled?:false,
    limit?:(-1)
)
