/*
 * Display labels for the three locality levels, local to international.
 */
package com.rennomex.multiplatform.repository.utils

const val LOCAL_LABEL = "Local"
const val NATIONAL_LABEL = "National"
const val INTERNATIONAL_LABEL = "International"
