/*
 * Display labels for three locality levels, kept as shared string constants.
 */
package com.rennomex.core.utils

const val LOCAL_LABEL = "Local"
const val NATIONAL_LABEL = "National"
const val INTERNATIONAL_LABEL = "International"
