@file:JvmName("GroundCollectionKt")

package com.rennomex.multiplatform.ui.domain

fun GroundCollection.groundCollectionShareText(): String {
    // Blank parts are dropped, so ("A", "u") gives "A\n\nu" and ("A", "") gives "A".
    return listOf(title, shareUrl)
        .filter { it.isNotBlank() }
        .joinToString(separator = "\n\n")
}
