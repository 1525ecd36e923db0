/*
 * Serializable record of a digest's audio: stream and download links, content type, file name,
 * status, duration and byte length.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestAudioDTO(
    val streamUrl: String,
    val downloadUrl: String,
    val contentType: String,
    val fileName: String,
    val status: String,
    val durationSeconds: Long,
    val byteLength: Long,
)
