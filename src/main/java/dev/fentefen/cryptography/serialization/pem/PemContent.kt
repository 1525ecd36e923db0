/*
 * Pairs a PEM label with decoded bytes and lets callers check that the content carries the
 * expected label. The array is kept as given, so changes to it show through byteString.
 */
package dev.fentefen.cryptography.serialization.pem

import kotlinx.io.bytestring.ByteString
import kotlinx.io.bytestring.unsafe.UnsafeByteStringApi
import kotlinx.io.bytestring.unsafe.UnsafeByteStringOperations

class PemContent(val label: PemLabel, val bytes: ByteArray) {
    constructor(label: PemLabel, byteString: ByteString) : this(label, byteString.toByteArray())

    // Wraps the stored bytes without copying them
    @OptIn(UnsafeByteStringApi::class)
    val byteString: ByteString get() = UnsafeByteStringOperations.wrapUnsafe(bytes)
}

/**
 * A matching label returns this same instance, and any other label throws IllegalStateException
 * naming both.
 */
fun PemContent.ensurePemLabel(label: PemLabel): PemContent = when (label) {
    this.label -> this
    else       -> error("Wrong PEM label, expected $label, actual ${this.label}")
}
