/*
 * Selects which blindspot feed is active: all, left only or right only.
 */
package com.rennomex.multiplatform.ui.domain

enum class BlindspotActiveFeed { ALL, LEFT, RIGHT }
