package dev.fentefen.cryptography.serialization.pem

/**
 * Returns this same instance when the labels match; a mismatch throws IllegalStateException naming
 * both labels.
 */
fun PemContent.ensurePemLabel(label: PemLabel): PemContent = when (label) {
    this.label -> this
    else       -> error("Wrong PEM label, expected $label, actual ${this.label}")
}
