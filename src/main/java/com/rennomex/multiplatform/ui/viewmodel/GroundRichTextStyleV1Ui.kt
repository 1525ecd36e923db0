/*
 * Lists the four rich-text span styles plus an UNKNOWN value.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class GroundRichTextStyleV1Ui {
    BOLD,
    UNDERLINE,
    HIGHLIGHT,
    ITALIC,

    UNKNOWN
}
