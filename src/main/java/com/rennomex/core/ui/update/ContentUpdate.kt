/*
 * Whether the shown content is current or newer content can be loaded.
 */
package com.rennomex.core.ui.update

enum class ContentUpdate {
    ACTUAL,
    UPDATE_AVAILABLE
}
