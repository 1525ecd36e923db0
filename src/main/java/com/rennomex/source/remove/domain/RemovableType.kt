/*
 * Each constant carries a fixed label string in type; for example, CHANGED_BIAS holds "Edited
 * Bias".
 */
package com.rennomex.source.remove.domain

enum class RemovableType(
    val type: String
) {
    SOURCE("Sources"),
    TOPIC("Topics"),
    CHANGED_BIAS("Edited Bias")
}
