/*
 * Declares a single string constant whose value is the key digestId.
 */
package com.rennomex.multiplatform.ui.domain.briefing

const val EXTRA_DIGEST_ID: String = "digestId"
